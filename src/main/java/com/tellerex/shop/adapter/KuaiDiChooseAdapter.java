/*
 * Lists courier choices with a name, an image and a check mark on the chosen one. It draws a
 * bottom divider under every row except a row whose id matches the last entry's id.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.AfterSaleDetailBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.List;

public class KuaiDiChooseAdapter extends BaseQuickAdapter<AfterSaleDetailBean.ExpressListBean, BaseViewHolder> {

    /**
     * The same list reference passed to super, kept so convert can read the last entry.
     */
    private List<AfterSaleDetailBean.ExpressListBean> listData;

    public KuaiDiChooseAdapter(List<AfterSaleDetailBean.ExpressListBean> data) {
        super(R.layout.item_popup_kuaidi, data);
        listData= data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSaleDetailBean.ExpressListBean item) {

        ImageView round_img = helper.getView(R.id.round_img);
        ImageView img_check_gou = helper.getView(R.id.img_check_gou);
        View view_bottom = helper.getView(R.id.view_bottom);
        helper.setText(R.id.tv_name,item.getName());

        // "http:" is prepended to the stored image path before loading.
        String url = "http:"+item.getImage();

        GlideUtil.show(mContext,url,round_img);

        if (item.isCheck()) {
            img_check_gou.setVisibility(View.VISIBLE);
        }else {
            img_check_gou.setVisibility(View.INVISIBLE);
        }

        int all_number = listData.size();

        // The comparison is by id, not position. With couriers whose ids are 4, 7 and 9, only the
        // id-9 row hides its divider, and any earlier row with id 9 would hide it as well.
        if (listData.get(all_number -1).getId() == item.getId()) {
            view_bottom.setVisibility(View.INVISIBLE);
        }else {
            view_bottom.setVisibility(View.VISIBLE);
        }
    }
}
