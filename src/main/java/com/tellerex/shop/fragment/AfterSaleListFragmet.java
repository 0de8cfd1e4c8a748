/*
 * Shows the after-sale records of the user stored in the "user" preferences as a paged list, with
 * pull-to-refresh, load-more and a quick-link drop-down menu. onCreateView binds the views and
 * runs initView for the first page. It also wires refresh to initView and load-more to
 * loadMoreList. initView resets the paging state and replaces the shared Aftersale_list and
 * adapter. loadMoreList appends later pages into that same object, so the inner Myadapter shows
 * them after notifyDataSetChanged. Both requests post order_sn, user_id, sign, offset and limit to
 * the AfterSale.listing endpoint.
 */
package com.tellerex.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.ui.RefreshLayout;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.MainActivity;
import com.tellerex.shop.activity.SearchMidActivity;
import com.tellerex.shop.activity.ShouhouDetailActivity;
import com.tellerex.shop.adapter.OrderListGoodsdapter;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.dialog.QuickLinkDialog;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.pojo.Aftersale_list;
import com.tellerex.shop.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AfterSaleListFragmet extends BaseFragment {


    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.btn_cancle2)
    RelativeLayout btnCancle2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_listview)
    ListView layoutListview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.img_nothing)
    ImageView imgNothing;

    /**
     * One Gson instance parses both first-page and later-page replies into Aftersale_list.
     */
    Gson gson = new Gson();
    /**
     * Sent with every listing request; nothing in this class changes it.
     */
    String order_sn = "0";

    /**
     * Row offset sent with each request: 0 for the first page, then advanced by limit for each
     * load-more.
     */
    private int offset = 0;
    /**
     * Page size, and also the threshold for spotting the last page, since a reply shorter than
     * this ends paging.
     */
    private int limit = 150;

    /**
     * Set once the last page has arrived and reset by initView; Myadapter reads it to decide
     * whether to add the footer row.
     */
    private boolean isLoadover = false;
    /**
     * Created anew on each successful first-page reply; loadMoreList calls notifyDataSetChanged on
     * it, so a first page must have loaded before a load-more reply arrives.
     */
    Myadapter myadapter;

    String from = "";
    /**
     * The object the adapter displays; load-more pages are appended into its result list.
     */
    Aftersale_list aftersale_list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragement_after_sale, container, false);
        // Binding must come before initView and the listeners below, because they all use the
        // bound fields.
        ButterKnife.bind(this, view);
        initView();
        // Pull-to-refresh reruns initView, which resets the offset and the end flag and fetches
        // the first page again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initView();
            }
        });

        // Scrolling to the bottom asks for the next page through loadMoreList.
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMoreList();

            }
        });

        btnCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Each tap builds a new QuickLinkDialog. Its home and me buttons reopen MainActivity with
        // a toFragment extra naming which fragment to show, and search opens SearchMidActivity.
        quickLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final QuickLinkDialog dialog = new QuickLinkDialog(getActivity());
                dialog.setHomeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("toFragment", "mainFragment");
                        startActivity(intent);
                    }
                });
                dialog.setMeBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("toFragment", "meFragment");
                        startActivity(intent);
                    }
                });
                dialog.setSearchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), SearchMidActivity.class);
                        startActivity(intent);
                    }
                });
                //显示在这个控件的左下角
                dialog.showAsDropDown(quickLink);
            }
        });


        return view;
    }

    /**
     * Fetches the first page and rebuilds the list from it; runs both when the view is created and
     * on pull-to-refresh.
     */
    private void initView() {
        //获取列表数据
        //初始化状态值
        isLoadover = false;
        refreshLayout.isOverLoad(false);
        // The offset must be 0 here so that this request asks for the first page.
        offset = 0;
        String phoneVersion = PhoneUtils.getSingleIMEI(getActivity());
        String version = AppUtils.getCurrentAppVerName(getActivity());
        // The URL is built from the app version name, the value from PhoneUtils.getSingleIMEI and
        // the AfterSale.listing name.
        String address = ApiTerm.getCommonUrl(version, phoneVersion, "AfterSale.listing");
        BaseRequest baseRequest = new BaseRequest(address, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("售后---" + response);
                // Kept in the field so that loadMoreList can append later pages to it.
                aftersale_list = gson.fromJson(response, Aftersale_list.class);
                // Only status 200 touches the list; any other status shows the server message and
                // leaves the current rows as they are.
                if (aftersale_list.getStatus() == 200) {
                    // A page with fewer rows than the limit counts as the last one. This stops further
                    // load-more calls and makes the adapter add its footer row.
                    if (aftersale_list.getResult().getList().size() < limit) {
                        isLoadover = true;
                        refreshLayout.isOverLoad(true);
                    }
                    // A new adapter is set on every success, so rows from earlier load-more pages
                    // are dropped on refresh.
                    myadapter = new Myadapter(getActivity(), aftersale_list);
                    layoutListview.setAdapter(myadapter);
                    // Emptiness is judged by the server's count, not by the size of the returned
                    // list.
                    if (aftersale_list.getResult().getCount() == 0) {
                        layoutListview.setVisibility(View.GONE);
                        imgNothing.setVisibility(View.VISIBLE);
                    } else {
                        layoutListview.setVisibility(View.VISIBLE);
                        imgNothing.setVisibility(View.GONE);
                    }
                    myadapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(getActivity(), aftersale_list.getMessage());
                }
                //停止刷新
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            // A failed request only stops the spinner; the previous list stays on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
                //停止刷新
                refreshLayout.setRefreshing(false);
            }
        });
        // If these preferences are missing, user_id falls back to 0 and sign to its default
        // string.
        int user_id = SharedPreferencesUtils.getPreferences(getActivity(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity(), "user").getString("sign", "0000");

        Map<String, String> param = new HashMap<String, String>();
        param.put("order_sn", order_sn);
        param.put("user_id", "" + user_id);
        param.put("sign", sign);
        param.put("offset", "" + offset);
        param.put("limit", "" + limit);
        baseRequest.setBody(param);
        VolleyControl.addRequest(baseRequest);
        // The spinner starts after the request is queued; both callbacks turn it off.
        refreshLayout.setRefreshing(true);
    }


    /**
     * Fetches the next page and appends it to the list already shown; it dereferences
     * aftersale_list and myadapter, which a successful initView sets.
     */
    private void loadMoreList() {

        // The offset moves forward before sending and steps back if the request fails. With limit 150,
        // successive calls ask for offset 150, then 300.
        offset += limit;
        String phoneVersion = PhoneUtils.getSingleIMEI(getActivity());
        String version = AppUtils.getCurrentAppVerName(getActivity());
        String address = ApiTerm.getCommonUrl(version, phoneVersion, "AfterSale.listing");
        BaseRequest baseRequest = new BaseRequest(address, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The reply is parsed into a temporary object so that only its rows are merged,
                // keeping the first page's count and status.
                Aftersale_list temp = gson.fromJson(response, Aftersale_list.class);
                if (temp.getStatus() == 200) {
                    // Example: after pages of 150 and 150 rows, a third page of 40 rows marks the
                    // end, and the adapter then reports 341 rows, the last being the footer.
                    if (temp.getResult().getList().size() < limit) {
                        refreshLayout.isOverLoad(true);
                        isLoadover = true;
                    }
                    aftersale_list.getResult().getList().addAll(temp.getResult().getList());
                    // This checks the first page's count, because count from temp is never copied
                    // over.
                    if (aftersale_list.getResult().getCount() == 0) {
                        layoutListview.setVisibility(View.GONE);
                        imgNothing.setVisibility(View.VISIBLE);
                    } else {
                        layoutListview.setVisibility(View.VISIBLE);
                        imgNothing.setVisibility(View.GONE);
                    }
                    myadapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShortToast(getActivity(), temp.getMessage());
                }
                //停止刷新
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the advance so that the next load-more asks for the same page again.
                offset -= limit;
                //停止刷新
                refreshLayout.setRefreshing(false);
            }
        });

        int user_id = SharedPreferencesUtils.getPreferences(getActivity(), "user").getInt("user_id", 0);
        String sign = SharedPreferencesUtils.getPreferences(getActivity(), "user").getString("sign", "0000");

        Map<String, String> param = new HashMap<String, String>();
        param.put("order_sn", order_sn);
        param.put("user_id", "" + user_id);
        param.put("sign", sign);
        param.put("offset", "" + offset);
        param.put("limit", "" + limit);
        baseRequest.setBody(param);
        // Unlike initView, this does not start the refresh spinner itself.
        VolleyControl.addRequest(baseRequest);
    }


    /**
     * Holds the same Aftersale_list object as the fragment field, so rows appended by loadMoreList
     * appear after notifyDataSetChanged. It reads the fragment's isLoadover to add a footer.
     */
    class Myadapter extends BaseAdapter {
        Context context;
        Aftersale_list aftersale_list;

        public Myadapter(Context context, Aftersale_list aftersale_list) {
            this.context = context;
            this.aftersale_list = aftersale_list;
        }

        @Override
        public int getCount() {

            // A null or empty list gives no rows, so no footer is shown even when isLoadover is
            // set.
            if (aftersale_list == null || aftersale_list.getResult().getList().size() == 0) {
                return 0;
            }

            // one extra row for the "no more data" footer
            if (isLoadover) {
                return aftersale_list.getResult().getList().size() + 1;
            }
            return aftersale_list.getResult().getList().size();
        }

        @Override
        public Object getItem(int i) {
            // Indexes straight into the row list; the footer position has no item behind it.
            return aftersale_list.getResult().getList().get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {

            // The footer sits at the index equal to the row count; for example index 40 when 40
            // rows are loaded.
            if (isLoadover && i == aftersale_list.getResult().getList().size()) {
                LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.moudle_bottom, null);
                return linearLayout;
            }
            // Every call inflates a new row view and looks up its children; convertView is not
            // used.
            final Aftersale_list.ResultBean.ListBean bean = aftersale_list.getResult().getList().get(i);
            LinearLayout item = (LinearLayout) View.inflate(context, R.layout.item_aftersale_order, null);
            TextView tv_order_sn = item.findViewById(R.id.tv_order_sn);
            TextView tv_copy = item.findViewById(R.id.tv_copy);
            TextView tv_status = item.findViewById(R.id.tv_status);
            TextView tv_time = item.findViewById(R.id.tv_time);
            TextView tv_refund_amount = item.findViewById(R.id.tv_refund_amount);
            TextView tv_look_detail = item.findViewById(R.id.tv_look_detail);
            TextView tv_merge_order = item.findViewById(R.id.tv_merge_order);
            LinearLayout ll_refund = item.findViewById(R.id.ll_refund);
            RecyclerView orderGoodsList = item.findViewById(R.id.img_hor);
            TextView tv_goods_count = item.findViewById(R.id.tv_goods_count);
            tv_time.setText(bean.getCreate_date());
            tv_order_sn.setText("订单编号:" + bean.getOrder_sn());
            // An If_merge_order value of 1 shows the merge tag; any other value hides it.
            if (bean.getIf_merge_order() == 1) {
                tv_merge_order.setVisibility(View.VISIBLE);
            } else {
                tv_merge_order.setVisibility(View.GONE);
            }
            tv_status.setText(bean.getStatus_name());
            // Only status 3 shows the refund row, with the amount formatted by
            // MathUtils.doublePoint2 and prefixed with ¥.
            if (bean.getStatus() == 3) {
                ll_refund.setVisibility(View.VISIBLE);
                tv_refund_amount.setText("¥" + MathUtils.doublePoint2(bean.getRefund_amount()));
            } else {
                ll_refund.setVisibility(View.GONE);
            }
            // Look detail opens ShouhouDetailActivity, keyed by the record's refund_sn.
            tv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShouhouDetailActivity.class);
                    intent.putExtra("refund_sn", bean.getRefund_sn());
                    startActivity(intent);
                }
            });
            // Copies the order number; the boolean result of CommonUtils.copy picks the success or
            // failure toast.
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.copy(getActivity(), bean.getOrder_sn())) {
                        ToastUtils.showShortToast(getActivity(), "复制成功");
                    } else {
                        ToastUtils.showShortToast(getActivity(), "复制失败");
                    }
                }
            });
            tv_goods_count.setText("共计" + bean.getGoods_num() + "件商品");
            // Goods go into a horizontal RecyclerView inside the row, with nested scrolling turned
            // off.
            final OrderListGoodsdapter imgdapter = new OrderListGoodsdapter(context, bean.getGoods_list());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            orderGoodsList.setNestedScrollingEnabled(false);
            orderGoodsList.setLayoutManager(mLinearLayoutManager);
            orderGoodsList.setAdapter(imgdapter);
            // Tapping any goods item opens the same detail screen as look detail; position and
            // data are ignored.
            imgdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String data) {
                    Intent intent = new Intent(getActivity(), ShouhouDetailActivity.class);
                    intent.putExtra("refund_sn", bean.getRefund_sn());
                    startActivity(intent);
                }
            });
            return item;

        }
    }


}
