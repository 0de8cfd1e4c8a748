package com.tellerex.shop.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.tellerex.shop.R;
import com.tellerex.shop.base.BaseLazyFragment;

public class BrandFlashDetailDescFragment extends BaseLazyFragment {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Static, so it is shared by all instances. Every one of them shows the text from the most
     * recent getInstance call.
     */
    private static String text;
    public static BrandFlashDetailDescFragment getInstance(String text){
        BrandFlashDetailDescFragment fragment = new BrandFlashDetailDescFragment();
        BrandFlashDetailDescFragment.text = text;
        return fragment;
    }

    @Override
    protected void loadLazyData() {
        // Runs when the lazy fragment first loads, after tvDesc has been bound.
        tvDesc.setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_flash_detail_desc;
    }

    @Override
    protected void initData() {

    }
}
