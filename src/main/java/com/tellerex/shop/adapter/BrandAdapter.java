/*
 * Shows brands grouped into sections as one flat list: each section has a title row followed by
 * its brand rows. Positions are mapped back to a section, and to an index within it, by walking
 * the section sizes. A section's title text comes from the listing object's initial list, indexed
 * by section. Tapping a brand image shows a toast with its adapter position.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.pojo.Brand_Listing2;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Section i's title is read from initial_list at index i, so this list and that one must line
     * up in order.
     */
    List<List<Brand_Listing2.ResultBean.ListBean>> mData;
    Brand_Listing2 brand_listing2;
    private Context context;

    /**
     * getItemViewType returns only these two negative ids.
     */
    public final static int TYPE_BRAND = -1;
    public final static int TYPE_TITLE = -2;

    public final static int TYPE_NORMAL_BRAND = 0;
    public final static int TYPE_NICE_BRAND = 1;

    public BrandAdapter(Context context, List<List<Brand_Listing2.ResultBean.ListBean>> data, Brand_Listing2 brand_listing2) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = data;
        this.brand_listing2 = brand_listing2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_NORMAL_BRAND:
                view = mInflater.inflate(R.layout.brand_item, parent, false);
                holder = new NormalBrandViewHolder(view);
                break;
            case TYPE_BRAND:
                view = mInflater.inflate(R.layout.moudle_pinpai_grid_item, parent, false);
                final BrandViewHolder brandViewHolder = new BrandViewHolder(view);
                holder = brandViewHolder;
                // The listener is attached once per created holder and reads the position at tap
                // time, so a recycled holder reports its current row.
                brandViewHolder.img_pinpai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = brandViewHolder.getAdapterPosition();
                        ToastUtils.showShortToast(context, "我是品牌" + pos);
                    }
                });
                break;
            case TYPE_TITLE:
                view = mInflater.inflate(R.layout.brand_title, parent, false);
                holder = new BrandTitleViewHolder(view);
                break;
        }
        return holder;
    }


    /*
     *  绑定数据
     * */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof BrandTitleViewHolder) {
            // A title row maps to its own section; for example, with sizes [2,3], position 3 gives
            // section 1 and the title initial_list[1].
            int section = getSectionIndex(position);
            String sectionTitle = brand_listing2.getResult().getInitial_list().get(section);

            // An empty initial hides the title text instead of showing a blank.
            if (TextUtils.isEmpty(sectionTitle)) {
                ((BrandTitleViewHolder) holder).tvSign.setVisibility(View.GONE);
            } else {
                ((BrandTitleViewHolder) holder).tvSign.setVisibility(View.VISIBLE);
                ((BrandTitleViewHolder) holder).tvSign.setText(sectionTitle);
            }
        } else if (holder instanceof BrandViewHolder) {
            int section = getSectionIndex(position);
            // start becomes the flat position of this section's title: each earlier section takes
            // its size plus one title row.
            int start = 0;
            for (int a = 0; a < section; a++) {
                start += mData.get(a).size() + 1;
            }
            // Minus one skips the title row. With sizes [2,3] and position 4: start is 3, so the
            // index is 0, the first brand of section 1.
            int i = position - start - 1;
            String itemTitle = mData.get(section).get(i).getTitle();
            String itemImgUrl = mData.get(section).get(i).getLogo();

            if (!TextUtils.isEmpty(itemTitle)) {
                ((BrandViewHolder) holder).text_pinpai.setText(itemTitle);
            } else {
                ((BrandViewHolder) holder).text_pinpai.setText("");
            }

        }
    }


    /**
     * Maps a flat position to its section by adding up each section's size plus its title row. A
     * position below the running total belongs to the current section, and a position equal to it
     * is the next section's title. With sizes [2,3], positions 0 to 2 give 0 and positions 3 to 6
     * give 1.
     */
    private int getSectionIndex(int position) {
        if (position < 1) {
            return 0;
        }

        int count = 0;
        int num = 0;

        for (int a = 0; a < mData.size(); a++) {
            List<Brand_Listing2.ResultBean.ListBean> chidData = mData.get(a);
            count += chidData.size() + 1;//加中间index 数量
            if (position < count) {
                return num;
            } else if (position == count) {
                return num + 1;
            }
            num++;
        }
        // Reached only for positions past every section.
        return num;
    }


    /**
     * 获取总共的item数
     */
    @Override
    public int getItemCount() {
        // One title row per section plus every brand; for example, sizes [2,3] give 2 + 5 = 7
        // rows.
        int count = mData.size();
        for (int a = 0; a < mData.size(); a++) {
            List<Brand_Listing2.ResultBean.ListBean> chidData = mData.get(a);
            count += chidData.size();
        }
        return count;
    }


    @Override
    public int getItemViewType(int position) {
        return getTitleType(position);
    }

    /*
     *  获取头部类型
     * */
    private int getTitleType(int position) {
        // Position 0 is always the first section's title. getIsTitle cannot detect it, because its
        // running totals start after it.
        if (position < 1) {
            return TYPE_TITLE;
        }
        if (getIsTitle(position)) {
            return TYPE_TITLE;
        } else {
            return TYPE_BRAND;
        }
    }


    /*
     *  判断是不是头部数据
     * */
    private boolean getIsTitle(int position) {
        // Title positions after the first are the running totals of size plus one. With sizes
        // [2,3] those are 3 and 7, and 7 lies past the last row.
        int count = 0;
        for (int a = 0; a < mData.size(); a++) {
            count += mData.get(a).size() + 1;
            if (position == count) {
                return true;
            }
        }
        return false;
    }

    /*
     *  头部viewholder
     * */
    class BrandTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSign;

        public BrandTitleViewHolder(View itemView) {
            super(itemView);
            tvSign = itemView.findViewById(R.id.tvSign);

        }
    }
    /*
     *  品牌viewholder
     * */

    class BrandViewHolder extends RecyclerView.ViewHolder {

        private TextView text_pinpai;
        private ImageView img_pinpai;

        public BrandViewHolder(View itemView) {
            super(itemView);
            text_pinpai = itemView.findViewById(R.id.text_pinpai);
            img_pinpai = itemView.findViewById(R.id.img_pinpai);
        }
    }

    /*
     *  普通viewholder
     * */

    class NormalBrandViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSign;
        private RecyclerView recyclerView;

        public NormalBrandViewHolder(View itemView) {
            super(itemView);
            tvSign = itemView.findViewById(R.id.tvSign);
            recyclerView = itemView.findViewById(R.id.recyclerView);

        }

    }


    /*
     *  好品牌viewholder
     * */

    class NiceBrandViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOtherTitle;

        public NiceBrandViewHolder(View itemView) {
            super(itemView);


        }

    }

}
