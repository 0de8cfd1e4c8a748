/*
 * Shows the brands the user follows in a horizontal strip, with a vertical feed of brand news
 * below it. onCreate starts two independent requests. A Volley post to Brand.brandList fills the
 * strip or swaps the content for an empty-state layout, and HttpManager.getBrandDynicData fills
 * the feed behind a loading dialog. Both requests send the stored user id and sign. Tapping a
 * followed brand, or a brand image in the feed, opens a URI intent. The empty-state button opens
 * MainActivity, and a 403 from the brand list opens LoginActivity.
 */
package com.tellerex.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.adapter.BrandDynicAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.BrandDynicBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.BrandList;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌动态列表
 */
public class PinpaiListActivity extends BaseActivity {
    @BindView(R.id.recyclerViewGuanZhu)
    RecyclerView recyclerViewGuanZhu;
    @BindView(R.id.tv_toolbar)
    Toolbar tvToolbar;
    @BindView(R.id.tv_go_guangguang)
    TextView tvGoGuangguang;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.ll_content_data)
    LinearLayout llContentData;
    @BindView(R.id.recyclerViewData)
    RecyclerView recyclerViewData;
    /**
     * Created in onCreate before requestBrandDynicData runs, because that method depends on it.
     */
    HttpManager httpManager;

    Gson gson = new Gson();

    private BrandDynicAdapter dynicAdapter;
    /**
     * Backing list for the feed adapter. Responses are appended to it, and item clicks look up
     * their positions in it.
     */
    private List<BrandDynicBean.ResultBean.ListBean> listDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinpaiguan_list);
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(tvToolbar).init();
        httpManager = new HttpManager();
        // The brand list and the feed are requested together and may complete in either order.
        // Each callback touches only its own views, except that the empty-state path hides the
        // whole content block.
        initData();
        requestBrandDynicData();
        tvToolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * 请求品牌动态数据
     */
    private void requestBrandDynicData() {
        // The dialog is hidden in both callbacks, so it closes whether the request succeeds or
        // fails.
        getLoadingDialog().show();
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        parameters.put("sign", SharedPreferencesUtils.getSign(mContext));
        httpManager.getBrandDynicData(parameters, new Callback<String>() {
            @Override
            public void getData(String result) {
                hideLoading();
                BrandDynicBean brandDynicBean = gson.fromJson(result, BrandDynicBean.class);
                int status = brandDynicBean.getStatus();
                if (status == 200) {
                    // An empty feed leaves the list with no adapter and no footer. The empty-state
                    // layout is controlled only by the brand list request.
                    if (brandDynicBean.getResult().getList().size() > 0) {
                        recyclerViewData.setNestedScrollingEnabled(false);
                        recyclerViewData.setLayoutManager(new LinearLayoutManager(mContext));
                        listDatas.addAll(brandDynicBean.getResult().getList());
                        // The adapter is created only once the data arrives, so addFoot must come
                        // after this line, or dynicAdapter would still be null.
                        dynicAdapter = new BrandDynicAdapter(listDatas);
                        recyclerViewData.setAdapter(dynicAdapter);
                        addFoot();
                        // Only clicks on an item's brand image are handled. The deep link is built
                        // from that item's brand id and opened as an intent that carries data
                        // only.
                        dynicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.img_brand:
                                        //去品牌
                                        String url = "demoshop://app.demoshop.example/Brand.brandInfo?brand_id=" + listDatas.get(position).getGoodsBrand().getBrand_id();
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                        break;

                                }
                            }
                        });

                    }

                }
            }

            @Override
            public void error(int errorCode, String msg) {
                hideLoading();

            }
        });

    }

    /**
     * Loads the followed brands. Status 200 with a non-empty list fills the horizontal strip.
     * Status 200 with a null or empty list hides the content and shows the empty-state layout.
     * Status 403 opens login, and any other status toasts the server message. Network errors are
     * ignored.
     */
    private void initData() {
        String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(PinpaiListActivity.this.getApplicationContext()), PhoneUtils.getSingleIMEI(PinpaiListActivity.this.getApplicationContext()), "Brand.brandList");
        BaseRequest request = new BaseRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("-请求结果-" + response);
                BrandList brandList = gson.fromJson(response, BrandList.class);
                int status = brandList.getStatus();
                switch (status) {
                    case 200:
                        List<BrandList.ResultBean.ListBean> list = brandList.getResult().getList();
                        if (list != null && list.size() > 0) {
                            // 设置布局管理器
                            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerViewGuanZhu.setLayoutManager(layoutManager);
                            recyclerViewGuanZhu.setNestedScrollingEnabled(false);

                            // 设置适配器
                            MyPinPaiAdapter myPinPaiAdapter = new MyPinPaiAdapter(brandList, getActivity());
                            recyclerViewGuanZhu.setAdapter(myPinPaiAdapter);
                            rlNodata.setVisibility(View.GONE);
                        } else {
                            //无关注品牌
                            llContentData.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 403:
                        toLogin();
                        break;
                    default:
                        ToastUtils.showShortToast(getActivity(), brandList.getMessage());
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        SharedPreferences sharedPreferences = SharedPreferencesUtils.getPreferences(this.getApplicationContext(), "user");
        int id = sharedPreferences.getInt("user_id", 0);
        String sign = sharedPreferences.getString("sign", "0000");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id + "");
        params.put("sign", sign);
        request.setBody(params);
        VolleyControl.addRequest(request);

    }

    /**
     * Opens login on top of this screen without finishing it, so going back returns here.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * This handler is wired up through the binding class, which uses a debounced click listener.
     */
    @OnClick({R.id.tv_go_guangguang})
    public void onViewClicked() {
        Intent intentGuang = new Intent(mContext, MainActivity.class);
        intentGuang.putExtra("toFragment", "fenleiFragment");
        intentGuang.putExtra("from_brand_message", "brand_message");
        startActivity(intentGuang);
        // Finishing this screen means going back from MainActivity does not return to this list.
        finish();

    }

    /**
     * Adapter for the followed-brand strip. The item count and each item come straight from the
     * response's list, so that list must not change while the adapter is in use.
     */
    private class MyPinPaiAdapter extends RecyclerView.Adapter<MyPinPaiAdapter.VH> {

        private BrandList brandList;
        private Context context;

        public MyPinPaiAdapter(BrandList brandList, Context context) {
            this.brandList = brandList;
            this.context = context;

        }

        @Override
        public MyPinPaiAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pinpai_guanzhu, parent, false);
            return new MyPinPaiAdapter.VH(view);
        }

        @Override
        public void onBindViewHolder(MyPinPaiAdapter.VH holder, int position) {
            final BrandList.ResultBean.ListBean bean = brandList.getResult().getList().get(position);
            // A new listener is set on every bind, so a click always opens the URL of the item the
            // holder currently shows.
            holder.img_pinpai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bean.getUrl()));
                    startActivity(intent);
                }
            });
            {
                // Loading the logo is handed to GlideUtil, which loads it into the recycled image
                // view.
                String logo = bean.getLogo();
                GlideUtil.show(context, logo, holder.img_pinpai);
            }
        }

        @Override
        public int getItemCount() {
            return brandList.getResult().getList().size();
        }

        class VH extends RecyclerView.ViewHolder {
            ImageView img_pinpai;

            public VH(View itemView) {
                super(itemView);
                img_pinpai = itemView.findViewById(R.id.img_pinpai);
            }
        }

    }


    /**
     * Adds the bottom module to the feed as a footer. It is inflated against the list's parent to
     * get layout params but is not attached there, because the adapter attaches it.
     */
    private void addFoot() {
        View view = getLayoutInflater().inflate(R.layout.moudle_bottom, (ViewGroup) recyclerViewData.getParent(), false);
        dynicAdapter.addFooterView(view);
    }
}
