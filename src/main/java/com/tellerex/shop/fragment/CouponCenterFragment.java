/*
 * Shows the coupon schemes of one coupon center in a list and lets the user claim a coupon or
 * follow its link. getInstance stores the center id in the arguments and onCreate reads it back.
 * The lazy-fragment hooks then call initData, which registers for events and sets up the adapter,
 * and loadLazyData, which fetches the list. requestData refills listDatas, which the adapter reads
 * in place, while toGetCoupon posts a claim and marks the claimed row locally. A
 * CouponGetRefreshBean event for a listed scheme repeats both requests, and onDestroy unregisters
 * from EventBus.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.adapter.CouponCenterAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.CouponCenterBean;
import com.tellerex.shop.bean.CouponSchemeListBean;
import com.tellerex.shop.event.CouponGetRefreshBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Cancle_aftersale;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * listDatas is the adapter's own list, so every change is made on this instance and followed by a
 * notify call; assigning a new list would leave the adapter on the old one.
 */
public class CouponCenterFragment extends BaseLazyFragment {

    private static final String TAG = "CouponCenterFragment";
    /**
     * Argument key written by getInstance and read by onCreate.
     */
    private static final String COUPON_CENTER_ID = "coupon_center_id";
    /**
     * Center id sent as coupon_center_id in every list request, including those the refresh event
     * triggers.
     */
    private int coupon_center_id;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewAll;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNoData;
    private List<CouponSchemeListBean> listDatas = new ArrayList<>();
    private CouponCenterAdapter adapter;
    private HttpManager httpManager;
    Gson gson = new Gson();
    private Map map;


    /**
     * Acts only when the event asks for a refresh and its scheme_id is in the current list; it
     * then reloads the list and sends the claim again for that scheme. With ids [5, 7] listed, an
     * event for 7 triggers both calls, and one for 9 does nothing. The return stops at the first
     * match, so duplicate ids still cause one reload and one claim.
     */
    @Subscribe
    public void reFreshLoginDatas(CouponGetRefreshBean couponGetRefreshBean) {
        Logger.e("------  领取刷新 id -------------" + couponGetRefreshBean.getScheme_id());

        if (couponGetRefreshBean.isRefresh()) {
            for (CouponSchemeListBean couponSchemeListBean : listDatas) {
                if (couponSchemeListBean.getScheme_id() == couponGetRefreshBean.getScheme_id()) {
                    requestData(coupon_center_id);
                    toGetCoupon(couponGetRefreshBean.getScheme_id());
                    return;
                }
            }
        }
    }

