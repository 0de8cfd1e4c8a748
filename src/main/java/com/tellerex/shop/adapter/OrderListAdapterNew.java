/*
 * Binds each row of an order list. It fills in the order number, status, goods count, total, a
 * payment countdown and a presale shipping note, then sets up nested horizontal lists for goods
 * thumbnails and action buttons. Every action key goes through onOrderButton, whether it comes
 * from the visible button list or the overflow popup. That method opens a screen, shows a toast or
 * dialog, or posts a Volley form request carrying user_id, sign and order_sn read from the "user"
 * preferences. Cancel and receipt confirmation share one lazily built loading dialog and report
 * back to the host through the listener given to setOnItemClickListener.
 */
package com.tellerex.shop.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AfterSaleActivity;
import com.tellerex.shop.activity.LookSanZhengActivity;
import com.tellerex.shop.activity.OrderDeatilActivity;
import com.tellerex.shop.activity.SelectListBuyActivity;
import com.tellerex.shop.activity.ShopCarTwoActivity;
import com.tellerex.shop.activity.order.FreightActivity;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.GoodsBean;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.bean.PreSellDateBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.dialog.PayDialog;
import com.tellerex.shop.dialog.SalesSlipUrlDialog;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Order_Cancel;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.JsonUtils;
import com.tellerex.shop.view.ActionMorePopWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Row views come from item_orde_list_new, and the data rows are the OrderListBean.ListBean entries
 * passed to the constructor.
 */
public class OrderListAdapterNew extends BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder> {
    /**
     * Host callback. onOrderButton calls it with (null, 1, "") in three cases: after a cancel the
     * server reports as done, after any receiveConfirm response, and when the receipt dialog's
     * negative button is pressed. While it is null, no one is told.
     */
    private com.tellerex.shop.listener.OnItemClickListener mItemClickListener;
    /**
     * Created on first need by getLoadingDialog and reused for every later request from this
     * adapter.
     */
    public QMUITipDialog loadingDialog;
    private String orderState;
    /**
     * The layout id is fixed here, so every row uses the same layout; orderState is only stored.
     */
    public OrderListAdapterNew(List<OrderListBean.ListBean> data, String orderState) {
        super(R.layout.item_orde_list_new, data);
        this.orderState = orderState;
    }

