/*
 * Binds a list of shop orders to a RecyclerView and turns each order's server-supplied button
 * names into actions. setData stores the list, the footer flag and the current order filter, then
 * redraws the whole list. getItemCount and getItemViewType add one footer row only when the list
 * is non-empty and isLoadover is set. onBindViewHolder fills each order row and builds nested
 * adapters for goods images and buttons. Every button click, direct or from the more popup, goes
 * through onOrderButton, which opens another screen or posts a form request. After some actions it
 * calls the listener from setOnItemClickListener with id 1 so the host can reload.
 */
package com.tellerex.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceStateBean;
import com.tellerex.shop.bean.OrderListBean;
import com.tellerex.shop.bean.PreSellDateBean;
import com.tellerex.shop.bean.PromotionBean;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.dialog.InvoiceStateDialog;
import com.tellerex.shop.dialog.PayDialog;
import com.tellerex.shop.dialog.SalesSlipUrlDialog;
import com.tellerex.shop.fragment.InvoiceFragment;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Order_Cancel;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.utils.JsonUtils;
import com.tellerex.shop.view.ActionMorePopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, start activities, show toasts and dialogs, and read preferences.
     * showInvoice casts it to AppCompatActivity, so invoice fragments need an activity context.
     */
    Context context;
    /**
     * View type for an order row. getItemViewType returns it for every position except the footer.
     */
    int type_one = 0;
    /**
     * View type for the footer row. It is returned only for the position just past the last order,
     * and only when isLoadover is true.
     */
    int type_two = 1;

    /**
     * Holds the caller's list by reference, as passed to setData; it is not copied.
     * onBindViewHolder removes entries from the beans' own button lists, so those edits reach the
     * caller's objects.
     */
    List<OrderListBean.ListBean> order_list;
    /**
     * The whole list response. It is passed on to showInvoice, which reads the user's saved
     * invoice list from it.
     */
    OrderListBean data;
    /**
     * Set through setOnItemClickListener and may stay null. It is called with a null view and id 1
     * after a successful cancel, after any answer to a receipt confirmation, or when that
     * confirmation is declined.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * When true, getItemCount adds one extra row after the orders for the footer layout.
     */
    boolean isLoadover;
    /**
     * The current order filter. When it is "noeval" or "0", received orders lose their after-sale
     * button. It must not be null once a row binds, because equals is called on it.
     */
    private String orderState;

    public OrderListAdapter(Context context ) {
        this.context = context;
    }



    /**
     * Replaces the list, response, footer flag and filter, then calls notifyDataSetChanged so
     * every row rebinds. order_list must not be null: its size is logged before anything is
     * stored.
     */
    public void setData(OrderListBean data, List<OrderListBean.ListBean> order_list, boolean isLoadover,String orderState) {
        Logger.e("setData" + order_list.size());
        this.order_list = order_list;
        this.data = data;
        this.isLoadover = isLoadover;
        this.orderState=orderState;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The footer sits at index order_list.size(), one past the last order. For example, with
        // 10 orders and isLoadover true, position 10 is the footer and positions 0 to 9 are
        // orders.
        if (isLoadover && position == order_list.size()) {
            return type_two;
        }
        return type_one;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Order rows use moudle_order_list_item. Footer rows and any other view type fall through
        // to the moudle_bottom layout.
        if (viewType == type_one) {
            View view = LayoutInflater.from(context).inflate(R.layout.moudle_order_list_item, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == type_two) {
            View view = LayoutInflater.from(context).inflate(R.layout.moudle_bottom, parent, false);
            return new BottomViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.moudle_bottom, parent, false);
        return new BottomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only order rows are filled. A BottomViewHolder has nothing to bind, so footer positions
        // skip this whole block.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            final OrderListBean.ListBean bean = order_list.get(position);
            // This log line needs a non-null button list. The same list is read again below for
            // sizing and splitting.
            Logger.e(bean.getOrder_sn() + "----" + bean.getUseable_button_list().size());
            String orderCancel = bean.getOrder_cancel();//订单*s后取消
            String serverTime = bean.getServer_time();//系统时间
            String timeDuring = "";

//--------------------列表按钮个数大于四个,显示更多按钮-------------------------//
            if (bean.getUseable_button_list().size() >= 4) {
                myViewHolder.tv_more_btn.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_more_btn.setVisibility(View.GONE);
            }
//-------------------------------------------------------------------------//


            if (!TextUtils.isEmpty(orderCancel) && !orderCancel.equals("0")) {
                timeDuring = AppUtils2.getTimeDuring2(orderCancel, serverTime);
            }


            final String status_string = bean.getStatus_string();

            // For orders waiting on the final payment, the countdown comes from pay_final_end_time
            // instead of order_cancel. It replaces any value computed above.
            if (status_string.equals("STATUS_FINAL_UNPAID")) {//需要显示 定金支付结束x小时 x分 取消

                if (TextUtils.isEmpty(bean.getPay_final_end_time())) {
                    // With no final-payment end time, no countdown is shown. The rest of the row
                    // is still bound for this position.
                    timeDuring = "";
                } else {
                // The result is divided by 1000 next so it can be compared in the same unit as
                // server_time. server_time must parse as a long, or Long.parseLong throws.
                long pay_final_end_time = DateUtils.getLongTime(bean.getPay_final_end_time());

                long serverTimel = Long.parseLong(serverTime);//系统时间
                long payFinalEndSeconds = pay_final_end_time / 1000;

                // If the end time is already before the server time, no countdown is shown. For
                // example, with an end time of 5000 and a server time of 6000, timeDuring becomes
                // empty.
                if (payFinalEndSeconds < serverTimel) {
                    timeDuring = "";
                } else {
                    long cancelTime = Long.parseLong(serverTime);//系统时间
                    // The two values are the end time and the current server time. "取消" is
                    // appended to whatever text getTimeDuring3 returns for them.
                    timeDuring = AppUtils2.getTimeDuring3(payFinalEndSeconds, cancelTime) + "取消";
                }
                }
            }


            // The countdown appears only for unpaid or final-unpaid orders with non-empty text.
            // Every other path hides the view, so a recycled row never keeps an earlier order's
            // countdown.
            if (AndroidUtils.isNotEmpty(timeDuring)) {
                if (status_string.equals("STATUS_UNPAID") || status_string.equals("STATUS_FINAL_UNPAID")) {
                    myViewHolder.tvLastTime.setText(timeDuring);
                    myViewHolder.tvLastTime.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.tvLastTime.setVisibility(View.GONE);
                }

            } else {
                myViewHolder.tvLastTime.setVisibility(View.GONE);
            }


            // The message is hidden first because a recycled row may still show a previous order's
            // note. It stays hidden unless the order has exactly one goods item that yields a
            // message.
            myViewHolder.order_msg.setVisibility(View.GONE);


            List<GoodsBean> order_goods_list = order_list.get(position).getOrder_goods_list();

            // The pre-sale note is considered only when the order holds exactly one goods item.
            // With zero or several items the message stays hidden.
            if (order_goods_list != null && order_goods_list.size() == 1) {
                String predict_msg = "";

                for (GoodsBean temp : order_goods_list) {

                    PromotionBean promotion = temp.getPromotion();
                    if (promotion != null && promotion.getIs_presell() == 1) {//是否为预售

                        PreSellDateBean predel = promotion.getPresell_delivery_date();//预售发货日期说明
                        if (predel != null) {
                            if (status_string.equals("STATUS_UNPAID")) {
                                // A "date" type shows the expected ship date. Any other type shows
                                // the number of days after payment. The unpaid and paid branches
                                // produce the same text.
                                if (predel.getType().equals("date")) {
                                    predict_msg = "厂家直发：预计" + predel.getDate() + "发货";
                                } else {
                                    predict_msg = "厂家直发：付款后" + predel.getAfter_order_pay() + "天内发货";
                                }

                            } else if (status_string.equals("STATUS_PAID")) {
                                if (predel.getType().equals("date")) {
                                    predict_msg = "厂家直发：预计" + predel.getDate() + "发货";
                                } else {
                                    predict_msg = "厂家直发：付款后" + predel.getAfter_order_pay() + "天内发货";
                                }

                            } else {
                                // For pre-sale goods in any status other than unpaid or paid, only
                                // the short label is shown, without a date.
                                predict_msg = "厂家直发";
                            }
                        }
                    }
                }
                if (AndroidUtils.isNotEmpty(predict_msg)) {
                    myViewHolder.order_msg.setVisibility(View.VISIBLE);
                    myViewHolder.order_msg.setText(predict_msg);
                } else {

                myViewHolder.order_msg.setVisibility(View.GONE);
                }
            }


            // The order number and status name are shown as the server sends them.
            myViewHolder.orderId.setText("  订单号: " + bean.getOrder_sn());

            myViewHolder.state.setText(bean.getStatus_name());

            Logger.e("合并" + bean.getIf_merge_order());
            // The merged-order tag is shown only when if_merge_order is exactly 1.
            if (bean.getIf_merge_order() == 1) {
                myViewHolder.tv_merge_order.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_merge_order.setVisibility(View.GONE);
            }
            // Counts units, not lines. For example, two items with num 2 and 3 show "共计5件商品". The
            // goods list must not be null here, because it is iterated without a check.
            int goodsCount = 0;
            List<GoodsBean> goodsBeans = bean.getOrder_goods_list();
            for (GoodsBean goodsBean : goodsBeans) {
                goodsCount += goodsBean.getNum();
            }

            myViewHolder.textGoodsCount.setText("共计" + goodsCount + "件商品");
            // Orders paid with points show them first. For example, exp 200 with order_amount 0
            // shows "200积分". A non-zero amount is appended after a plus sign. Orders with exp 0
            // show only the currency amount.
            if (bean.getExp() != 0) {
                if (bean.getOrder_amount()==0) {
                    myViewHolder.zongjine.setText(bean.getExp() + "积分");
                } else {
                    myViewHolder.zongjine.setText(bean.getExp() + "积分"+"+" + MathUtils.doublePoint2(bean.getOrder_amount()) + "元");
                }
            } else {
                myViewHolder.zongjine.setText("¥" + MathUtils.doublePoint2(bean.getOrder_amount()));
            }


            // A new goods adapter and layout manager are built on every bind. Nested scrolling is
            // turned off so the horizontal strip does not take scroll gestures from the outer
            // list.
            OrderListGoodsdapter goodsdapter = new OrderListGoodsdapter(context, bean.getOrder_goods_list());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myViewHolder.imgHor.setNestedScrollingEnabled(false);
            myViewHolder.imgHor.setLayoutManager(linearLayoutManager);
            myViewHolder.imgHor.setAdapter(goodsdapter);
            // Tapping a goods image and tapping the row container both open the same detail screen
            // for this order number.
            goodsdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int id, String content) {
                    Intent intent = new Intent(context, OrderDeatilActivity.class);
                    intent.putExtra("order_sn", bean.getOrder_sn());
                    context.startActivity(intent);
                }
            });
            myViewHolder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDeatilActivity.class);
                    intent.putExtra("order_sn", bean.getOrder_sn());
                    context.startActivity(intent);
                }
            });

            //--------------------“售後” 按钮去掉-------------------------//
            if (orderState.equals("noeval")||orderState.equals("0")){
                if ("STATUS_RECEIVED".equals(bean.getStatus_string())){
                    for (String bt : bean.getUseable_button_list()) {
                        if (bt.equals("after_sale_apply")){
                            bean.getUseable_button_list().remove(bt);
                            break;
                        }
                    }
                }
            }

            // A copy is taken so the buttons moved to the overflow do not change the bean's list.
            List<String> useable_button_list = new ArrayList<>(bean.getUseable_button_list());//该订单返回定义好的按钮
            List<String> moreBtnList=new ArrayList<>();//收纳多余的按钮

            //--------------------列表按钮个数大于四个,挪动多出的按钮个数到更多里面-------------------------//
            if (bean.getUseable_button_list().size() >= 4) {
                switch (useable_button_list.size()) {
                    case 4:
                        moreBtnList.add( useable_button_list.remove(3));
                        break;
                    case 5:
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        break;
                    case 6:
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        break;
                    case 7:
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        break;
                    case 8:
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        moreBtnList.add( useable_button_list.remove(3));
                        break;
                }

            }
