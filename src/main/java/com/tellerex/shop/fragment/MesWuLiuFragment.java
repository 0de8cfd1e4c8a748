package com.tellerex.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tellerex.shop.R;
import com.tellerex.shop.base.BaseLazyFragment;

/**
 * Logistics tab. It shares the notice tab's layout but requests no data; initData shows only the
 * empty state with its own image and text.
 */
public class MesWuLiuFragment extends BaseLazyFragment {

    public static MesWuLiuFragment getInstance(){
        return new MesWuLiuFragment();
    }

    @BindView(R.id.recycleAttribute)
    RecyclerView recycleView;
    @BindView(R.id.tv_no_data_text)
    TextView tvNoDataText;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.img_nodata)
    ImageView imageNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_message;
    }

    @Override
    protected void initData() {
        imageNoData.setImageResource(R.mipmap.bg_no_mes_wuliu);
        tvNoDataText.setText("您暂无物流交易信息");
        // Shown explicitly here. Nothing in this class hides it again.
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadLazyData() {

    }
}
