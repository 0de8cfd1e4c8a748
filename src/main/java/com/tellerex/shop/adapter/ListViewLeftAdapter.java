/*
 * Feeds a ListView with top-level categories, picking one of four row layouts for each item from
 * the bean's own type value. getView asks getItemViewType for that value. When no recycled view is
 * given, it inflates the matching layout and stores a holder as the view's tag; when one is given,
 * it reads the tag back. It then writes the category title into the holder's text view. The casts
 * on recycled views hold because ListView only passes back a view built for the same type, so
 * getViewTypeCount must cover every value getType returns.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellerex.shop.R;
import com.tellerex.shop.bean.CategoryBean;

import java.util.List;

public class ListViewLeftAdapter extends BaseAdapter{
    private Context context;
    /**
     * Every method reads this list on each call, and the adapter keeps the reference it was given,
     * so changes to that list show after notifyDataSetChanged.
     */
    private List<CategoryBean.TopCategoryListBean> top_category_list;
    /**
     * Highest type value; getViewTypeCount returns one more than this so that type 4 is still a
     * valid pool index.
     */
    private final int TYPE_COUNT = 4;
    /**
     * These four constants match the values getType returns for a category, and each one selects
     * one layout and one holder class in getView.
     */
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    private final int TYPE_THREE = 3;
    private final int TYPE_FOUR = 4;

    public ListViewLeftAdapter(Context context, List<CategoryBean.TopCategoryListBean> top_category_list) {
        this.top_category_list = top_category_list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return top_category_list.size();
    }

    @Override
    public Object getItem(int position) {
        return top_category_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Taken once and used by all three switches, so the inflate, the tag lookup and the text
        // binding agree on the same holder class.
        int type = getItemViewType(position);
        // Only the holder for this row's type gets filled; the other three stay null and no case
        // touches them.
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder4 viewHolder4 = null;
        if (convertView == null){
            switch (type) {
                case TYPE_ONE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_fenlei_one,null);
                    viewHolder1 = new ViewHolder1();
                    viewHolder1.textView = convertView.findViewById(R.id.list_name);
                    viewHolder1.view = convertView.findViewById(R.id.sign);
                    // Storing the holder as the tag lets a later call that receives this view as
                    // convertView skip the findViewById lookups.
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_TWO:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_fenlei_two,null);
                    viewHolder2 = new ViewHolder2();
                    viewHolder2.textView = convertView.findViewById(R.id.list_name);
                    convertView.setTag(viewHolder2);
                    break;
                case TYPE_THREE:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_fenlei_three,null);
                    viewHolder3 = new ViewHolder3();
                    viewHolder3.textView = convertView.findViewById(R.id.list_name);
                    convertView.setTag(viewHolder3);
                    break;
                case TYPE_FOUR:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_fenlei_four,null);
                    viewHolder4 = new ViewHolder4();
                    viewHolder4.textView = convertView.findViewById(R.id.list_name);
                    convertView.setTag(viewHolder4);
                    break;
            }
        }else {
            switch (type){
                case TYPE_ONE:
                    // The cast relies on ListView handing back a view made for this same type,
                    // whose tag was set by the matching branch above.
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_TWO:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE_THREE:
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                    break;
                case TYPE_FOUR:
                    viewHolder4 = (ViewHolder4) convertView.getTag();
                    break;
            }
        }

        // Each case uses the holder filled by the matching case above, so the category type has to
        // be one of 1 to 4.
        switch (type){
            case TYPE_ONE:
                viewHolder1.textView.setText(top_category_list.get(position).getTitle());
                break;
            case TYPE_TWO:
                viewHolder2.textView.setText(top_category_list.get(position).getTitle());
                break;
            case TYPE_THREE:
                viewHolder3.textView.setText(top_category_list.get(position).getTitle());
                break;
            case TYPE_FOUR:
                viewHolder4.textView.setText(top_category_list.get(position).getTitle());
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate recycle pool for each view type, and this count sizes those
        // pools. Types run from 1 to TYPE_COUNT, so the count covers index TYPE_COUNT as well.
        return TYPE_COUNT + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView uses these values as recycle-pool indexes, so they must lie from 0 to
        // getViewTypeCount() - 1, which is 0 to 4 here; only 1 to 4 have a layout in getView.
        return top_category_list.get(position).getType();
    }

    /**
     * Holder for type 1 rows; besides the title it keeps the sign view found in that row's layout.
     */
    class ViewHolder1{
        TextView textView;
        View view;
    }

    class ViewHolder2{
        TextView textView;
    }

    class ViewHolder3{
        TextView textView;
    }

    class ViewHolder4{
        TextView textView;
    }


}