    /**
     * Use this instead of the constructor: onCreate reads the id from the arguments set here, and
     * Fragment arguments are kept when the system recreates the fragment.
     */
    public static CouponCenterFragment getInstance(int coupon_center_id) {
        CouponCenterFragment couponCenterFragment = new CouponCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COUPON_CENTER_ID, coupon_center_id);
        couponCenterFragment.setArguments(bundle);
        return couponCenterFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle that getInstance sets.
        coupon_center_id = getArguments().getInt(COUPON_CENTER_ID);

    }

    @Override
    public void prepareFetchData(boolean forceUpdate) {
        // Passes true whatever forceUpdate holds, so the base class always sees a forced fetch.
        super.prepareFetchData(true);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy. EventBus rejects a second registration of
        // the same subscriber, so initData must run only once before onDestroy.
        EventBus.getDefault().register(this);
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponCenterAdapter(listDatas);
        recyclerViewAll.setAdapter(adapter);

        // position indexes listDatas directly, which holds because the adapter was built on this
        // same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //领取
                    case R.id.btn_amout_get:
                    // The amount and discount claim buttons both send the row's scheme_id to
                    // toGetCoupon.
                    case R.id.btn_discount_get:
                        Logger.e("btn_amout_get");
                        //scheme_id
                        toGetCoupon(listDatas.get(position).getScheme_id());
                        break;
                    //使用
                    case R.id.btn_amout_used:
                    case R.id.btn_discount_used:
                        // A use button opens the row's url through an intent that carries only the
                        // parsed URI; a null or empty url does nothing.
                        String url = listDatas.get(position).getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                        break;

                }
            }
        });

    }

    @Override
    protected void loadLazyData() {
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(mContext));
        // Fetches with the id onCreate read; the callback notifies adapter, so initData must have
        // run before this.
        requestData(coupon_center_id);
    }

    /**
     * Posts user_id, sign and coupon_center_id through HttpManager.getCouponCenter. Only status
     * 200 changes the screen: the list is replaced, and a reply with 0 schemes hides the list and
     * shows rl_nodata. Other statuses and errors only close the dialog, leaving the old rows in
     * place.
     */
    private void requestData(int id) {
        Logger.e("######" + id);
        showDialog();
        httpManager = new HttpManager();
        map = new HashMap();
        // user_id goes in as a string, while the center id goes in as an Integer.
        String user_id = "" + SharedPreferencesUtils.getUserId(mContext);
        String sign = SharedPreferencesUtils.getSign(mContext);

        map.put("user_id", user_id);
        map.put("sign", sign);
        map.put("coupon_center_id", id);

        httpManager.getCouponCenter(map, new Callback<String>() {
            @Override
            public void getData(String result) {
                dismissDialog();
                CouponCenterBean couponCenterBean = gson.fromJson(result, CouponCenterBean.class);
                if (couponCenterBean.getStatus() == 200) {
                    // Clearing and then refilling in place, rather than assigning a new list,
                    // keeps the adapter's reference valid.
                    listDatas.clear();
                    List<CouponSchemeListBean> couponSchemelist = couponCenterBean.getResult().getCouponSchemelist();
                    listDatas.addAll(couponSchemelist);
                    adapter.notifyDataSetChanged();
                    if (listDatas.size() > 0) {
                        recyclerViewAll.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        recyclerViewAll.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Sends the claim through Volley directly rather than through HttpManager. user_id and sign
     * are read straight from the "user" preferences file, with fixed defaults when they are
     * absent.
     */
    private void toGetCoupon(int scheme_id) {
        Logger.e("请求领取优惠券");
        showDialog();
        String imei = PhoneUtils.getSingleIMEI(getContext());
        // The claim URL is built from the app version name, the device IMEI and the method name
        // Coupon.get.
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(getContext()), imei, "Coupon.get");

        int user_id = SharedPreferencesUtils.getPreferences(getContext(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getContext(), "user").getString("sign", "0000");

        BaseRequest request = new BaseRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        Cancle_aftersale cancle_aftersale = gson.fromJson(response, Cancle_aftersale.class);
                        Logger.e("领券" + response);
                        // On 200, only the first row with this scheme_id is marked claimed
                        // locally, without a reload. On 403, login opens with scheme_id and
                        // "from". Other statuses toast the server message. A network error toasts
                        // 领取失败.
                        if (cancle_aftersale.getStatus() == 200) {
                            //刷新列表
                            ToastUtils.showShortToast(getContext(), "领取成功");
                            for (CouponSchemeListBean couponSchemeListBean : listDatas) {
                                if (scheme_id == couponSchemeListBean.getScheme_id()) {
                                    couponSchemeListBean.setIs_get(1);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else if (cancle_aftersale.getStatus() == 403) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("from", "CouponCenterFragment");
                            intent.putExtra("scheme_id", scheme_id);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(getContext(), cancle_aftersale.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                LogUtils.i("wdw", error.toString());
                ToastUtils.showShortToast(getContext(), "领取失败");
            }
        });
        // Unlike requestData's map, every value here is a string. The body is set before
        // addRequest so it is present when the request is queued.
        Map viewMap = new HashMap();
        viewMap.put("user_id", user_id + "");
        viewMap.put("sign", sign);
        viewMap.put("scheme_id", String.valueOf(scheme_id));
        LogUtils.i("wdw", "user_id=" + user_id + ", scheme_id=" + scheme_id);
        request.setBody(viewMap);
        VolleyControl.addRequest(request);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as CouponCenterFragmentTwo, so both bind recyclerView and rl_nodata.
        return R.layout.fragment_couponce;
    }

}
