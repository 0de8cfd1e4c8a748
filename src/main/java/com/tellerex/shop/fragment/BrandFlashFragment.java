/*
 * Lists brand flash sales for one category id in pages of 10, with pull-to-refresh, load-more, a
 * no-data view and a follow toggle for each brand. onCreate reads the category id from the
 * arguments. initData builds the adapter over listDatas and registers the click, refresh and
 * load-more listeners, and loadLazyData starts the first requestDatas. Refresh resets the list,
 * offset and isHaveMore before requesting, while load-more first moves offset forward by limit.
 * Tapping an item opens BrandFlashDetailActivity, and the follow button posts a follow or cancel
 * request through Volley and updates the item in place.
 */
package com.tellerex.shop.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BrandFlashDetailActivity;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.adapter.BrandFlashAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.base.BaseLazyFragment;
import com.tellerex.shop.bean.BrandFlashBuyBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.CommonSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌闪购的Fragment
 */
public class BrandFlashFragment extends BaseLazyFragment {

    /**
     * Argument key for the category id; onCreate reads the same literal key.
     */
    private static final String COUPON_CENTER_ID = "coupon_center_id";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private HttpManager manager;
    private BrandFlashAdapter flashAdapter;
    private int cate_id;
    private List<BrandFlashBuyBean.ListBean> listDatas;
    Gson gson = new Gson();

    private int offset = 0, limit = 10;
    private boolean isHaveMore = true;


    /**
     * Puts cate_id into the arguments, which onCreate requires to be non-null.
     */
    public static BrandFlashFragment getInstance(int cate_id) {
        BrandFlashFragment fragment = new BrandFlashFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COUPON_CENTER_ID, cate_id);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_flash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments is null unless the fragment came from getInstance, so creating it any other
        // way fails here.
        cate_id = arguments.getInt("coupon_center_id");
    }

    @Override
    protected void initData() {
        // listDatas is created once and only cleared afterwards, never reassigned, because the
        // adapter keeps this same list.
        listDatas = new ArrayList<>();
        manager = new HttpManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        flashAdapter = new BrandFlashAdapter(listDatas);

        recyclerView.setAdapter(flashAdapter);

        flashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int item_id = listDatas.get(position).getItem_id();
                Intent intent = new Intent(mContext, BrandFlashDetailActivity.class);
                // The int id is passed as a String extra, and the title goes along with it.
                intent.putExtra("item_id", String.valueOf(item_id));
                intent.putExtra("item_title", listDatas.get(position).getTitle());
                startActivity(intent);
            }
        });

        //关注
        flashAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.ll_guanzhu:

                        // An is_follow of 0 means the brand is not followed yet, so the tap
                        // follows it; any other value cancels the follow.
                        boolean isFollow = listDatas.get(position).getIs_follow() == 0;
                        toFollow(isFollow, position);

                        break;
                }
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying first empties the screen, and resetting offset and
                // isHaveMore lets paging restart from the first page.
                listDatas.clear();
                flashAdapter.notifyDataSetChanged();
                offset = 0;
                isHaveMore = true;

                requestDatas();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isHaveMore) {
                // After the first page, for example, offset goes from 0 to 10; the error callback
                // rolls it back if the request fails.
                offset = offset + limit;
                requestDatas();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    protected void loadLazyData() {
        requestDatas();
    }

    private void requestDatas() {
        getLoadingDialog().show();
        Map params = new HashMap();

        // limit, offset and cate_id are put in as Integer values, while user_id is built as a
        // String.
        params.put("sign", SharedPreferencesUtils.getSign(mContext));
        params.put("limit", limit);
        params.put("offset", offset);
        params.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        params.put("cate_id", cate_id);
        manager.getBrandFlashBuy(params, new Callback<BrandFlashBuyBean>() {
            @Override
            public void getData(BrandFlashBuyBean data) {
                loadingDialog.dismiss();

                // An empty first page shows the no-data view; any empty page ends paging.
                if (data.getList().size() == 0) {
                    if (listDatas.size() == 0) {
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                    isHaveMore = false;
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    rlNodata.setVisibility(View.GONE);
                    listDatas.addAll(data.getList());

                    // A full page of 10 keeps load-more enabled for offset + 10; a shorter page,
                    // such as 6 items, marks the end and disables the footer.
                    if (data.getList().size() < 10) {
                        isHaveMore = false;
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }

                    flashAdapter.notifyDataSetChanged();
                }

                // Both finish calls run whichever gesture started the request, so neither
                // indicator is left spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void error(int code, String errMsg) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Reverses load-more's advance so the same page is requested next time; the value
                // is clamped at 0 for the first page.
                offset = Math.max(0, offset - limit);

                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), errMsg);

                // The no-data view appears only when nothing has been loaded, so an error on a
                // later page keeps the items already shown.
                if (listDatas.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * 关注
     */
    private void toFollow(boolean isFollow, int position) {
        String imei = PhoneUtils.getSingleIMEI(mContext);
        String currentAppVer = AppUtils.getCurrentAppVerName(mContext);

        // The method name passed to ApiTerm.getCommonUrl chooses follow or cancel; the app version
        // name and device id go into the same URL.
        String api = "";
        if (isFollow) {
            api = ApiTerm.getCommonUrl(currentAppVer, imei, "Brand.followBrand");
        } else {
            api = ApiTerm.getCommonUrl(currentAppVer, imei, "Brand.cancelFollow");
        }

        // Kept as a final reference so the response listener can update this object.
        final BrandFlashBuyBean.ListBean item = listDatas.get(position);
        BaseRequest request = new BaseRequest(api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Logger.e("关注" + response);
                        // The response body is parsed into CommonSuccess, and the code branches on
                        // its status.
                        CommonSuccess success = gson.fromJson(response, CommonSuccess.class);
                        switch (success.getStatus()) {
                            // Status 403 shows the server's message and opens LoginActivity,
                            // tagging the screen the user came from.
                            case 403:
                                ToastUtils.showShortToast(mContext, success.getMessage());

                                Intent intentLogin = new Intent(mContext, LoginActivity.class);
                                intentLogin.putExtra("from", "BRAND_FLASH_MAIN");
                                startActivity(intentLogin);
                                break;

                            // Status 200 updates the item locally instead of reloading: following
                            // a brand with 12 followers makes it 13 and sets is_follow to 1, and
                            // cancelling reverses both.
                            case 200:
                                int follow_num = item.getFollow_num();
                                if (isFollow) {
                                    item.setIs_follow(1);
                                    item.setFollow_num(follow_num + 1);
                                    flashAdapter.notifyDataSetChanged();
                                } else {
                                    item.setFollow_num(follow_num - 1);
                                    item.setIs_follow(0);
                                    flashAdapter.notifyDataSetChanged();
                                }

                                break;
                            default:
                                String message = success.getMessage();
                                break;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });


        // user_id and sign are read straight from the "user" preferences, with fallback values
        // when a key is absent.
        SharedPreferences pref = SharedPreferencesUtils.getPreferences(getActivity(), "user");
        int userId = pref.getInt("user_id", 0);
        String sign = pref.getString("sign", "0000");

        Map params = new HashMap();
        params.put("user_id", "" + userId);
        params.put("sign", sign);
        // The brand id comes from the item at position when the request is built; the response
        // handler updates that same item.
        params.put("brand_id", listDatas.get(position).getBrand_id() + "");

        // The params become the request body, and the request is then queued with VolleyControl.
        request.setBody(params);
        VolleyControl.addRequest(request);
    }
}
