/*
 * Renders the flash-sale time slots as a row of cells, each showing its start time as hours and
 * minutes plus a status label. A cell is drawn larger and in white when the slot's check flag is
 * set, and every cell is sized to a fifth of the screen width.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.SnaupTimeBean;
import com.tellerex.shop.utils.DateUtils;

import java.util.List;

public class MiaoShaTimeAdapter extends BaseQuickAdapter<SnaupTimeBean.ResultBean.ListBean, BaseViewHolder> {
    private List<SnaupTimeBean.ResultBean.ListBean> listDats;
    private Context mContext;
    private long serverTime;
    public MiaoShaTimeAdapter(List<SnaupTimeBean.ResultBean.ListBean> data, Context context,long serverTime) {
        super(R.layout.item_snaup_time, data);
        this.listDats=data;
        this.mContext = context;
        this.serverTime=serverTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnaupTimeBean.ResultBean.ListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_discribute = helper.getView(R.id.tv_discribute);
        // start_time is first turned into a long by DateUtils.getLongTime and then formatted by
        // DateUtils.getHMTime.
        tv_name.setText(DateUtils.getHMTime(DateUtils.getLongTime(item.getStart_time())));
        // Status 0 and 1 get their own labels; any other value, including unexpected ones, shows
        // the ended label.
        if(item.getStatus()==0){
            tv_discribute.setText("即将开始");
        }
        else if(item.getStatus()==1){
            tv_discribute.setText("抢购中");
        }
        else{
            tv_discribute.setText("已结束");
        }
      // Size and colour are set in both branches so that a recycled cell drops the previous slot's
      // styling; setTextSize with a plain number uses sp units.
      if(item.isCheck()){
          tv_name.setTextSize(21);
          tv_name.setTextColor(Color.parseColor("#ffffff"));
          tv_discribute.setTextSize(14);
          tv_discribute.setTextColor(Color.parseColor("#ffffff"));
      }else{
          tv_name.setTextSize(18);
          tv_name.setTextColor(Color.parseColor("#FDA7A7"));
          tv_discribute.setTextSize(12);
          tv_discribute.setTextColor(Color.parseColor("#FDA7A7"));
      }
        // each time slot takes a fifth of the screen width
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mContext.getResources().getDisplayMetrics().widthPixels / 5f), ViewGroup.LayoutParams.MATCH_PARENT);
        // On a 1080-pixel-wide screen each cell is 216 pixels wide; a 1082-pixel screen gives
        // 216.4, which the cast truncates to 216.
        helper.itemView.setLayoutParams(params);
    }


}
