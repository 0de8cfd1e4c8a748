/*
 * A detail-page tab with a fixed layout and no data; getInstance returns a new instance without
 * arguments, and its lazy load only writes a log line.
 */
package com.tellerex.shop.fragment;

import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.base.BaseLazyFragment;

public class GoodsServiceFragment extends BaseLazyFragment {
    private static final String TAG = "GoodsServiceFragment";

    public GoodsServiceFragment() {

    }

    public static GoodsServiceFragment getInstance() {
        return new GoodsServiceFragment();
    }

    @Override
    protected void loadLazyData() {
        Logger.e("服务保障");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gd_service;
    }

    @Override
    protected void initData() {
    }


}
