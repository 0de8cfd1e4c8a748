/*
 * Shows a product's attribute list in a RecyclerView, together with a brand image, a name and a
 * join button that opens a URI. getInstance stores the product bean in a static field shared by
 * every instance, so the latest call wins. The list starts empty, initData may drop its first
 * entry, and loadLazyData hands it to the adapter.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.GoodsAttributeAdapter;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.GoodsDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttributeFragment extends BaseLazyFragment {
    private static final String TAG = "GoodsAttributeFragment";
    @BindView(R.id.round_img)
    RoundedImageView roundImg;
    @BindView(R.id.tv_pinpai_name)
    TextView tvPinpaiName;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.recycleAttribute)
    RecyclerView recycleAttribute;
    public static GoodsDetailBean goodsDetailBean;
    private String intentUrl;
    private List<GoodsDetailBean.AttrListBean> attrListBeanList = new ArrayList<>();
    private GoodsAttributeAdapter attributeAdapter;

    public static GoodsAttributeFragment getInstance(GoodsDetailBean bean) {
        GoodsAttributeFragment fragment = new GoodsAttributeFragment();
        goodsDetailBean = bean;
        return fragment;
    }

    @Override
    protected void initData() {
        // Removes the first element only when one exists, so an empty list is left as is and no
        // IndexOutOfBoundsException is thrown.
        if (!attrListBeanList.isEmpty()) {
            attrListBeanList.remove(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gd_attribute;
    }

    @Override
    protected void loadLazyData() {
        Logger.e("GoodsAttributeFragment");
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        recycleAttribute.setLayoutManager(new LinearLayoutManager(mContext));
        recycleAttribute.setNestedScrollingEnabled(false);
        attributeAdapter = new GoodsAttributeAdapter(attrListBeanList);
        recycleAttribute.setAdapter(attributeAdapter);
    }


    @OnClick(R.id.btn_join)
    public void onViewClicked() {
        // Starts an activity only for a non-empty URL; the intent carries data but no action and
        // is launched through mContext.
        if (!TextUtils.isEmpty(intentUrl)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(intentUrl));
            mContext.startActivity(intent);
        }
    }
}