//-------------------------------------------------------------------------//
            DetailBtnAdapter btnAdapter = new DetailBtnAdapter(context, useable_button_list);
            LinearLayoutManager linearLayout = new LinearLayoutManager(context);
            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);

            myViewHolder.recyclerView.setNestedScrollingEnabled(false);
            myViewHolder.recyclerView.setLayoutManager(linearLayout);
            myViewHolder.recyclerView.setAdapter(btnAdapter);
            btnAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int id, String content) {

                    // The id indexes useable_button_list, the same trimmed list that btnAdapter
                    // displays, so a click runs the shown button.
                    onOrderButton(useable_button_list.get(id), bean, data);
                }
            });

            // The popup lists the overflow buttons. The tapped entry's text is the button name
            // that onOrderButton handles.
            myViewHolder.tv_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionMorePopWindow popWindow = new ActionMorePopWindow(context, moreBtnList);
                    popWindow.setOnItemMyListener((which, text) -> {
                        onOrderButton(text, bean, data);
                    });
                    popWindow.showPop(v);
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // An empty or unset list gives zero rows, with no footer even when isLoadover is true.
        if (order_list == null || order_list.size() == 0) {
            return 0;
        } else {
            // With the footer flag set, one row is added after the orders, matching
            // getItemViewType.
            if (isLoadover) {
                return order_list.size() + 1;
            } else {
                return order_list.size();
            }
        }

    }

    /**
     * Caches the row's views once per holder so binding does not look them up again. The ids come
     * from moudle_order_list_item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderId;
        TextView tv_merge_order;
        TextView state;
        RecyclerView imgHor;
        TextView textGoodsCount;
        TextView zongjine;
        TextView order_msg;//厂家直发说明
        TextView tv_more_btn;
        RecyclerView recyclerView;
        TextView tvLastTime;
        RelativeLayout rl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.order_id);
            tv_merge_order = itemView.findViewById(R.id.tv_merge_order);
            state = itemView.findViewById(R.id.state);
            imgHor = itemView.findViewById(R.id.img_hor);
            textGoodsCount = itemView.findViewById(R.id.text_goods_count);
            zongjine = itemView.findViewById(R.id.zongjine);
            order_msg = itemView.findViewById(R.id.order_msg001);
            tv_more_btn = itemView.findViewById(R.id.tv_more_btn);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tvLastTime = itemView.findViewById(R.id.tvLastTime);
            rl = itemView.findViewById(R.id.rl);
        }
    }


    /**
     * Holds the moudle_bottom footer layout. It has no fields and onBindViewHolder never fills it.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Posts user_id, sign and the order number for tracking data. The freight screen opens only
     * when the first returned entry has at least one trace record. An empty list or empty trace
     * shows a "no logistics info" toast, and an error shows the server's message.
     */
    private void getTrack(final String ordrSn) {

        HttpManager httpManager = new HttpManager();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(context) + "");
        map.put("sign", SharedPreferencesUtils.getSign(context));
        map.put("order_sn", ordrSn);
        httpManager.orderGetTrack(map, new Callback<TrackBean>() {
            @Override
            public void getData(TrackBean getTrackApi) {

                // The size check on the list comes first, so get(0) is only reached when an entry
                // exists.
                if (getTrackApi.getList().size() > 0 && getTrackApi.getList().get(0).getLogistic_trace().getTrace_list().size() > 0) {
                    context.startActivity(new Intent(context, FreightActivity.class).putExtra("orderSn", ordrSn));
                } else {

                    ToastUtils.showShortToast(context, "暂无物流信息!");
                }

            }

            @Override
            public void error(int code, String toast) {
                ToastUtils.showShortToast(context, toast);
            }
        });
    }


    /**
     * Does nothing when the order has no invoice info or its invoice_id is "0". Type 2 opens an
     * InvoiceFragment with the user's saved invoices, the order number and the amount. Any other
     * type shows InvoiceStateDialog with the first invoice state, or null when none exists.
     */
    private void showInvoice(OrderListBean.ListBean data, String totalAmount, OrderListBean orderListBean) {
        InvoiceInfoBean invoiceInfo = data.getInvoice_info();

        List<InvoiceStateBean> invoiceList = data.getInvoice_list();
        InvoiceStateBean bean = null;
        if (invoiceList != null && invoiceList.size() > 0) {
            bean = invoiceList.get(0);
        }

        // invoice_id must be non-null here whenever invoice info exists, because equals is called
        // on it.
        if (invoiceInfo == null || invoiceInfo.getInvoice_id().equals("0")) {
            return;
        }

        int type_id = invoiceInfo.getType_id();
        String payOrderSn = data.getOrder_sn();

        if (type_id == 2) {
            // This cast requires an AppCompatActivity context. Any other context throws
            // ClassCastException.
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            //創建InvoiceFragment
            InvoiceFragment invoiceHistoryFragment = InvoiceFragment.newInstance();
            invoiceHistoryFragment.setInvoiceHistory(orderListBean.getUser_invoice_list());
            invoiceHistoryFragment.setState(1, payOrderSn, totalAmount);
            invoiceHistoryFragment.show(fm, "show");//展示
        } else {
            // 电票
            InvoiceStateDialog dialog = new InvoiceStateDialog(context, invoiceInfo, data.getOrder_sn(), bean);
            // The dialog is shown first, and only then does setInvoiceInfo fill it.
            dialog.show();
            dialog.setInvoiceInfo();
        }
    }

    /**
     * The host registers here to be told, with id 1, when an order changed and the list should
     * reload.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Creates the loading dialog on first use and returns the same instance afterwards. It is
     * built with a loading icon and cannot be cancelled, so it stays until dismissDialog runs.
     */
    public QMUITipDialog getLoadingDialog() {
        if (loadingDialog != null) {
            return loadingDialog;
        }

        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(context);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        loadingDialog = builder.create(false);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }


    /**
     * The shared progress dialog, built lazily by getLoadingDialog. It is shown by the cancel and
     * confirm-receipt actions and closed when their requests answer or fail.
     */
    public QMUITipDialog loadingDialog;

    /**
     * Building the dialog when it is missing keeps the isShowing call from running on null. It is
     * dismissed only if it is currently showing.
     */
    public void dismissDialog() {
        if (loadingDialog == null) {
            getLoadingDialog();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Dispatches on the button name the server sent for this order. Each network action posts a
     * form with user_id and sign from the "user" preferences, falling back to 0 and "0000", plus
     * the order number. Unknown names do nothing.
     */
    private void onOrderButton(String btn, OrderListBean.ListBean bean, OrderListBean data) {//按钮操作点击事件
        switch (btn) {
            case "add_buy_helper_list":
                //加入代购单
                StringBuffer sb = new StringBuffer();
                List<GoodsBean> order_goods_list = bean.getOrder_goods_list();
                for (int i = 0; i < order_goods_list.size(); i++) {
                    sb.append("," + order_goods_list.get(i).getGoods_spec_id());
                }
                Intent intent = new Intent(context, SelectListBuyActivity.class);
                intent.putExtra("goods_spec_id", sb.toString());
                context.startActivity(intent);

                break;
            // Opens the certificate screen for this order number.
            case "get_certificate":
                //查看三证
                Intent cerIntent = new Intent(context, LookSanZhengActivity.class);
                cerIntent.putExtra("order_sn", bean.getOrder_sn());
                context.startActivity(cerIntent);

                break;
            // Nothing is sent until the user confirms. The negative button has no listener, so it
            // only closes the dialog.
            case "cancel":
                // 取消
                new AlertDialog(context).builder().setTitle("提示")
                        .setMsg("确定取消吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading dialog is shown before the request is queued. Both
                                // the response and the error handlers dismiss it.
                                getLoadingDialog().show();
                                String orderCancel = bean.getOrder_sn();
                                String imei = PhoneUtils.getSingleIMEI(context);

                                String versionName = AppUtils.getCurrentAppVerName(context);
                                String methodName = "Order.cancel";
                                String url = ApiTerm.getCommonUrl(versionName, imei, methodName);
                                BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        dismissDialog();
                                        LogUtils.e("orderCancel", response);
                                        Order_Cancel order_cancel = JsonUtils.fromJson(response, Order_Cancel.class);
                                        // The success toast and list reload happen only when the
                                        // status is 200 and is_done is 1. A 200 status with
                                        // another is_done only closes the dialog. Any other status
                                        // shows the server message.
                                        if (order_cancel.getStatus() == 200) {
                                            if (order_cancel.getResult().getIs_done() == 1) {
                                                ToastUtils.showShortToast(context, "取消成功");
                                                if (mItemClickListener != null) {
                                                    mItemClickListener.onItemClick(null, 1, "");
                                                }
                                            }
                                        } else {
                                            ToastUtils.showShortToast(context, order_cancel.getMessage());
                                        }


                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        dismissDialog();
                                    }
                                });
                                int userId = SharedPreferencesUtils.getPreferences(context, "user").getInt("user_id", 0);
                                String sign = SharedPreferencesUtils.getPreferences(context, "user").getString("sign", "0000");
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", userId + "");
                                map.put("sign", sign);

                                map.put("order_sn", orderCancel);
                                baseRequest.setBody(map);
                                VolleyControl.addRequest(baseRequest);
                            }
                        }).show();
                break;
            // Asks the server for the payment popup data and shows PayDialog only on status 200.
            // Errors and other statuses are silent, and no loading dialog is used. This variant
            // passes the order's points to the dialog.
            case "pay":

                String orderPay = bean.getOrder_sn();
                String imeiPay = PhoneUtils.getSingleIMEI(context);

                String versionNamePay = AppUtils.getCurrentAppVerName(context);
                String methodNamePay = "Order.paymentPopup";
                String urlPay = ApiTerm.getCommonUrl(versionNamePay, imeiPay, methodNamePay);
                BaseRequest baseRequestPay = new BaseRequest(urlPay, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Logger.e("订单列表支付弹窗"+response);
                        Order_PayMentPopup order_payMentPopup = JsonUtils.fromJson(response, Order_PayMentPopup.class);
                        if (order_payMentPopup.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(context, bean.getExp(), "订单列表页");
                            payDialog.setOrder_payMentPopup(order_payMentPopup);
                            payDialog.show();

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int userId = SharedPreferencesUtils.getPreferences(context, "user").getInt("user_id", 0);
                String sign = SharedPreferencesUtils.getPreferences(context, "user").getString("sign", "0000");
                Map<String, String> mapPay = new HashMap<>();
                mapPay.put("user_id", userId + "");
                mapPay.put("sign", sign);
                mapPay.put("order_sn", orderPay);
                baseRequestPay.setBody(mapPay);
                VolleyControl.addRequest(baseRequestPay);


                break;
            // Same popup request as "pay", but the dialog is built without the points value and
            // with its own source label.
            case "pay_deposit":
                String imeiPayDiposit = PhoneUtils.getSingleIMEI(context);

                String versionNamePayDiposit = AppUtils.getCurrentAppVerName(context);
                String methodNamePayDiposit = "Order.paymentPopup";
                String urlPayDiposit = ApiTerm.getCommonUrl(versionNamePayDiposit, imeiPayDiposit, methodNamePayDiposit);
                BaseRequest baseRequestPayDiposit = new BaseRequest(urlPayDiposit, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Order_PayMentPopup order_payMentPopup = JsonUtils.fromJson(response, Order_PayMentPopup.class);
                        if (order_payMentPopup.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(context, "订单列表");
                            payDialog.setOrder_payMentPopup(order_payMentPopup);
                            payDialog.show();

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int userIdPayDiposit = SharedPreferencesUtils.getPreferences(context, "user").getInt("user_id", 0);
                String signPayDiposit = SharedPreferencesUtils.getPreferences(context, "user").getString("sign", "0000");
                Map<String, String> mapPayDiposit = new HashMap<>();
                mapPayDiposit.put("user_id", userIdPayDiposit + "");
                mapPayDiposit.put("sign", signPayDiposit);
                mapPayDiposit.put("order_sn", bean.getOrder_sn());
                baseRequestPayDiposit.setBody(mapPayDiposit);
                VolleyControl.addRequest(baseRequestPayDiposit);


                break;
            // Declining the confirmation still calls the listener with id 1, so the host reloads
            // either way.
            case "confirm_receipt":
                // 签收
                new AlertDialog(context).builder().setTitle("提示")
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
                                String order = bean.getOrder_sn();
                                String imeiConfir = PhoneUtils.getSingleIMEI(context);

                                String versionNameConfir = AppUtils.getCurrentAppVerName(context);
                                String methodNameConfir = "Order.receiveConfirm";
                                String urlConfir = ApiTerm.getCommonUrl(versionNameConfir, imeiConfir, methodNameConfir);
                                // Any response reloads the list; the body is only logged and its
                                // status is never checked. An error only closes the dialog and
                                // logs.
                                BaseRequest baseRequestConfir = new BaseRequest(urlConfir, new Response.Listener<String>() {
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
                                int userIdConfir = SharedPreferencesUtils.getPreferences(context, "user").getInt("user_id", 0);
                                String signConfir = SharedPreferencesUtils.getPreferences(context, "user").getString("sign", "0000");
                                Map<String, String> mapConfir = new HashMap<>();
                                mapConfir.put("user_id", userIdConfir + "");
                                mapConfir.put("sign", signConfir);

                                mapConfir.put("order_sn", order);
                                baseRequestConfir.setBody(mapConfir);
                                VolleyControl.addRequest(baseRequestConfir);
                            }
                        }).show();

                break;
            // Delegates to getTrack, which decides between the freight screen and a toast.
            case "logistics_tracking":
                // 物流跟踪
                getTrack(bean.getOrder_sn());

                break;
            // Same payment-popup request as "pay", used for the final payment, with no points
            // value.
            case "pay_final":
                String order_sn = bean.getOrder_sn();
                String imeiFinal = PhoneUtils.getSingleIMEI(context);

                String versionNameFinal = AppUtils.getCurrentAppVerName(context);
                String methodNameFinal = "Order.paymentPopup";
                String urlFinal = ApiTerm.getCommonUrl(versionNameFinal, imeiFinal, methodNameFinal);
                BaseRequest baseRequestFinal = new BaseRequest(urlFinal, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Order_PayMentPopup order_payMentPopup = JsonUtils.fromJson(response, Order_PayMentPopup.class);
                        if (order_payMentPopup.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(context, "订单列表页");
                            payDialog.setOrder_payMentPopup(order_payMentPopup);
                            payDialog.show();

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int userIdFinal = SharedPreferencesUtils.getPreferences(context, "user").getInt("user_id", 0);
                String signFinal = SharedPreferencesUtils.getPreferences(context, "user").getString("sign", "0000");
                Map<String, String> mapFinal = new HashMap<>();
                mapFinal.put("user_id", userIdFinal + "");
                mapFinal.put("sign", signFinal);
                mapFinal.put("order_sn", order_sn);
                baseRequestFinal.setBody(mapFinal);
                VolleyControl.addRequest(baseRequestFinal);
                break;
            // Opens the after-sale screen keyed by this order number.
            case "after_sale_apply":
                // 申请售后
                Intent intentAfterSale = new Intent(context, AfterSaleActivity.class);
                intentAfterSale.putExtra("order_sn", bean.getOrder_sn());
                intentAfterSale.putExtra("" +
                        "", "");

                context.startActivity(intentAfterSale);
                break;
            case "buy_again":
                // 再次购买
                StringBuilder builder = new StringBuilder();
                for (GoodsBean temp : bean.getOrder_goods_list()) {
                    builder.append(temp.getGoods_spec_id() + ",");
                }
                String newCarInfo = builder.substring(0, builder.length() - 1);
                // The ids are announced to receivers of the "newCar_info" action before the server
                // request is sent.
                Intent intent1 = new Intent("newCar_info");
                intent1.putExtra("newCar_info", newCarInfo);
                context.sendBroadcast(intent1, null);
//                ---------------------------------------------
                String orderAgain = bean.getOrder_sn();
                String imengain = PhoneUtils.getSingleIMEI(context);
                String versionNamegain = AppUtils.getCurrentAppVerName(context);
                String methodNamegain = "Order.buyAgain";
                String urlgain = ApiTerm.getCommonUrl(versionNamegain, imengain, methodNamegain);
                // Any response opens the cart screen, whatever its content. Errors are silent.
                BaseRequest baseRequestgain = new BaseRequest(urlgain, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Intent intent = new Intent(context, ShopCarTwoActivity.class);
                        context.startActivity(intent);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int userIdgain = SharedPreferencesUtils.getPreferences(context, "user").getInt("user_id", 0);
                String signgain = SharedPreferencesUtils.getPreferences(context, "user").getString("sign", "0000");
                Map<String, String> mapgain = new HashMap<>();
                mapgain.put("user_id", userIdgain + "");
                mapgain.put("sign", signgain);
                mapgain.put("order_sn", orderAgain);
                baseRequestgain.setBody(mapgain);
                VolleyControl.addRequest(baseRequestgain);
                break;
            case "invoice_show":
            case "invoice_apply":

                // The invoice amount excludes freight, in two decimals. For example, an order of
                // 120.5 with freight 10 passes "110.50".
                String totalAmount = MathUtils.doublePoint2(bean.getOrder_amount() - bean.getFreight()) + "";
                showInvoice(bean, totalAmount, data);
                break;
            // Shows the sales-slip dialog for this order number.
            case "sales_slip_url":
                new SalesSlipUrlDialog(context, bean.getOrder_sn()).show();
                break;
            // The final payment is not yet open, so only a toast is shown.
            case "pay_final_no":
                ToastUtils.showShortToast(context, "未到付尾款时间,请耐心等待");
                break;
            default:
                break;
        }

    }


    /**
     * Every position reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }
}
