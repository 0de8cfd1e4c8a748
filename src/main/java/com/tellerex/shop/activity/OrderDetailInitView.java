/*
 * Fills one order-detail screen from a single OrderDetailBean, writing straight into the views and
 * public fields of the OrderDeatilActivity it was built with. initView reads the bean from top to
 * bottom: message, certificate and allowance lines, receiver, status banner, presell block,
 * payment and bank transfer, order numbers and times, invoice, amounts and after-sale entry. It
 * ends by calling setButton, which picks the action buttons, while setGoodsMessage fills the goods
 * list and is called separately. setButton edits the bean's useable_button_list in place: it swaps
 * the server's invoice entry for a computed one and moves entries from the fourth onward into a
 * More popup. Every tap on a row button or popup entry goes to onOrderButton, which either opens a
 * screen or dialog or queues a Volley request carrying the stored user id and sign.
 */
package com.tellerex.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.android_api.BaseRequest;
import com.example.android_api.VolleyControl;
import com.example.lib_common.setting.ApiTerm;
import com.example.lib_common.utils.AppUtils;
import com.example.lib_common.utils.MathUtils;
import com.example.lib_common.utils.PhoneUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.order.FreightActivity;
import com.tellerex.shop.adapter.DetailBtnAdapter;
import com.tellerex.shop.adapter.GoodsDetailPackageAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceStateBean;
import com.tellerex.shop.bean.OrderDetailBean;
import com.tellerex.shop.bean.TrackBean;
import com.tellerex.shop.dialog.InvoiceStateDialog;
import com.tellerex.shop.dialog.PayDialog;
import com.tellerex.shop.dialog.SalesSlipUrlDialog;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.fragment.InvoiceFragment;
import com.tellerex.shop.listener.OnItemClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.pojo.Order_Cancel;
import com.tellerex.shop.pojo.Order_PayMentPopup;
import com.tellerex.shop.pojo.ViewHistoryClean;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.AppUtils2;
import com.tellerex.shop.utils.DateUtils;
import com.tellerex.shop.view.ActionMorePopWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailInitView {
    /**
     * The order being drawn. setButton and onOrderButton read it again after initView, and
     * setButton changes its button list.
     */
    OrderDetailBean orderDetail;
    /**
     * The screen whose view fields and public members (carId, orderId, order_payMentPopup, gson,
     * mContext) this class reads and writes directly.
     */
    OrderDeatilActivity activity;

    /**
     * Only stores the two references. Nothing is drawn until initView or setGoodsMessage is
     * called.
     */
    public OrderDetailInitView(OrderDetailBean result, OrderDeatilActivity activity) {
        this.orderDetail = result;
        this.activity = activity;
    }

    /**
     * Each status_string check below runs after the status_name switch, so when both apply, the
     * later check's icon, status text and banner are the ones left on screen. status_string,
     * allowance_type_name, the presell activity and time_info are dereferenced without checks, so
     * the bean must carry them.
     */
    public void initView() {


        String message = orderDetail.getMessage();
        // Without a message, a fixed placeholder text is shown instead of leaving the field empty.
        if (!TextUtils.isEmpty(message)) {
            activity.liuyan.setText(message);
        } else {
            activity.liuyan.setText("没有留言哦");
        }

        String status_name = orderDetail.getStatus_name();
        String status_string = orderDetail.getStatus_string();
        String payment_name = orderDetail.getPayment_name();

        String cancel_reason = orderDetail.getCancel_reason();

        String reciver_name = orderDetail.getReciver_name();
        String reciver_mobile = orderDetail.getReciver_mobile();
        String reciver_address = orderDetail.getReciver_address();

        // getPresell_activity() is dereferenced here for every order, so the bean needs a presell
        // object even when the order has no presell.
        String activity_id = orderDetail.getPresell_activity().getActivity_id();//活动id,为空则无活动
        int is_presell = orderDetail.getIs_presell();
        int print_credential = orderDetail.getPrint_credential();

        // Only the value 1 selects the paper-certificate-needed text. Any other value, including
        // 0, selects the not-needed text.
        if (print_credential == 1) {
            activity.tvNeedZhengHao.setText("需要纸质证书");
        } else {
            activity.tvNeedZhengHao.setText("无需纸质证书");
        }

        int add_allowance_amount = orderDetail.getAdd_allowance_amount();
        // Both branches end up as "+" followed by the amount: 30 shows "+30" and 0 shows "+0".
        if (add_allowance_amount == 0) {
            activity.tvOrderJinTie.setText("+0");
        } else {
            activity.tvOrderJinTie.setText("+" + add_allowance_amount);
        }
        // Shown as a deduction. The double is concatenated with Java's default formatting, so 15
        // shows as "-¥15.0".
        double credential_amount = orderDetail.getCredential_amount();
        activity.tvOrderVip.setText("-¥" + credential_amount);

        // Only the exact value "hb" relabels the allowance row as a red-packet line. For other
        // values the layout's own label stays.
        if (orderDetail.getAllowance_type_name().equals("hb")) {
            activity.tvOrderJinTieText.setText("订单红包");
        }

        //收货人信息
        if (AndroidUtils.isNotEmpty(reciver_name)) {
            activity.textName.setText(reciver_name);
        }
        // Masks the middle of the receiver's number: characters 0–2 and those from index 7 on are
        // kept, so an 11-character 12345678901 shows as 123****8901. The value needs at least 7
        // characters, or substring throws.
        if (AndroidUtils.isNotEmpty(reciver_mobile)) {
            String begin = reciver_mobile.substring(0, 3);
            String end = reciver_mobile.substring(7);
            activity.phoneNumber.setText(begin + "****" + end);
        }
        if (AndroidUtils.isNotEmpty(reciver_address)) {
            activity.textAdd.setText(reciver_address);
        }
        // The switch sets the status icon and, for waiting states, the banner under the title. A
        // name with no matching case keeps only its text.
        if (AndroidUtils.isNotEmpty(status_name)) {
            activity.orderStatus.setText(status_name);
            switch (status_name) {

                case "完成": {
                    activity.imgStatus.setImageResource(R.drawable.wancheng);
                    break;
                }

                // Awaiting shipment shows a fixed banner with no countdown.
                case "待发货": {
                    activity.imgStatus.setImageResource(R.mipmap.img_status_dfh);
                    activity.title_for_miaosha.setVisibility(View.VISIBLE);
                    activity.title_for_miaosha.setText("我们将尽快为您安排发货");
                    break;
                }
                case "待公司转账": {
                    activity.imgStatus.setImageResource(R.mipmap.img_status_bank);
                    activity.orderStatus.setText("待公司转账");
                    activity.title_for_miaosha.setVisibility(View.VISIBLE);
                    // Countdown to automatic closing. The cancel deadline and the server clock are
                    // both passed as strings to getTimeDuring2, so the remaining time is measured
                    // against server time, not the phone's clock.
                    String a = String.valueOf(orderDetail.getOrder_cancel());
                    String b = String.valueOf(orderDetail.getServer_time());
                    String timeDuring2 = AppUtils2.getTimeDuring2(a, b);
                    activity.title_for_miaosha.setText("剩 " + timeDuring2 + " 自动关闭");
                    break;
                }
                // Deposit-pending and awaiting-receipt states change only the icon.
                case "待支付定金": {
                    activity.imgStatus.setImageResource(R.mipmap.img_status_dfk_dingjin);
                    break;
                }
                case "待收货": {
                    activity.imgStatus.setImageResource(R.mipmap.img_status_dsh);
                    break;
                }
                // Unpaid: the payment-detail layout is hidden and the deposit amount and time are
                // coloured in the highlight colour. The banner then depends on whether the order
                // belongs to a presell activity.
                case "待付款": {
                    activity.imgStatus.setImageResource(R.mipmap.img_status_dfk);
                    activity.title_for_miaosha.setVisibility(View.VISIBLE);
                    activity.rlZhifuLayout.setVisibility(View.GONE);

                    activity.tv_despoit_money.setTextColor(Color.parseColor("#ffe4007c"));
                    activity.tvDJTime.setTextColor(Color.parseColor("#ffe4007c"));

                    // A presell order: is_presell 3 picks the full-payment text and any other
                    // value picks the deposit text. The countdown uses the getTimeDuring3
                    // overload, which takes the two longs directly.
                    if (!TextUtils.isEmpty(activity_id)) {
                        activity.imgStatus.setImageResource(R.mipmap.img_status_dfk_dingjin);
                        activity.orderStatus.setText(is_presell == 3 ? "等待买家支付全款" : "等待买家支付定金");
                        String timeDuring2 = AppUtils2.getTimeDuring3(orderDetail.getOrder_cancel(), orderDetail.getServer_time());
                        activity.title_for_miaosha.setText("剩 " + timeDuring2 + " 自动关闭");
                    } else if (orderDetail.getOrder_cancel() > 0) {//普通待付款订单
                        String a = String.valueOf(orderDetail.getOrder_cancel());
                        String b = String.valueOf(orderDetail.getServer_time());
                        String timeDuring2 = AppUtils2.getTimeDuring2(a, b);
                        activity.title_for_miaosha.setText("剩 " + timeDuring2 + " 自动关闭");
                    } else {
                        activity.title_for_miaosha.setVisibility(View.GONE);
                    }
                    break;
                }
                // Awaiting review changes only the icon.
                case "待评价": {
                    activity.imgStatus.setImageResource(R.drawable.pingjia);
                    break;
                }
            }
        }

        // Unpaid orders show neither the payment details nor the invoice button, whatever
        // status_name chose.
        if (status_string.equals("STATUS_UNPAID")) {//待支付
            activity.rlZhifuLayout.setVisibility(View.GONE);
            activity.btnInvoice.setVisibility(View.GONE);
        }


        // Refunded sets the refund icon and a fixed banner, overriding the switch above.
        if (status_string.equals("STATUS_REFUNDED")) {//已退款
            activity.imgStatus.setImageResource(R.mipmap.img_status_tuikuan);
            activity.title_for_miaosha.setVisibility(View.VISIBLE);
            activity.title_for_miaosha.setText("订单已退款完成，如有问题请联系客服");
        }

        // Delivered: the countdown runs to receipt_time, when the order is confirmed
        // automatically. An empty result makes the banner INVISIBLE, which keeps its space in the
        // layout. Otherwise the last two characters of the duration text are cut off before it is
        // shown.
        if (status_string.equals("STATUS_DELIVERED")) {//已发货
            activity.imgStatus.setImageResource(R.mipmap.img_status_dsh);
            activity.title_for_miaosha.setVisibility(View.VISIBLE);
            String a = String.valueOf(orderDetail.getTime_info().getReceipt_time());
            String b = String.valueOf(orderDetail.getServer_time());
            String timeDuring2 = AppUtils2.getTimeDuring2(a, b);
            if (TextUtils.isEmpty(timeDuring2)) {
                activity.title_for_miaosha.setVisibility(View.INVISIBLE);
            } else {
                activity.title_for_miaosha.setText("剩 " + timeDuring2.substring(0, timeDuring2.length() - 2) + " 自动确认");
            }

        }

        // Waiting for the final presell payment. The banner has three cases: before the payment
        // window opens, after it closes, and inside it with a countdown.
        if (status_string.equals("STATUS_FINAL_UNPAID")) {//待支付尾款
            activity.tvWeiMoney.setTextColor(Color.parseColor("#ffe4007c"));
            activity.tvWkTime.setTextColor(Color.parseColor("#ffe4007c"));
            activity.rlZhifuLayout.setVisibility(View.GONE);

            // server_time is compared in seconds, so each window bound from DateUtils.getLongTime
            // is divided by 1000 first.
            long server_time = orderDetail.getServer_time();
            activity.imgStatus.setImageResource(R.mipmap.img_status_presell_wei);
            activity.title_for_miaosha.setVisibility(View.VISIBLE);

            //尾款支付开始时间(秒)
            long long_start_pay = DateUtils.getLongTime(orderDetail.getPresell_activity().getPay_final_start_time()) / 1000;

            // Before the window opens, the first 16 characters of the start time string are shown,
            // so that string must be at least 16 characters long.
            if (server_time < long_start_pay) {//当前时间小于尾款支付开始时间
                activity.orderStatus.setText("未到支付尾款时间");
                activity.title_for_miaosha.setText(orderDetail.getPresell_activity().getPay_final_start_time().substring(0, 16) + "开始支付尾款");
            } else {
                activity.orderStatus.setText("等待买家支付尾款");
                //尾款支付结束时间(秒)
                long pay_final_end_time = DateUtils.getLongTime(orderDetail.getPresell_activity().getPay_final_end_time()) / 1000;
                // The end bound is also in seconds. An end exactly equal to server_time still
                // counts as open and gets a countdown.
                if (pay_final_end_time < server_time) {
                    activity.title_for_miaosha.setText("已错过支付尾款时间");
                } else {
                    String timeDuring2 = AppUtils2.getTimeDuring3(pay_final_end_time, server_time);
                    activity.title_for_miaosha.setText("剩 " + timeDuring2 + " 自动关闭");
                }
            }
        }

        // Finished and cancelled set the icon, status text and banner. The audit state below sets
        // only the icon and banner. All of them override what the status_name switch chose.
        if (status_string.equals("STATUS_FINISHED")) {//已完成
            activity.imgStatus.setImageResource(R.mipmap.img_status_finish);
            activity.orderStatus.setText("已完成");
            activity.title_for_miaosha.setVisibility(View.VISIBLE);
            activity.title_for_miaosha.setText("订单已完成，您可以选择再次购买");
        }

        if (status_string.equals("STATUS_CANCELED")) {//已取消
            activity.imgStatus.setImageResource(R.mipmap.img_status_cancel);
            activity.rlZhifuLayout.setVisibility(View.GONE);
            activity.orderStatus.setText("已取消");
            activity.title_for_miaosha.setVisibility(View.VISIBLE);
            activity.title_for_miaosha.setText("订单已取消，您可以选择再次购买");
        }

        if (status_string.equals("STATUS_PAID_WAIT_FOR_AUDIT")) {
            activity.imgStatus.setImageResource(R.mipmap.img_status_iou);
            activity.title_for_miaosha.setVisibility(View.VISIBLE);
            activity.title_for_miaosha.setText("订单已支付，客服确认后，会尽快给您发货");
        }


        // Only is_presell 2 shows the deposit and final-payment block. The value 3, used above for
        // the full-payment text, and every other value hide it.
        if (orderDetail.getIs_presell() == 2) {  // 2预售
            activity.rl_yushou_content.setVisibility(View.VISIBLE);
            setYuShowContent(orderDetail.getPresell_activity());
        } else {
            activity.rl_yushou_content.setVisibility(View.GONE);
        }


        //支付方式

        activity.tvPayType.setText(payment_name);

        //银行转账
        if (AndroidUtils.isNotEmpty(payment_name) && payment_name.equals("银行转账")) {
            // Bank transfer: the transfer block is made visible whenever the payment name matches.
            // Its three fields are filled only when the account title is non-empty.
            // getBank_account() is dereferenced unchecked, so the bean must carry it for this
            // payment type.
            OrderDetailBean.BankAccountBean bankAccount = orderDetail.getBank_account();
            //户名
            String title = bankAccount.getTitle();
            //开户行
            String bank = bankAccount.getBank();
            //账户
            String account = bankAccount.getAccount();
            activity.rlPublicMsg.setVisibility(View.VISIBLE);
            if (AndroidUtils.isNotEmpty(title)) {
                activity.tvPubicBank.setText(bank);
                activity.tvAccountName.setText(title);
                activity.tvAccountNum.setText(account);
                // The account number is also kept on the activity in carId.
                activity.carId = account;
            }

        } else {
            // Every other payment method hides the transfer block.
            activity.rlPublicMsg.setVisibility(View.GONE);
        }

        //订单编号、创建时间、付款时间、交易号

        String order_sn = orderDetail.getOrder_sn();
        String pay_sn = orderDetail.getPay_sn();
        OrderDetailBean.TimeInfoBean time_info = orderDetail.getTime_info();
        //订单创建时间
        String add_time = time_info.getAdd_time();
        //付款时间
        String payment_time = time_info.getPayment_time();

        // Stored on the activity even when empty, whereas the text view keeps its layout text in
        // that case.
        activity.orderId = order_sn;
        if (AndroidUtils.isNotEmpty(order_sn))
            activity.tvOrderNum.setText(order_sn);
        if (AndroidUtils.isNotEmpty(add_time))
            activity.tvOrderCreateTime.setText(add_time);
        // A missing payment time shows a not-yet-paid text rather than leaving the layout
        // placeholder.
        if (AndroidUtils.isNotEmpty(payment_time))
            activity.tvOrderPayTime.setText(payment_time);
        else activity.tvOrderPayTime.setText("暂未支付");
        if (AndroidUtils.isNotEmpty(pay_sn))
            activity.tvOrderTraNum.setText(pay_sn);


        // is_invoice ends up either as the invoice type id in string form or as a fixed no-invoice
        // text. The switch below maps both to labels.
        String is_invoice = "";//发票类型

        String invoice_title_name = "";//发票抬头
        String invoice_status_name = "";//发票状态


        // An invoice_id of "0" is treated like missing invoice info. In that case is_invoice gets
        // the no-invoice text, which matches no numbered case, falls to default and hides the
        // detail rows.
        if (orderDetail.getInvoice_info() != null && !orderDetail.getInvoice_info().getInvoice_id().equals("0")) {
            InvoiceInfoBean invoice_info = orderDetail.getInvoice_info();
            if (invoice_info != null) {
                is_invoice = invoice_info.getType_id() + "";
                invoice_title_name = invoice_info.getTitle();//title是发票抬头名称
                invoice_status_name = invoice_info.getStatus_name();
            }else {
                is_invoice = "暂不需要发票";
            }

            // Types 4 to 7 carry a taxpayer id. The row is shown, then hidden again if the id is
            // empty.
            if (invoice_info.getType_id() == 4 || invoice_info.getType_id() == 5 || invoice_info.getType_id() == 6 || invoice_info.getType_id() == 7) {
                activity.rl_taxpayer.setVisibility(View.VISIBLE);
                String taxpayer_id = invoice_info.getTaxpayer_id();
                if (!TextUtils.isEmpty(taxpayer_id))//纳税人识别号
                    activity.tvTaxpayerId.setText(taxpayer_id);
                else
                    activity.rl_taxpayer.setVisibility(View.GONE);
            }


            // Types 5 and 6 also open the expanded block with the VAT company and receiver fields.
            // This sets the taxpayer id text again, this time without the empty check.
            if (invoice_info.getType_id() == 5 || invoice_info.getType_id() == 6) {
                activity.llZhanKai.setVisibility(View.VISIBLE);
                activity.tvTaxpayerId.setText(invoice_info.getTaxpayer_id());
                activity.tvSpecialVatAddress.setText(invoice_info.getSpecial_vat_address());
                activity.tvSpecialVatPhone.setText(invoice_info.getSpecial_vat_phone());
                activity.tvSpecialVatBank.setText(invoice_info.getSpecial_vat_bank());
                activity.tvSpecialVatBankAccount.setText(invoice_info.getSpecial_vat_bank_account());
                activity.tvReceiverName.setText(invoice_info.getSpecial_vat_receiver_name());
                activity.tvReceiverPhoto.setText(invoice_info.getSpecial_vat_receiver_photo());
                activity.tvReceiverAddress.setText(invoice_info.getSpecial_vat_receiver_address());
                activity.tvReceiverDetailAddress.setText(invoice_info.getSpecial_vat_receiver_detail_address());
            }
        }else {
            is_invoice = "暂不需要发票";
        }

        if (AndroidUtils.isNotEmpty(is_invoice)) {
            // Type "6" hides the address, phone and bank rows inside the block opened above. "2",
            // "0" and anything unmatched hide all invoice detail rows.
            switch (is_invoice) {
                case "2":
                    activity.tvInvoiceType.setText("暂不需要发票");
                    activity.rlContent.setVisibility(View.GONE);
                    activity.llZhanKai.setVisibility(View.GONE);
                    activity.llSpecialInvoice.setVisibility(View.GONE);
                    activity.rlStatus.setVisibility(View.GONE);
                    break;
                case "3":
                    activity.tvInvoiceType.setText("电子个人");
                    break;
                case "4":
                    activity.tvInvoiceType.setText("增值税普通发票");
                    break;
                case "5":
                    activity.tvInvoiceType.setText("增值税专用发票");
                    break;
                case "6":
                    activity.tvInvoiceType.setText("纸质发票-普票");
                    activity.rlAdress.setVisibility(View.GONE);
                    activity.rlTel.setVisibility(View.GONE);
                    activity.rlBankName.setVisibility(View.GONE);
                    activity.rlBankAccount.setVisibility(View.GONE);
                    break;
                case "7":
                    activity.tvInvoiceType.setText("电子发票（纸质）");
                    break;
                case "0":
                default:
                    activity.tvInvoiceType.setText("暂不需要发票");
                    activity.rlContent.setVisibility(View.GONE);
                    activity.llZhanKai.setVisibility(View.GONE);
                    activity.llSpecialInvoice.setVisibility(View.GONE);
                    activity.rlStatus.setVisibility(View.GONE);
                    break;
            }
        }



        // Title and status rows are hidden separately when their values are empty. This also
        // covers the no-invoice path, where both stay "".
        if (AndroidUtils.isNotEmpty(invoice_title_name))
            activity.tvInvoiceTitle.setText(invoice_title_name);//发票抬头
        else activity.rlTitle.setVisibility(View.GONE);
        if (AndroidUtils.isNotEmpty(invoice_status_name))
            activity.tvInvoiceStatus.setText(invoice_status_name);//发票状态
        else activity.rlStatus.setVisibility(View.GONE);

        // The invoice content text is the same goods-detail label for every type.
        activity.tvInvoiceContent.setText("商品明细");


        /* 商品清单*/
        int total = 0;
        // The total counts pieces, not lines: each line's num is added, so lines with num 1 and 3
        // give 4. The goods list must be non-null.
        List<OrderDetailBean.OrderGoodsListBean> orderGoodsList = orderDetail.getOrder_goods_list();
        for (OrderDetailBean.OrderGoodsListBean a : orderGoodsList) {
            total += a.getNum();
        }
        activity.tvTotalNum.setText("共" + total + "件商品，金额");
        //金额
        OrderDetailBean.AmountBean amount = orderDetail.getAmount();
        // Without an amount object, all money rows keep their layout text.
        if (amount != null) {
            //运费
            String freight = AndroidUtils.changeDouble2(amount.getFreight());

            //总减免金额

            double related = (amount.getActivity() - amount.getAllowance());
            // The reduction shown is the activity discount minus the allowance, floored at zero.
            // For example, activity 30 and allowance 50 give -20, which is shown as 0.
            if(related<0){
                related = 0;
            }
            String related1 = AndroidUtils.changeDouble2(related);//活动减免金额减去金贴替换金额

            //金贴替换
            String alowance = AndroidUtils.changeDouble2(amount.getAllowance());
            //优惠券
            String coupon = AndroidUtils.changeDouble2(amount.getCoupon());
            //商品金额
            String goodsAmount = AndroidUtils.changeDouble2(amount.getGoods());
            //实付
            String realPaid = AndroidUtils.changeDouble2(amount.getReal_paid());


            // Allowance, coupon and reduction carry a "-¥" prefix. Goods and freight carry a plain
            // "¥". All are formatted by AndroidUtils.changeDouble2.
            activity.tvOrderTotal.setText("¥" + goodsAmount);//商品金额
            activity.tvOrderFreight.setText("¥" + freight);//运费
            activity.tvOrderAllowance.setText("-¥" + alowance);//金贴替换
            activity.tvOrderCoupon.setText("-¥" + coupon);//优惠券
            activity.tvOrderReduce.setText("-¥" + related1);//减免
            // Orders that use points (exp above 0) show the points, plus cash only when real_paid
            // is above 0. For example, exp 500 with real_paid 0 shows the points alone, and with
            // 12.5 it appends the formatted cash and the yuan sign. The same text goes to both
            // payment fields.
            if (orderDetail.getExp() > 0) {
                if (amount.getReal_paid() <= 0) {
                    activity.tvOrderActualPay.setText(orderDetail.getExp() + "积分");//实际支付
                    activity.tvPayMoney.setText(orderDetail.getExp() + "积分");//实际支付
                } else {
                    activity.tvOrderActualPay.setText(orderDetail.getExp() + "积分" + "+" + realPaid + "元");//实际支付
                    activity.tvPayMoney.setText(orderDetail.getExp() + "积分" + "+" + realPaid + "元");//实际支付
                }
            } else {
                // Without points, both fields show real_paid with a ¥ prefix.
                activity.tvOrderActualPay.setText("¥" + realPaid);//实际支付
                activity.tvPayMoney.setText("¥" + realPaid);//实际支付
            }
        }


        String sh_desc = orderDetail.getAfter_sale_desc();

        int sh_count = orderDetail.getAfter_sale_count();

        String shUrl = orderDetail.getAfter_sale_url();
        // The after-sale row appears only when after_sale_count is above 0. Tapping it starts an
        // Intent carrying only the after-sale URL as data, so the system picks the handler from
        // the URI.
        if (sh_count > 0) {//售后
            activity.layoutSh.setVisibility(View.VISIBLE);
            activity.tvSh.setText(sh_desc);

            activity.layoutSh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(shUrl));
                    activity.startActivity(intent);
                }
            });
        }
        // Buttons are built last. setButton edits the bean's button list in place, so a second
        // call on the same bean starts from the already trimmed list.
        setButton();
    }

    /**
     * 转换发票
     */
    private String setInvoice() {
        // Returns which invoice action, if any, replaces the server's "invoice" button. Only
        // STATUS_RECEIVED orders get one. If an invoice is already chosen (info present and type
        // not 2), the result is "invoice_show" whatever invoice_apply_able says. If none is
        // chosen, the result is "invoice_apply" when invoice_apply_able is 1, else "". Every other
        // status gives "".
        InvoiceInfoBean invoice_info = orderDetail.getInvoice_info();
        int has_select_invoice = 0;
        // Type 2 counts as no invoice selected, the same as missing info.
        if (invoice_info == null || 2 == invoice_info.getType_id()) {
            has_select_invoice = 0;
        } else {
            has_select_invoice = 1;
        }

        String status_string = orderDetail.getStatus_string();
        int invoice_apply_able = orderDetail.getInvoice_apply_able();

        if (AndroidUtils.isNotEmpty(status_string) && "STATUS_RECEIVED".equals(status_string)) {
            if (invoice_apply_able == 1) {//待申请页
                if (has_select_invoice != 0) {
                    return "invoice_show";
                }
                return "invoice_apply";
            } else {//待展示页
                if (has_select_invoice != 0) {
                    return "invoice_show";
                }
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 设置详情的按钮状态
     */
    private void setButton() {

        LinearLayoutManager layoutManager;
        DetailBtnAdapter adapter;
        // Only a non-empty result replaces the server entry. The computed name goes to the end of
        // the list only if order_amount minus freight is above 0. For example, amount 10 and
        // freight 10 give 0, so the plain entry is removed and nothing takes its place.
        String invoiceButton = setInvoice();
        if (AndroidUtils.isNotEmpty(invoiceButton)) {
            // remove(Object) drops only the first "invoice" entry.
            if (orderDetail.getUseable_button_list().contains("invoice")) {
                orderDetail.getUseable_button_list().remove("invoice");
            }

            if (!invoiceButton.equals("invoice_hide")) {
                //订单金额扣除运费后大于0才添加发票按钮
                double order_amount = orderDetail.getOrder_amount();
                double freight = orderDetail.getFreight();
                if (order_amount - freight > 0)
                    orderDetail.getUseable_button_list().add(invoiceButton);
            }
        }

        List<String> useable_button_list = orderDetail.getUseable_button_list();
        List<String> moreButton = new ArrayList<>();
        // The row holds at most three buttons. From size 4 up, entries from index 3 onward move to
        // moreButton. Each remove(3) shifts the rest left, so the popup receives them in their
        // original order: with 6 entries, the old indices 3, 4 and 5 move and 0–2 stay.
        if (useable_button_list.size() >= 4) {
            activity.tvMore.setVisibility(View.VISIBLE);
            int count = useable_button_list.size();
            switch (count) {
                case 4:
                    moreButton.add(useable_button_list.remove(3));
                    break;
                case 5:
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    break;
                case 6:
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    break;
                case 7:
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    break;
                case 8:
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    moreButton.add(useable_button_list.remove(3));
                    break;
            }

        } else {
            activity.tvMore.setVisibility(View.GONE);
        }

        // The adapter gets the trimmed list, laid out horizontally in the activity's button
        // RecyclerView.
        adapter = new DetailBtnAdapter(activity, useable_button_list);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activity.recyclerViewButton.setLayoutManager(layoutManager);
        activity.recyclerViewButton.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos, String data) {
                // The name is looked up by position through getUseable_button_list() again, not
                // through the data argument or the local list.
                onOrderButton(orderDetail.getUseable_button_list().get(pos), orderDetail);
            }
        });

        // The popup gets the buttons moved out of the row above, and its items go through the same
        // onOrderButton dispatch.
        activity.tvMore.setOnClickListener(a -> {
            ActionMorePopWindow morePopWindow = new ActionMorePopWindow(activity, moreButton);
            // Popup entries pass their text straight to onOrderButton, so each entry's content
            // must be a button name the dispatch knows.
            morePopWindow.setOnItemMyListener((nid, content) -> {
                onOrderButton(content, orderDetail);
            });
            morePopWindow.showPop(a);
        });

    }

    /**
     * 商品信息
     */
    public void setGoodsMessage() {
        // Builds the goods list as a vertical RecyclerView. It reads only the goods list, order
        // number and status string from the bean, and does not depend on initView having run.
        GoodsDetailPackageAdapter adapter;
        LinearLayoutManager layoutManager;

        adapter = new GoodsDetailPackageAdapter(orderDetail.getOrder_goods_list(), activity, orderDetail.getOrder_sn(), orderDetail.getStatus_string());
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.rlGoods.setLayoutManager(layoutManager);
        activity.rlGoods.setAdapter(adapter);
    }


    /**
     * Fills the presell block with the deposit and final-payment windows and amounts. Each of the
     * four time strings is cut to its first 10 characters and shown as "(start-end)", so all four
     * must be at least 10 characters long. The amounts are concatenated with a ¥ prefix.
     */
    private void setYuShowContent(OrderDetailBean.PresellActivityBean presell_activity) {
        int deposit_paied = presell_activity.getDeposit_paied();
        int final_paied = presell_activity.getFinal_paied();
        String start_time = presell_activity.getStart_time();
        String end_time = presell_activity.getEnd_time();

        //尾款支付开始时间
        String pay_final_start_time = presell_activity.getPay_final_start_time();
        String pay_final_end_time = presell_activity.getPay_final_end_time();

        String depositStart = start_time.substring(0, 10);
        String depositEnd = end_time.substring(0, 10);
        String finalStart = pay_final_start_time.substring(0, 10);
        String finalEnd = pay_final_end_time.substring(0, 10);

        activity.tvDJTime.setText("(" + depositStart + "-" + depositEnd + ")");
        //定金价格
        activity.tv_despoit_money.setText("¥" + presell_activity.getDeposit_amount());

        activity.tvWkTime.setText("(" + finalStart + "-" + finalEnd + ")");

        //尾款金额
        activity.tvWeiMoney.setText("¥" + presell_activity.getPay_final_amount());
    }

    /**
     * Sets the three-step presell progress. Deposit paid with final unpaid checks the second step
     * and colours its label and the second connector red. Both paid checks the third step. Any
     * other combination, such as nothing paid, leaves the checkboxes and colours as they were. The
     * time rows get the full strings joined by a dash.
     */
    private void setYsState(OrderDetailBean.PresellActivityBean presell_activity) {
        int deposit_paied = presell_activity.getDeposit_paied();//定金是否付款 (1已付款,0未付款)
        int final_paied = presell_activity.getFinal_paied();//尾款是否付款 (1已付款,0未付款)
        String start_time = presell_activity.getStart_time();//定金支付开始时间
        String end_time = presell_activity.getEnd_time();//定金支付结束时间

        String pay_final_start_time = presell_activity.getPay_final_start_time();//尾款支付开始时间
        String pay_final_end_time = presell_activity.getPay_final_end_time();//尾款支付结束时间

        activity.tvDJTime.setText(start_time + "—" + end_time);
        activity.tvWkTime.setText(pay_final_start_time + "—" + pay_final_end_time);

        if (deposit_paied == 1 && final_paied == 0) {//已付定金
            activity.cbDj.setChecked(false);
            activity.cbWj.setChecked(true);
            activity.cbFh.setChecked(false);
            activity.tvZfW.setTextColor(activity.getResources().getColor(R.color.red_color));
            activity.tvZf.setTextColor(activity.getResources().getColor(R.color.gray13));
            activity.tvFh.setTextColor(activity.getResources().getColor(R.color.gray13));
            activity.view1.setBackgroundResource(R.color.gray13);
            activity.view2.setBackgroundResource(R.color.red_color);
        } else if (deposit_paied == 1 && final_paied == 1) {//已付定金和尾款
            activity.cbDj.setChecked(false);
            activity.cbWj.setChecked(false);
            activity.cbFh.setChecked(true);
            activity.tvFh.setTextColor(activity.getResources().getColor(R.color.red_color));
            activity.tvZfW.setTextColor(activity.getResources().getColor(R.color.gray13));
            activity.tvZf.setTextColor(activity.getResources().getColor(R.color.gray13));
            activity.view1.setBackgroundResource(R.color.gray13);
            activity.view2.setBackgroundResource(R.color.red_color);
        }

    }

    /*** 开发票*/
    private void showInvoice(OrderDetailBean result, String total_fee) {
        // With no invoice info, nothing opens. Type 2 opens InvoiceFragment in state 1 with the
        // order number, the given fee and the user's invoice history. Every other type opens
        // InvoiceStateDialog with the first entry of the invoice list, or null when that list is
        // missing or empty.
        InvoiceFragment newInstance;

        InvoiceInfoBean invoice_info;
        invoice_info = result.getInvoice_info();
        List<InvoiceStateBean> invoice_state_list;
        invoice_state_list = result.getInvoice_list();
        InvoiceStateBean invoiceStateBean = null;
        if (invoice_state_list != null && invoice_state_list.size() > 0) {
            invoiceStateBean = invoice_state_list.get(0);
        }
        if (invoice_info != null) {
            int type_id = invoice_info.getType_id();
            String invoice_order_id = result.getOrder_sn();
            if (type_id == 2) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                newInstance = InvoiceFragment.newInstance();
                newInstance.setState(1, invoice_order_id, total_fee);
                newInstance.setInvoiceHistory(result.getUser_invoice_list());
                newInstance.show(fragmentManager, "show");
            } else {
                InvoiceStateDialog invoiceDialog = new InvoiceStateDialog(activity, result.getInvoice_info(), result.getOrder_sn(), invoiceStateBean);
                invoiceDialog.show();
                // setInvoiceInfo is called after show(), on the dialog already on screen.
                invoiceDialog.setInvoiceInfo();
            }
        }
    }

    /***物流追踪*/
    private void getTrack(String ordrSn) {
        // Posts user id, sign and order number. FreightActivity opens only when the first returned
        // entry has at least one trace line. Otherwise a toast says there is no logistics info. On
        // a server error, the server's message is shown.
        HttpManager httpManager = new HttpManager();
        Map<String, String> pamas = new HashMap<>();
        pamas.put("user_id", "" + SharedPreferencesUtils.getUserId(activity));
        pamas.put("sign", SharedPreferencesUtils.getSign(activity));
        pamas.put("order_sn", ordrSn);

        httpManager.orderGetTrack(pamas, new Callback<TrackBean>() {
            @Override
            public void getData(TrackBean bean) {
                if (bean.getList().size() > 0
                        && bean.getList().get(0).getLogistic_trace().getTrace_list().size() > 0) {
                    // FreightActivity receives the order number under the extra "orderSn", not
                    // "order_sn".
                    activity.startActivity(new Intent(activity, FreightActivity.class).putExtra("orderSn", ordrSn));
                } else {
                    ToastUtils.showShortToast(activity, "暂无物流信息");
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtils.showShortToast(activity, msg);
            }
        });
    }

    /*** 按钮点击事件*/
    private void onOrderButton(String text, OrderDetailBean result) {

        // Dispatches by button name, and names not listed do nothing. Cancel and confirm-receipt
        // ask first. The three payment names fetch payment popup data. The rest open a screen or
        // dialog, or show a toast.
        switch (text) {
            case "cancel":
                new AlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg("确定取消吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request URL comes from ApiTerm.getCommonUrl with the app
                                // version name, the device IMEI from PhoneUtils and the API method
                                // name. The form body carries user_id, sign and order_sn.
                                String order_sn_c = result.getOrder_sn();
                                String ima_c = PhoneUtils.getSingleIMEI(activity);
                                String url_c = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(activity), ima_c, "Order.cancel");

                                BaseRequest baseRequest_c = new BaseRequest(url_c, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Order_Cancel orderCancel = activity.gson.fromJson(response, Order_Cancel.class);

                                        // Status 200 with is_done 1 shows success, posts
                                        // Event(999) and closes the screen. Status 200 with any
                                        // other is_done shows nothing. Any other status shows the
                                        // server's message.
                                        if (orderCancel.getStatus() == 200) {
                                            if (orderCancel.getResult().getIs_done() == 1) {
                                                ToastUtils.showShortToast(activity, "取消成功");
                                                EventBus.getDefault().post(new Event(999));
                                                activity.finishActivity();
                                            }
                                        } else {
                                            ToastUtils.showShortToast(activity, orderCancel.getMessage());
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
                                    }
                                });
                                Map<String, String> map_c = new HashMap<>();
                                map_c.put("user_id", SharedPreferencesUtils.getUserId(activity) + "");
                                map_c.put("sign", SharedPreferencesUtils.getSign(activity));
                                map_c.put("order_sn", order_sn_c);
                                // The body is attached after the request is built and before
                                // VolleyControl queues it.
                                baseRequest_c.setBody(map_c);
                                VolleyControl.addRequest(baseRequest_c);
                            }
                        }).show();
                break;
            case "buy_again":
                // Joins every goods line's order_goods_id with commas and drops the trailing
                // comma, so ids 11 and 12 give "11,12". There must be at least one line: with
                // none, the end index is -1 and substring throws.
                StringBuilder stringBuilder = new StringBuilder();
                List<OrderDetailBean.OrderGoodsListBean> order_goods_list = result.getOrder_goods_list();
                for (OrderDetailBean.OrderGoodsListBean a : order_goods_list) {
                    stringBuilder.append(a.getOrder_goods_id() + ",");
                }
                String orderGoodsIds = stringBuilder.substring(0, stringBuilder.length() - 1);
                Intent intent1 = new Intent("newCar_info");
                intent1.putExtra("newCar_info", orderGoodsIds);
                // The "newCar_info" broadcast goes out before the buyAgain request is queued. It
                // does not wait for the server.
                activity.sendBroadcast(intent1, null);
                String order_sn = result.getOrder_sn();

                String ima = PhoneUtils.getSingleIMEI(activity);
                String url = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(activity), ima, "Order.buyAgain");

                BaseRequest baseRequest = new BaseRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any response body opens ShopCarTwoActivity. The reply is not parsed or
                        // checked.
                        Intent intent = new Intent(activity, ShopCarTwoActivity.class);
                        activity.startActivity(intent);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int userId1 = SharedPreferencesUtils.getUserId(activity);
                String sign1 = SharedPreferencesUtils.getSign(activity);
                Map<String, String> map = new HashMap<>();
                map.put("user_id", userId1 + "");
                map.put("sign", sign1);
                map.put("order_sn", order_sn);
                baseRequest.setBody(map);
                VolleyControl.addRequest(baseRequest);
                break;


            case "confirm_receipt":
                new AlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg("确定签收吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts Order.receiveConfirm only after the user confirms. A
                                // non-200 reply shows the server message, and a network failure
                                // shows a fixed text.
                                String order_sn1 = result.getOrder_sn();
                                String ima0 = PhoneUtils.getSingleIMEI(activity);
                                String url0 = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(activity) + "", ima0, "Order.receiveConfirm");

                                BaseRequest baseRequest = new BaseRequest(url0, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        ViewHistoryClean reDatas = activity.gson.fromJson(response, ViewHistoryClean.class);

                                        if (reDatas.getStatus() == 200) {
                                            // The held orderDetail is stale now; Event(999)
                                            // makes the screen fetch the order again.
                                            EventBus.getDefault().post(new Event(999));
                                        } else {
                                            ToastUtils.showShortToast(activity, reDatas.getMessage());
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
                                    }
                                });
                                int userId0 = SharedPreferencesUtils.getUserId(activity);
                                String sign0 = SharedPreferencesUtils.getSign(activity);
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", userId0 + "");
                                map.put("sign", sign0);
                                map.put("order_sn", order_sn1);
                                baseRequest.setBody(map);
                                VolleyControl.addRequest(baseRequest);
                            }
                        }).show();
                break;

            case "logistics_tracking":
                // Logistics goes through getTrack, which decides between opening the tracking
                // screen and showing a toast.
                getTrack(result.getOrder_sn());
                break;

            case "pay_final":
                // pay_final, pay and pay_deposit all request Order.paymentPopup with the same
                // three body fields. The parsed reply is kept in activity.order_payMentPopup
                // before PayDialog opens. A non-200 status opens nothing.
                String order_sn_9 = result.getOrder_sn();
                String ima_9 = PhoneUtils.getSingleIMEI(activity);
                String url_9 = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(activity), ima_9, "Order.paymentPopup");

                BaseRequest baseRequest_9 = new BaseRequest(url_9, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        activity.order_payMentPopup = activity.gson.fromJson(response, Order_PayMentPopup.class);
                        if (activity.order_payMentPopup.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(activity, "订单详情页");
                            payDialog.setOrder_payMentPopup(activity.order_payMentPopup);
                            payDialog.show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int userId_9 = SharedPreferencesUtils.getUserId(activity);
                String sign_9 = SharedPreferencesUtils.getSign(activity);
                Map<String, String> map_9 = new HashMap<>();
                map_9.put("user_id", userId_9 + "");
                map_9.put("sign", sign_9);
                map_9.put("order_sn", order_sn_9);
                baseRequest_9.setBody(map_9);
                VolleyControl.addRequest(baseRequest_9);
                break;
            case "pay":

                String order_sn_8 = result.getOrder_sn();
                String ima_8 = PhoneUtils.getSingleIMEI(activity);
                String url_8 = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(activity), ima_8, "Order.paymentPopup");

                BaseRequest baseRequest_8 = new BaseRequest(url_8, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("ff" + response);
                        activity.order_payMentPopup = activity.gson.fromJson(response, Order_PayMentPopup.class);

                        if (activity.order_payMentPopup.getStatus() == 200) {
                            // Of the three payment names, only pay passes the order's points (exp)
                            // to PayDialog.
                            PayDialog payDialog = new PayDialog(activity, orderDetail.getExp(), "订单详情页");
                            payDialog.setOrder_payMentPopup(activity.order_payMentPopup);
                            payDialog.show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Of the three payment names, only pay shows a toast when the request
                        // fails.
                        ToastUtils.showShortToast(activity, "网络异常，请稍后重试");
                    }
                });

                int userId_8 = SharedPreferencesUtils.getUserId(activity);
                String sign_8 = SharedPreferencesUtils.getSign(activity);
                Map<String, String> map_8 = new HashMap<>();
                map_8.put("user_id", userId_8 + "");
                map_8.put("sign", sign_8);
                map_8.put("order_sn", order_sn_8);
                baseRequest_8.setBody(map_8);
                VolleyControl.addRequest(baseRequest_8);
                break;
            case "invoice_apply":
            case "invoice_show":
                // The fee passed on is order_amount minus freight, in two decimals. It is the same
                // difference that decides whether the invoice button is added.
                showInvoice(result, MathUtils.doublePoint2(result.getOrder_amount() - result.getFreight()));
                break;
            // Before the final-payment window, this name only shows a toast and makes no request.
            case "pay_final_no":
                ToastUtils.showShortToast(activity, "未到付尾款时间,请耐心等待");
                break;
            case "pay_deposit":

                String order_sn_6 = result.getOrder_sn();
                String ima_6 = PhoneUtils.getSingleIMEI(activity);
                String url_6 = ApiTerm.getCommonUrl(AppUtils.getCurrentAppVerName(activity), ima_6, "Order.paymentPopup");

                BaseRequest baseRequest_6 = new BaseRequest(url_6, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        activity.order_payMentPopup = activity.gson.fromJson(response, Order_PayMentPopup.class);
                        if (activity.order_payMentPopup.getStatus() == 200) {
                            PayDialog payDialog = new PayDialog(activity, "订单详情页");
                            payDialog.setOrder_payMentPopup(activity.order_payMentPopup);
                            payDialog.show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                int userId_6 = SharedPreferencesUtils.getUserId(activity);
                String sign_6 = SharedPreferencesUtils.getSign(activity);
                Map<String, String> map_6 = new HashMap<>();
                map_6.put("user_id", userId_6 + "");
                map_6.put("sign", sign_6);
                map_6.put("order_sn", order_sn_6);
                baseRequest_6.setBody(map_6);
                VolleyControl.addRequest(baseRequest_6);
                break;

            case "get_certificate":
                String order_sn_4 = result.getOrder_sn();

                // LookSanZhengActivity receives the order number under the extra "order_sn".
                Intent intent = new Intent(activity, LookSanZhengActivity.class);
                intent.putExtra("order_sn", order_sn_4);
                activity.startActivity(intent);
                break;
            case "sales_slip_url":
                // SalesSlipUrlDialog is built from activity.mContext, not from the activity
                // itself.
                new SalesSlipUrlDialog(activity.mContext, result.getOrder_sn()).show();
                break;

            case "after_sale_apply":
                String order_sn_1 = result.getOrder_sn();

                // AfterSaleActivity receives the order number under "order_sn", the same key the
                // certificate screen uses.
                Intent intent0 = new Intent(activity, AfterSaleActivity.class);
                intent0.putExtra("order_sn", order_sn_1);
                activity.startActivity(intent0);
                break;
        }
    }
}
