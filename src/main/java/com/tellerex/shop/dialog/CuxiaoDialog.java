/*
 * Shows a bottom sheet with a goods item's promotion titles and its claimable coupons, and lets a
 * logged-in user claim a coupon. onCreate binds the views and draws both sections from the
 * constructor's data. setData may be called before or after onCreate, and it redraws only the
 * coupon section. show must run for the sheet to sit full-width at the bottom, because it changes
 * the window only after the dialog is shown.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.ActivityListBean;
import com.tellerex.shop.bean.GoodsDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet of a goods detail page with its promotions and the coupons that can be claimed.
 * Claiming sends Coupon.get; on success the listener is told (status 1) so the page reloads and
 * hands the new coupon list back through setData.
 */
public class CuxiaoDialog extends Dialog {

    private Context mContext;
    private List<ActivityListBean> activityList;
    private List<GoodsDetailBean.GetableCouponListBean> couponList;
    private GoodsDetailBean detailBean;
    private LinearLayout llActivity, llCoupon;
    private View titleActivity, titleCoupon;
    /**
     * Optional; when it is null, a claim only shows its toast and the sheet is never reloaded.
     */
    private OnRefreshCouponstatus onRefreshCouponstatus;

    public interface OnRefreshCouponstatus {
        void onRefreshS(int status);
    }

    public void setOnRefreshCouponstatus(OnRefreshCouponstatus onRefreshCouponstatus) {
        this.onRefreshCouponstatus = onRefreshCouponstatus;
    }

    /**
     * The detailBean must not be null, because its coupon list is read here. The activity list is
     * kept as given, and null is treated as empty.
     */
    public CuxiaoDialog(Context context, List<ActivityListBean> activityList, GoodsDetailBean detailBean) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.activityList = activityList;
        this.detailBean = detailBean;
        this.couponList = detailBean.getGetable_coupon_list();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cuxiao);
        llActivity = findViewById(R.id.ll_cuxiao_activity);
        llCoupon = findViewById(R.id.ll_cuxiao_coupon);
        titleActivity = findViewById(R.id.tv_cuxiao_activity_title);
        titleCoupon = findViewById(R.id.tv_cuxiao_coupon_title);
        findViewById(R.id.tv_cuxiao_ok).setOnClickListener(v -> dismiss());
        showActivities();
        showCoupons();
    }

    /**
     * Replaces the coupon rows after the page reloaded.
     */
    public void setData(List<GoodsDetailBean.GetableCouponListBean> couponList, GoodsDetailBean detailBean) {
        this.couponList = couponList;
        this.detailBean = detailBean;
        // llCoupon is null until onCreate has run, so an earlier call only stores the lists and
        // onCreate draws them.
        if (llCoupon != null) {
            showCoupons();
        }
    }

    private void showActivities() {
        // Cleared first, so that calling this again does not add duplicate rows.
        llActivity.removeAllViews();
        // A null or empty list hides the section title and leaves the section empty, for example
        // when an item has no promotions.
        boolean has = activityList != null && activityList.size() > 0;
        titleActivity.setVisibility(has ? View.VISIBLE : View.GONE);
        if (!has) {
            return;
        }
        for (ActivityListBean bean : activityList) {
            // The row is inflated against llActivity without attaching it, so it gets that
            // parent's layout params and is then added once below. The row layout's root must be a
            // TextView for this cast to work.
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dialog_cuxiao_activity_row, llActivity, false);
            row.setText(bean.getTitle());
            llActivity.addView(row);
        }
    }

    private void showCoupons() {
        llCoupon.removeAllViews();
        boolean has = couponList != null && couponList.size() > 0;
        titleCoupon.setVisibility(has ? View.VISIBLE : View.GONE);
        if (!has) {
            return;
        }
        // Each row's claim button captures its own bean, so tapping it claims that coupon's scheme
        // id.
        for (GoodsDetailBean.GetableCouponListBean bean : couponList) {
            View row = LayoutInflater.from(mContext).inflate(R.layout.dialog_cuxiao_coupon_row, llCoupon, false);
            TextView tvDesc = row.findViewById(R.id.tv_coupon_row_desc);
            TextView tvGet = row.findViewById(R.id.tv_coupon_row_get);
            tvDesc.setText(bean.getLabel_desc());
            tvGet.setOnClickListener(v -> getCoupon(bean.getScheme_id()));
            llCoupon.addView(row);
        }
    }

    private void getCoupon(int schemeId) {
        // A user id of 0 or below counts as logged out, so no request is sent.
        if (SharedPreferencesUtils.getUserId(mContext) <= 0) {
            ToastUtils.showShortToast(mContext, "请先登录");
            return;
        }
        String imei = PhoneUtils.getSingleIMEI(mContext);
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), imei, "Coupon.get");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // These defaults stay when the reply is not JSON, so a parse failure ends up as a
                // failure toast. optString keeps the default message when the reply has no message
                // key.
                int status = 0;
                String message = "领取失败";
                try {
                    JSONObject object = new JSONObject(response);
                    status = object.optInt("status");
                    message = object.optString("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only status 200 counts as claimed. The sheet stays open either way, and its rows
                // change only when setData is called.
                if (status == 200) {
                    ToastUtils.showShortToast(mContext, "领取成功");
                    if (onRefreshCouponstatus != null) {
                        onRefreshCouponstatus.onRefreshS(1);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShortToast(mContext, "网络异常，请稍后重试");
            }
        });
        // The body repeats the login check's user id together with the stored sign, which the
        // server needs alongside the scheme id.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("scheme_id", String.valueOf(schemeId));
        request.setBody(map);
        VolleyControl.addRequest(request);
    }

    @Override
    public void show() {
        // The layout changes run after super.show, on the window that is now showing. Zeroing the
        // decor padding lets MATCH_PARENT reach both screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
