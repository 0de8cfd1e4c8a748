// Stand-in for the android-pickers library (cn.addapp.pickers), which no registry serves: only the members
// this app calls.
package cn.addapp.pickers.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a picker: a list of rows, one of them selected, kept in the middle of five visible
 * rows. A tap selects a row. When looping, the rows repeat endlessly in both directions.
 */
class WheelColumn extends ListView {

    interface OnSelectListener {
        void onSelected(int index);
    }

    static final int VISIBLE_ROWS = 5;
    private static final int LOOP_REPEAT = 1000;

    private final List<String> items = new ArrayList<>();
    private final int rowHeight;
    private int selectedIndex;
    private boolean loop;
    private int textSizeSp = 16;
    private int selectedColor = 0xff0288ce;
    private int unselectedColor = 0xffbbbbbb;
    private OnSelectListener listener;
    private final RowsAdapter adapter = new RowsAdapter();

    WheelColumn(Context context) {
        super(context);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setSelector(new ColorDrawable(0));
        setAdapter(adapter);
        // Only a tap changes the selection in this stub, and scrolling moves the rows without
        // selecting any. The library's wheel instead selects whichever row comes to rest in the
        // middle.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position % items.size();
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onSelected(index);
                }
            }
        });
    }

    int getRowHeight() {
        return rowHeight;
    }

    void setStyle(int textSizeSp, int selectedColor, int unselectedColor) {
        this.textSizeSp = textSizeSp;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        adapter.notifyDataSetChanged();
    }

    void setLoop(boolean loop) {
        this.loop = loop;
    }

    void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows; the selection is kept within the new rows. */
    void setItems(List<String> rows, int selected) {
        items.clear();
        items.addAll(rows);
        adapter.notifyDataSetChanged();
        setSelectedIndex(selected);
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    void setSelectedIndex(int index) {
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        adapter.notifyDataSetChanged();
        int position = isLooping() ? items.size() * (LOOP_REPEAT / 2) + selectedIndex : selectedIndex;
        // The selected row sits in the middle of the visible rows.
        setSelectionFromTop(position, rowHeight * (VISIBLE_ROWS / 2));
    }

    private boolean isLooping() {
        return loop && items.size() > VISIBLE_ROWS;
    }

    private class RowsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return isLooping() ? items.size() * LOOP_REPEAT : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position % items.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
                row.setSingleLine(true);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            }
            int index = position % items.size();
            boolean selected = index == selectedIndex;
            row.setText(items.get(index));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            row.setTextColor(selected ? selectedColor : unselectedColor);
            row.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return row;
        }
    }
}