    /**
     * Runs for each bound row. Row views are recycled, so every visibility is set on both branches
     * and nothing leaks from the order previously shown in that row. The nested adapters and click
     * listeners are rebuilt on each bind so they capture the current item.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.ListBean item) {
        TextView order_sn = helper.getView(R.id.order_id);
        TextView orderMerger = helper.getView(R.id.tv_merge_order);
        TextView tvState = helper.getView(R.id.state);
        RecyclerView rvGoods = helper.getView(R.id.img_hor);
        TextView tvGoodsCount = helper.getView(R.id.text_goods_count);//商品个数
        TextView tvTotal = helper.getView(R.id.zongjine);
        TextView order_msg001 = helper.getView(R.id.order_msg001);
        TextView moreBtn = helper.getView(R.id.tv_more_btn);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        TextView tvLastTime = helper.getView(R.id.tvLastTime);
        RelativeLayout rl = helper.getView(R.id.rl);

        String order_cancel = item.getOrder_cancel();
        // server_time is the server's clock. It goes with order_cancel to the countdown helper and
        // is parsed below as a count of seconds.
        String order_cancel_time = item.getServer_time();
        if (item.getMore_button_list() != null && item.getMore_button_list().size() > 0) {
            moreBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without the
            // overflow button keep the same layout.
            moreBtn.setVisibility(View.INVISIBLE);
        }
        String lastTime = "";
        // An empty or "0" order_cancel means no automatic-cancel countdown, so lastTime stays
        // empty.
        if (TextUtils.isEmpty(order_cancel) || order_cancel.equals("0")) {
            lastTime = "";
        } else {
            lastTime = AppUtils2.getTimeDuring2(order_cancel, order_cancel_time);
        }
        //尾款截至时间
        String status_string = item.getStatus_string();
        // Orders awaiting the final payment get a different countdown. The final-payment end time
        // from DateUtils is divided by 1000 so it can be compared in seconds with server_time. If
        // the end is already earlier than server time, nothing is shown; otherwise the remaining
        // time plus "取消" is shown. status_string must be non-null here, and server_time must parse
        // as a long, or parseLong throws NumberFormatException.
        if (status_string.equals("STATUS_FINAL_UNPAID")) {
            long payFinalTime = DateUtils.getLongTime(item.getPay_final_end_time());
            long orderCancelTime1 = Long.parseLong(order_cancel_time);
            if (payFinalTime / 1000 < orderCancelTime1) {
                lastTime = "";
            } else {
                lastTime = AppUtils2.getTimeDuring3(payFinalTime / 1000, Long.parseLong(order_cancel_time)) + "取消";

            }
        }
        // The countdown is shown only for the two unpaid states; any other status hides it even
        // when a value was computed.
        if (AndroidUtils.isNotEmpty(lastTime)) {
            if (status_string.equals("STATUS_UNPAID") || status_string.equals("STATUS_FINAL_UNPAID")) {
                //可以取消订单时, 显示
                tvLastTime.setText(lastTime);
                tvLastTime.setVisibility(View.VISIBLE);
            } else {
                //不可以取消订单时, 隐藏
                tvLastTime.setVisibility(View.GONE);
            }
        } else {
            tvLastTime.setVisibility(View.GONE);
        }
        // Hidden by default on every bind; only the single-goods presale branch below can show it
        // again.
        order_msg001.setVisibility(View.GONE);

        //预售, 判断一下 只有一件商品才显示备注信息
        List<GoodsBean> orderGoodsList = item.getOrder_goods_list();
        // The note is built only when the order holds exactly one goods entry, so this loop runs
        // at most once.
        if (orderGoodsList != null && orderGoodsList.size() == 1) {
            for (GoodsBean shopGood : orderGoodsList) {
                PromotionBean promotion = shopGood.getPromotion();
                if (promotion != null) {
                    int isPreSell = promotion.getIs_presell();
                    if (isPreSell == 1) {
                        PreSellDateBean presell_delivery_date = promotion.getPresell_delivery_date();
                        String rustText = "";
                        // For unpaid and paid orders the text depends on type: "date" shows the
                        // expected date, and any other type shows the number of days after
                        // payment. Other statuses get the short text alone. A null delivery date
                        // leaves the text empty, so the note stays hidden.
                        if (presell_delivery_date != null) {
                            if (status_string.equals("STATUS_UNPAID")) {
                                //待支付
                                if (presell_delivery_date.getType().equals("date")) {
                                    rustText = "厂家直发：预计" + presell_delivery_date.getDate() + "发货";
                                } else {
                                    rustText = "厂家直发：付款后" + presell_delivery_date.getAfter_order_pay() + "天内发货";
                                }

                            } else if (status_string.equals("STATUS_PAID")) {
                                //已支付
                                if (presell_delivery_date.getType().equals("date")) {
                                    rustText = "厂家直发：预计" + presell_delivery_date.getDate() + "发货";
                                } else {
                                    rustText = "厂家直发：付款后" + presell_delivery_date.getAfter_order_pay() + "天内发货";
                                }
                            } else {
                                rustText = "厂家直发";
                            }
                        } else {
                            rustText = "";
                        }


                        // The note is shown only when some text was produced; otherwise it is
                        // hidden again.
                        if (AndroidUtils.isNotEmpty(rustText)) {
                            order_msg001.setVisibility(View.VISIBLE);
                            order_msg001.setText(rustText);
                        } else {
                            order_msg001.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }

        // The leading spaces are part of the displayed text.
        order_sn.setText("  订单号: " + item.getOrder_sn());
        // The merge tag is shown only when if_merge_order is 1.
        if (item.getIf_merge_order() == 1) {
            orderMerger.setVisibility(View.VISIBLE);
        } else {
            orderMerger.setVisibility(View.GONE);
        }
        tvState.setText(item.getStatus_name());

        /**
         * 商品总数
         */
        int num = 0;
        // Sums num across all goods; for example, entries with num 2 and 3 display "共计5件商品".
        // Unlike the checked access above, this expects a non-null list.
        List<GoodsBean> order_goods_list = item.getOrder_goods_list();
        for (GoodsBean order_goods_listBean : order_goods_list) {
            num = num + order_goods_listBean.getNum();
        }
        tvGoodsCount.setText("共计" + num + "件商品");

