/*
 * Shows each string of a list as one row of the item_search_dim layout, with its text in a single
 * TextView. getHolder gives every row a SearchMidHolder that carries the listener passed to the
 * constructor, and bindHolder writes the row's string into that TextView.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.interfaces.RvListener;

import java.util.List;

public class SearchDimAdapter extends RvAdapter<String> {

    private Context mContext;

    public SearchDimAdapter(Context context, List<String> list, RvListener listener) {
        super(context, list, listener);
        this.mContext = context;
    }

    @Override
    public int getItemCount() {

        // The row count is the full size of the inherited list, so no entry is skipped or capped.
        return list.size();
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new SearchMidHolder(view, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_search_dim;
    }

    private class SearchMidHolder extends RvHolder<String> {

        private TextView tv_dim_name;

        public SearchMidHolder(View view, int viewType, RvListener listener) {
            super(view, viewType, listener);
            tv_dim_name = view.findViewById(R.id.tv_dim_name);
        }

        @Override
        public void bindHolder(String s, int position) {
            tv_dim_name.setText(s);
        }
    }
}
