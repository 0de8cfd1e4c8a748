/*
 * Binds image slots for a picker grid: a selected slot shows its image, from a URL or a local
 * file, with a delete button, while an unselected slot shows the upload icon. The caller supplies
 * the layout, which must contain item_img and item_delete.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.entity.ImageEntity;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.io.File;
import java.util.List;

public class SelectedImageAdapter extends BaseQuickAdapter<ImageEntity, BaseViewHolder> {

    private Context context;

    public SelectedImageAdapter(int layoutResId, List<ImageEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity item) {

        final ImageView image = helper.getView(R.id.item_img);

        ImageView delete = helper.getView(R.id.item_delete);

        if (item.isSelected()) {

            String imgPath = item.getPath();

            if(AndroidUtils.isNotEmpty(imgPath)){

                delete.setVisibility(View.VISIBLE);

                // Paths starting with http load as URLs; any other path is treated as a file and
                // loaded through its absolute path.
                if(imgPath.startsWith("http")){

                    GlideUtil.show(context,imgPath,image);
                }else{

                    File file = new File(imgPath);
                    GlideUtil.show(mContext,file.getAbsolutePath(),image);
                }
            }
        } else {
            // The drawable is cleared first so a reused slot drops its old picture and shows only
            // the upload background.
            image.setImageDrawable(null);
            image.setBackgroundResource(R.mipmap.icon_upload);
            delete.setVisibility(View.GONE);
        }

        // Delete taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.item_delete);
    }
}