        // When exp is non-zero, the total is shown in points. For example, exp 100 with
        // order_amount 0 gives "100积分"; with a non-zero amount, the amount formatted by
        // MathUtils.doublePoint2 is appended followed by "元". With exp 0, only the amount is
        // shown, with a ¥ prefix.
        if (item.getExp() != 0) { //价格显示
            if (item.getOrder_amount() == 0) {
                tvTotal.setText(item.getExp() + "积分");
            } else {
                tvTotal.setText(item.getExp() + "积分+" + MathUtils.doublePoint2(item.getOrder_amount()) + "元");
            }
        } else {
            tvTotal.setText("¥" + MathUtils.doublePoint2(item.getOrder_amount()));
        }

        // Goods thumbnails scroll horizontally inside the row. Nested scrolling is off so vertical
        // scroll gestures are left to the outer list.
        OrderListGoodsdapter adapter = new OrderListGoodsdapter(mContext, item.getOrder_goods_list());
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this.mContext);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setLayoutManager(horizontalLayoutManager);
        rvGoods.setAdapter(adapter);
        // Tapping any thumbnail, or the row area below, opens the order detail screen keyed by
        // order_sn; pos and data are ignored.
        adapter.setOnItemClickListener(new com.tellerex.shop.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String data) {
                Intent intent = new Intent(mContext, OrderDeatilActivity.class);
                intent.putExtra("order_sn", item.getOrder_sn());
                mContext.startActivity(intent);
            }
        });

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDeatilActivity.class);
                intent.putExtra("order_sn", item.getOrder_sn());
                mContext.startActivity(intent);
            }
        });

        // The visible action buttons come straight from useable_button_list, and each entry is an
        // action key that onOrderButton understands.
        List<String> list = item.getUseable_button_list();
        DetailBtnAdapter detailBtnAdapter = new DetailBtnAdapter(mContext, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(detailBtnAdapter);
        detailBtnAdapter.setOnItemClickListener(new com.tellerex.shop.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String data) {
                // pos indexes the same useable_button_list that was handed to DetailBtnAdapter.
                // The button key is read from it and dispatched to onOrderButton.
                onOrderButton(item.getUseable_button_list().get(pos), item);
            }
        });
        // The popup is built on each tap from the more_button_list of the item bound at that
        // moment.
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionMorePopWindow actionMorePopWindow = new ActionMorePopWindow(mContext, item.getMore_button_list());
                // Keys from more_button_list go through the same onOrderButton dispatch as the visible
                // buttons.
                actionMorePopWindow.setOnItemMyListener((view, data) -> {//more_button_list 更多按钮列表
                    onOrderButton(data, item);
                });
                actionMorePopWindow.showPop(v);
            }
        });
        // Registers img_add_cart as a child view, so its taps reach the item-child click listener
        // the host sets on this BaseQuickAdapter.
        helper.addOnClickListener(R.id.img_add_cart);  //订单列表添加点击事件
    }

    /**
     * Dispatches one action key for one order, and unknown keys fall to default and do nothing.
     * Each request case builds its URL from the app version name, the device id from PhoneUtils
     * and an API method name, then posts user_id, sign and order_sn through VolleyControl; the
     * results arrive in Volley's listener callbacks.
     */
    private void onOrderButton(String data, OrderListBean.ListBean item) {
        switch (data) {
            // Cancel asks for confirmation first, and only the positive button sends Order.cancel.
            // The loading dialog is shown before sending and dismissed in both the success and
            // error callbacks.
            case "cancel"://取消 cancel
                //取消订单
                new AlertDialog(mContext).builder()
                        .setTitle("提示")
                        .setMsg("确定取消吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getLoadingDialog().show();
                                String order_sn = item.getOrder_sn();
                                final String id = PhoneUtils.getSingleIMEI(mContext);
                                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext)
                                        , id, "Order.cancel");
                                BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        dismissDialog();
                                        LogUtils.e("orderCancel", response);
                                        Order_Cancel order_cancel = JsonUtils.fromJson(response, Order_Cancel.class);
                                        // A 200 status with is_done 1 shows a success toast and
                                        // notifies the host. A 200 status with any other is_done
                                        // shows nothing, and any other status shows the server's
                                        // message as a toast.
                                        if (order_cancel.getStatus() == 200) {
                                            int is_done = order_cancel.getResult().getIs_done();
                                            if (is_done == 1) {
                                                ToastUtils.showShortToast(mContext, "取消成功");
                                                if (mItemClickListener != null) {
                                                    mItemClickListener.onItemClick(null, 1, "");
                                                }
                                            }
                                        } else {
                                            ToastUtils.showShortToast(mContext, order_cancel.getMessage());
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        dismissDialog();
                                    }
                                });
                                // These values are read from the "user" preferences at tap time.
                                // user_id defaults to 0 and sign to "0000" when they are absent.
                                int UserId = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
                                String sign = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");
                                Map<String, String> params = new HashMap<>();
                                params.put("user_id", "" + UserId);
                                params.put("sign", sign);
                                params.put("order_sn", order_sn);
                                baseRequest.setBody(params);
                                VolleyControl.addRequest(baseRequest);
                            }
                        })
                        .show();
                break;
            // pay_deposit and pay_final send the same Order.paymentPopup request. PayDialog is
            // shown with the parsed popup data only on status 200; other statuses and network
            // errors show nothing.
            case "pay_deposit":
                //支付定金 继续支付, 就是支付弹窗
                final String id = PhoneUtils.getSingleIMEI(mContext);
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), id, "Order.paymentPopup");
                BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Order_PayMentPopup orderbean = JsonUtils.fromJson(response, Order_PayMentPopup.class);
                        if (orderbean.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(mContext, "订单列表页");
                            payDialog.setOrder_payMentPopup(orderbean);
                            payDialog.show();

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int UserId = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
                String sign = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + UserId);
                params.put("sign", sign);
                params.put("order_sn", item.getOrder_sn());
                baseRequest.setBody(params);
                VolleyControl.addRequest(baseRequest);
                break;
            case "pay_final":
                // 支付尾款 支付弹窗支付尾款
                String orderSn = item.getOrder_sn();
                final String id2 = PhoneUtils.getSingleIMEI(mContext);
                String url2 = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), id2, "Order.paymentPopup");
                final BaseRequest baseRequest2 = new BaseRequest(url2, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Order_PayMentPopup orderbean = JsonUtils.fromJson(response, Order_PayMentPopup.class);
                        if (orderbean.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(mContext, "订单列表页");
                            payDialog.setOrder_payMentPopup(orderbean);
                            payDialog.show();

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int UserId2 = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
                String sign2 = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");
                final Map<String, String> params2 = new HashMap<>();
                params2.put("user_id", "" + UserId2);
                params2.put("sign", sign2);
                params2.put("order_sn", orderSn);
                baseRequest2.setBody(params2);
                VolleyControl.addRequest(baseRequest2);
                break;
            // Only a toast is shown; no request is made before the final-payment window opens.
            case "pay_final_no":
                //未到尾款支付时间 提示
                ToastUtils.showShortToast(mContext, "未到付尾款时间,请耐心等待");

                break;
            // Sends the same paymentPopup request as the deposit and final cases, but this
            // PayDialog is also given the order's exp value.
            case "pay": //继续支付
                final String orderSn1 = item.getOrder_sn();
                final String id1 = PhoneUtils.getSingleIMEI(mContext);
                String url1 = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), id1, "Order.paymentPopup");
                final BaseRequest baseRequest1 = new BaseRequest(url1, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("订单列表支付弹窗" + response);
                        Order_PayMentPopup orderPayment = JsonUtils.fromJson(response, Order_PayMentPopup.class);
                        if (orderPayment.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(mContext, item.getExp(), "订单列表页");
                            payDialog.setOrder_payMentPopup(orderPayment);
                            payDialog.show();

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int UserId1 = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
                String sign1 = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");
                final Map<String, String> params1 = new HashMap<>();
                params1.put("user_id", "" + UserId1);
                params1.put("sign", sign1);
                params1.put("order_sn", orderSn1);
                baseRequest1.setBody(params1);
                VolleyControl.addRequest(baseRequest1);
                break;
            case "confirm_receipt": //确认收货
                // The negative button still notifies the host, and the positive button posts
                // Order.receiveConfirm. The host is notified on any successful response without
                // the body being checked. On a network error, the loading dialog is dismissed and
                // the error is logged.
                new AlertDialog(mContext).builder()
                        .setTitle("提示")
                        .setMsg("确定签收吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener != null) {
                                    mItemClickListener.onItemClick(null, 1, "");
                                }
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getLoadingDialog().show();
                                String order_sn = item.getOrder_sn();
                                final String id = PhoneUtils.getSingleIMEI(mContext);
                                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), id, "Order.receiveConfirm");
                                final BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        dismissDialog();
                                        LogUtils.i("wdw", response);
                                        if (mItemClickListener != null) {
                                            mItemClickListener.onItemClick(null, 1, "");
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        dismissDialog();
                                        LogUtils.i("wdw", error.toString());
                                    }
                                });
                                int UserId = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
                                String sign = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");
                                Map<String, String> params = new HashMap<>();
                                params.put("user_id", "" + UserId);
                                params.put("sign", sign);
                                params.put("order_sn", order_sn);
                                baseRequest.setBody(params);
                                VolleyControl.addRequest(baseRequest);
                            }
                        })
                        .show();
                break;
            // Both invoice keys only show a toast pointing the user to another page.
            case "invoice_show"://查看发票
                ToastUtils.showShortToast(mContext, "请在我的页面操作发票业务~");
                break;
            case "invoice_apply": //申请开票
                ToastUtils.showShortToast(mContext, "请在我的页面操作发票业务~");
                break;
            // getTrack checks for trace data before any screen opens.
            case "logistics_tracking"://订单物流
                getTrack(item.getOrder_sn());
                break;
            case "after_sale_apply"://申请售后
                Intent intent2 = new Intent(mContext, AfterSaleActivity.class);
                intent2.putExtra("order_sn", item.getOrder_sn());
                intent2.putExtra("", "");
                mContext.startActivity(intent2);
                break;
            // Builds a comma-prefixed id string and passes it as goods_spec_id; for example, spec
            // ids 11 and 12 give ",11,12".
            case "add_buy_helper_list": //买它
                //首先将商品id 组装一下 在传给下个页面
                StringBuffer stringBuffer = new StringBuffer();
                List<GoodsBean> order_goods_list3 = item.getOrder_goods_list();
                for (int i = 0; i < order_goods_list3.size(); i++) {
                    stringBuffer.append("," + order_goods_list3.get(i).getGoods_spec_id());
                }
                Intent selectlist = new Intent(mContext, SelectListBuyActivity.class);
                selectlist.putExtra("goods_spec_id", stringBuffer.toString());
                mContext.startActivity(selectlist);

                break;
            // Builds "11,12," from spec ids 11 and 12, then drops the last character to get
            // "11,12". The result is broadcast with both action and extra named "newCar_info". The
            // trim expects at least one goods entry; with none, substring(0, -1) throws. The
            // Order.buyAgain request then opens the cart screen on any response, without reading
            // the body.
            case "buy_again"://再次下单
                StringBuilder stringBuilderr = new StringBuilder();
                List<GoodsBean> order_goods_listt = item.getOrder_goods_list();
                for (GoodsBean GoodsBean : order_goods_listt) {
                    stringBuilderr.append(GoodsBean.getGoods_spec_id() + ",");
                }
                String carid = stringBuilderr.substring(0, stringBuilderr.length() - 1);
                Intent intent4 = new Intent("newCar_info");
                intent4.putExtra("newCar_info", carid);
                mContext.sendBroadcast(intent4, null);

                final String orderSnn = item.getOrder_sn();
                final String idd3 = PhoneUtils.getSingleIMEI(mContext);
                String urll = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(mContext), idd3, "Order.buyAgain");
                final BaseRequest baseRequestt = new BaseRequest(urll, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Intent intent = new Intent(mContext, ShopCarTwoActivity.class);
                        mContext.startActivity(intent);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                int UserId3 = SharedPreferencesUtils.getPreferences(mContext, "user").getInt("user_id", 0);
                String sign3 = SharedPreferencesUtils.getPreferences(mContext, "user").getString("sign", "0000");
                final Map<String, String> params4 = new HashMap<>();
                params4.put("user_id", "" + UserId3);
                params4.put("sign", sign3);
                params4.put("order_sn", orderSnn);
                baseRequestt.setBody(params4);
                VolleyControl.addRequest(baseRequestt);

                break;
            case "sales_slip_url"://销货单
                //弹窗 显示
                SalesSlipUrlDialog salesSlipUrlDialog = new SalesSlipUrlDialog(mContext, item.getOrder_sn());
                salesSlipUrlDialog.show();

                break;
            case "get_certificate"://三证合一
                // Opens the certificate screen with order_sn as its extra.
                Intent intent3 = new Intent(mContext, LookSanZhengActivity.class);
                intent3.putExtra("order_sn", item.getOrder_sn());
                mContext.startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnItemClickListener(com.tellerex.shop.listener.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Fetches tracking data through HttpManager.orderGetTrack, using the user id and sign from
     * SharedPreferencesUtils. Only the first package's trace list is checked. If the package list
     * or that trace list is empty, a "no logistics" toast is shown; otherwise FreightActivity
     * opens with the order number under the key orderSn. Errors show the returned message as a
     * toast.
     */
    private void getTrack(String orderSn) {
        HttpManager httpManager = new HttpManager();
        Map<String, String> map2 = new HashMap<>();
        map2.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map2.put("sign", SharedPreferencesUtils.getSign(mContext));
        map2.put("order_sn", orderSn);
        httpManager.orderGetTrack(map2, new Callback<TrackBean>() {
            @Override
            public void getData(TrackBean trackBean) {
                if (trackBean.getList().size() > 0) {
                    //求物流信息, 每个包裹有一个 物流单号, 多个包裹有多个物流单号,每个物流单号下 有一个trace_list
                    List<TrackBean.ListBeanX.LogisticTraceBean.TraceListBean> trace_list = trackBean.getList().get(0).getLogistic_trace().getTrace_list();
                    if (trace_list.size() > 0) {
                        mContext.startActivity(new Intent(mContext, FreightActivity.class)
                                .putExtra("orderSn", orderSn));
                    } else {
                        ToastUtils.showShortToast(mContext, "暂无物流信息!");
                    }

                } else {
                    ToastUtils.showShortToast(mContext, "暂无物流信息!");
                }
            }

            @Override
            public void error(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
            }

        });

    }

    /**
     * Builds one non-cancelable loading dialog per adapter and returns that same instance
     * afterwards. setCancelable(false) stops the back key from closing it while a request is
     * pending.
     */
    public QMUITipDialog getLoadingDialog() {
        if (loadingDialog != null) {
            return loadingDialog;
        }
        loadingDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(false);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * Works even before any dialog exists, because it creates one first so the isShowing call
     * below has an instance. It dismisses only a dialog that is showing, so both the success and
     * error callbacks can call it.
     */
    public void dismissDialog() {
        if (loadingDialog == null) {
            getLoadingDialog();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
