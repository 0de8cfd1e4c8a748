/*
 * Binds profile-completion tasks to reward rows that show a title, the points earned and an icon
 * chosen by task type. get_able and is_get pick one of three action views: a claim button, a
 * go-complete button or a completed label. The two buttons report taps through BaseQuickAdapter's
 * child-click mechanism.
 */
package com.tellerex.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CompleteInfoTaskBean;

import java.util.List;

public class CompleteInfoTaskAdapter extends BaseQuickAdapter<CompleteInfoTaskBean, BaseViewHolder> {

    public CompleteInfoTaskAdapter(List<CompleteInfoTaskBean> data) {
        super(R.layout.item_fuli_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteInfoTaskBean item) {
        ImageView imgIcon = helper.getView(R.id.img_1);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvExpNum = helper.getView(R.id.tv_exp_num);
        TextView tvUseGet = helper.getView(R.id.tv_use_get);
        TextView tvGoCompleme = helper.getView(R.id.tv_go_compleme);
        TextView tvComplemeAfter = helper.getView(R.id.tv_compleme_after);
        tvTitle.setText(item.getTitle());
        // The points are shown with a plus sign and the "积分" (points) suffix, so 20 shows "+20积分".
        tvExpNum.setText("+"+item.getExp_num()+"积分");
        // get_able equal to 1 shows only the claim button. Any other value shows only the
        // go-complete button.
        if(item.getGet_able()==1){
            tvUseGet.setVisibility(View.VISIBLE);
            tvGoCompleme.setVisibility(View.GONE);
            tvComplemeAfter.setVisibility(View.GONE);
        }else{
            tvUseGet.setVisibility(View.GONE);
            tvGoCompleme.setVisibility(View.VISIBLE);
            tvComplemeAfter.setVisibility(View.GONE);
        }

        // Checked after get_able, so a task that was already claimed always shows only the
        // completed label, whatever its get_able value.
        if(item.getIs_get()==1){
            tvUseGet.setVisibility(View.GONE);
            tvGoCompleme.setVisibility(View.GONE);
            tvComplemeAfter.setVisibility(View.VISIBLE);
        }

        String type=item.getType();
        // Type codes "11" to "15" each map to one icon. Any other code leaves the image untouched,
        // so a recycled row keeps its previous icon.
        if(type.equals("11")){
            imgIcon.setImageResource(R.mipmap.img_info_nickname);
        }else  if(type.equals("12")){
            imgIcon.setImageResource(R.mipmap.img_info_birth);
        }else  if(type.equals("13")){
            imgIcon.setImageResource(R.mipmap.img_info_bind_wechat);
        }else  if(type.equals("14")){
            imgIcon.setImageResource(R.mipmap.img_info_vip);
        }else  if(type.equals("15")){
            imgIcon.setImageResource(R.mipmap.img_info_head);
        }

        // Registers these two views so their taps reach the adapter's item-child click listener.
        // The completed label has no click.
        helper.addOnClickListener(R.id.tv_use_get);
        helper.addOnClickListener(R.id.tv_go_compleme);

    }
}
