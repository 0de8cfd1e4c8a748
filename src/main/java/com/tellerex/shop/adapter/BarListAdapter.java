/*
 * Shows one text row per image entry, joining its bat_sn value and its date with a spaced slash.
 */
package com.tellerex.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CpzsBean;

import java.util.List;

public class BarListAdapter extends BaseQuickAdapter<CpzsBean.ListDTO.ButtonListDTO.ImageDTO, BaseViewHolder> {


    public BarListAdapter(List<CpzsBean.ListDTO.ButtonListDTO.ImageDTO> data) {
        super(R.layout.item_bar_list, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, CpzsBean.ListDTO.ButtonListDTO.ImageDTO item) {

        // For example, bat_sn A1 and date X give "A1  /  X".
        helper.setText(R.id.tv_content, item.getBat_sn() + "  /  " + item.getDate());


    }
}
