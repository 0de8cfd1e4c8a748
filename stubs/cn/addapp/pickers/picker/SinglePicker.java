// Stand-in for the android-pickers library (cn.addapp.pickers), which no registry serves: only the members
// this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

/** Picks one item of a list; submit reports its index and the item. */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private WheelColumn column;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items == null ? Collections.<T>emptyList() : items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected List<WheelColumn> makeColumns() {
        List<String> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(String.valueOf(item));
        }
        column = newColumn();
        column.setItems(rows, selectedIndex);
        column.setOnSelectListener(new WheelColumn.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedIndex = index;
            }
        });
        return Collections.singletonList(column);
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            int index = column.getSelectedIndex();
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }
}
