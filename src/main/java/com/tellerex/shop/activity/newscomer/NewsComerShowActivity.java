/*
 * Builds its content only from the intent: an optional banner image and an optional serialized
 * list of coupons shown through CouponNewsAdapter. Each part shows only when its extra is present
 * and non-empty, so both, either or neither may appear. Both buttons finish this screen; the go
 * button first starts NewsComerEnjoyActivity.
 */
package com.tellerex.shop.activity.newscomer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.CouponNewsAdapter;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The new customer's welcome, opened once by the home page: the coupons waiting for a new customer
 * ("new_coupon_data") or the zone's banner ("up_img_mobile_ad"), a button to the new-customer zone
 * and a close button.
 */
public class NewsComerShowActivity extends BaseActivity {

    /**
     * Suppresses the warning for the unchecked cast of the serialized extra below.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comer_show);

        ImageView imgBanner = findViewById(R.id.img_banner);
        String banner = getIntent().getStringExtra("up_img_mobile_ad");
        // Without a banner URL only nothing is done here; the image keeps the visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(banner)) {
            imgBanner.setVisibility(View.VISIBLE);
            GlideUtil.show(mContext, banner, imgBanner);
        }

        // Copying into a fresh list gives the adapter a non-null list even when the extra is
        // absent.
        List<CouponSchemeListBean> coupons = new ArrayList<>();
        // The cast checks only that the extra is a List; element types are checked when the
        // adapter reads them.
        List<CouponSchemeListBean> data = (List<CouponSchemeListBean>) getIntent().getSerializableExtra("new_coupon_data");
        if (data != null) {
            coupons.addAll(data);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new CouponNewsAdapter(coupons));
        // An empty coupon list hides the list view entirely.
        recyclerView.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);

        findViewById(R.id.tv_go).setOnClickListener(view -> {
            startActivity(new Intent(mContext, NewsComerEnjoyActivity.class));
            // Finishing after starting the zone means going back from the zone does not return to
            // this welcome.
            finish();
        });
        findViewById(R.id.tv_close).setOnClickListener(view -> finish());
    }
}
