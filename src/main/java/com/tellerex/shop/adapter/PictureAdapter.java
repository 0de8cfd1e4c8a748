/*
 * Lays out up to three picked pictures in a grid, with a trailing add slot while fewer than three
 * are present. Each picture is a Map whose path entry is loaded through Glide, either as a URL or
 * as a local file. Taps on a picture, on the add slot and on a picture's close button are reported
 * through the adapter's own OnItemClickListener. The isAdd flag tells the add slot from a picture.
 */
package com.tellerex.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 图片选择适配器
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.Viewholder> {
    private Context context;
    private LayoutInflater mInflater;
    DisplayMetrics dm;
    private List<Map> pics;
    OnItemClickListener mOnItemClickListener;


    /**
     * context must be an Activity, because it is cast to one to read the display metrics into dm.
     */
    public PictureAdapter(Context context, List<Map> pics) {
        mInflater = LayoutInflater.from(context);
        dm = new DisplayMetrics();
        this.context = context;
        this.pics = pics;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }


    @Override
    public PictureAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_picture_item, parent, false);
        return new Viewholder(view);
    }

    @Override
    public int getItemCount() {
        // The extra row is the add slot. Two pictures give 3 rows with the add slot at position 2,
        // while 3 or more pictures give exactly 3 rows with no add slot, and any pictures past the
        // third are not shown.
        if (pics.size() >= 3) {
            return 3;
        } else {
            return pics.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(final Viewholder viewholder, final int position) {

        //最后一项为添加图片按钮
        if (position == pics.size()) {
            viewholder.img_content.setImageResource(R.mipmap.icon_upload);
            viewholder.img_close.setVisibility(View.GONE);
            viewholder.img_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, true);
                    }
                }
            });
            // Only the add slot sets its height: a third of the device width less 30dp. If 30dp is
            // 90px on a 1080px-wide screen, that gives (1080 - 90) / 3 = 330px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewholder.img_content.getLayoutParams();
            //设置宽等于高
            layoutParams.height = (DensityUtils.getDeviceWidth(context) - DensityUtils.dp2px(context, 30)) / 3;
            viewholder.img_content.setLayoutParams(layoutParams);
        } else {
            viewholder.img_close.setVisibility(View.VISIBLE);

            // Content clicks report the position captured at this bind, whereas the close button
            // reads getAdapterPosition at click time.
            viewholder.img_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, false);
                    }
                }
            });

            // Paths starting with http are loaded as URLs; anything else is treated as a local
            // file path.
            String up_path = pics.get(position).get("path") + "";


            //将image中的数据加到viewholder中
            if (AndroidUtils.isNotEmpty(up_path)) {
                if (up_path.startsWith("http")) {
                    GlideUtil.show(context, up_path, viewholder.img_content);
                } else {
                    File file = new File(up_path);
                    GlideUtil.show(context, file.getAbsolutePath(), viewholder.img_content);
                }

            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * isAdd is true only for the add slot; onCloseClick receives the adapter position of the
     * picture whose close button was tapped.
     */
    public interface OnItemClickListener {


        void onItemClick(View view, int position, boolean isAdd);

        void onCloseClick(View view, int position);
    }

    class Viewholder extends RecyclerView.ViewHolder {

        ImageView img_content;
        ImageView img_close;

        public Viewholder(View itemView) {
            super(itemView);
            img_content = itemView.findViewById(R.id.img);
            img_close = itemView.findViewById(R.id.img_close);
            initListener(itemView);
        }


        /**
         * The close listener is attached once per holder in the constructor, so it looks up its
         * position when clicked rather than at bind.
         */
        private void initListener(View itemView) {
            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {

                        mOnItemClickListener.onCloseClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }


}
