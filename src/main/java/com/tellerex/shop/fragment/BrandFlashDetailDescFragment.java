/*
 * Shows a single text description in a lazily loaded fragment. The text is passed through the
 * fragment arguments at creation and set on the TextView when the lazy load runs.
 */
package com.tellerex.shop.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.tellerex.shop.R;
import com.tellerex.shop.base.BaseLazyFragment;

public class BrandFlashDetailDescFragment extends BaseLazyFragment {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Per instance; read from the fragment arguments so it survives recreation.
     */
    private String text;
    /**
     * Stores text under the "text" argument key, which loadLazyData reads back.
     */
    public static BrandFlashDetailDescFragment getInstance(String text){
        BrandFlashDetailDescFragment fragment = new BrandFlashDetailDescFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadLazyData() {
        // Without arguments, text keeps its previous value before being shown.
        if (getArguments() != null) {
            text = getArguments().getString("text");
        }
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
