/*
 * Lets the user pick which items of an order to put into an after-sale request, and how many of
 * each, then opens the upload screen with that choice. The items come from the hosting
 * AfterSaleActivity. Each item's selected flag and refund quantity live on its bean, so the
 * fragment's listeners and the adapter's rows share that state. Every change goes through
 * update(), which recomputes the money and quantity totals, syncs the select-all icon and redraws
 * the rows unless a quantity is being typed. Confirm needs at least one selected item and a
 * positive total, may first show an invoice notice, and then goToSale packs the selection into
 * intent extras.
 */
package com.tellerex.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.AfterSaleActivity;
import com.tellerex.shop.activity.UploadAftersaleActivity;
import com.tellerex.shop.base.BaseFragment;
import com.tellerex.shop.bean.AfterSaleBean;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.GlideUtil;

import java.util.Iterator;
import java.util.List;

/**
 * Fragment holding the item list, the select-all row and the bottom bar with the running total and
 * confirm button.
 */
public class AfterSale_GoodsFragment extends BaseFragment {

    @BindView(R.id.btn_select_all)
    ImageView btn_select_all;
    @BindView(R.id.money_counter)
    TextView moneyCounter;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.common_info)
    TextView commonInfo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;

    @BindView(R.id.listview)
    ListView listview;
    AfterSaleActivity mActivity;
    List<AfterSaleBean.ListBean> beanList;

    boolean isSelectAll = false;
    boolean isHaveJxq = false;
    private boolean isTyping = false;
    MyAdapter myAdapter;
    Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_choice_aftersale_goods, container, false);
        ButterKnife.bind(this, view);
        mActivity = (AfterSaleActivity) getActivity();
        beanList = mActivity.getListBeans();
        // status is read before any listener or row is built, because both the select-all handler
        // and getView branch on whether it is 10.
        status = mActivity.getStatus();
        totalAmount = mActivity.getTotalAmount();
        // Resets every bean's selection, so the screen opens with nothing chosen whatever flags
        // the shared beans carried.
        for (AfterSaleBean.ListBean bean : beanList) {
            bean.setSelected(false);
        }
        isSelectAll = false;
        myAdapter = new MyAdapter(getActivity(), beanList);
        listview.setAdapter(myAdapter);
        // Shows at most one promotion-label dialog before the user interacts with the list.
        isShowToast();
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != beanList) {
                    isSelectAll = !isSelectAll;
                    if (isSelectAll) {
                        btn_select_all.setImageDrawable(getActivity().getApplicationContext().getDrawable(R.mipmap.select_2));
                    } else {
                        btn_select_all.setImageDrawable(getActivity().getApplicationContext().getDrawable(R.mipmap.select_1));
                    }
                    // With status 10 every bean follows the toggle. Otherwise goods_type 1 beans
                    // are forced unselected and raise isHaveJxq.
                    if (status == 10) {
                        for (AfterSaleBean.ListBean bean : beanList) {
                            bean.setSelected(isSelectAll);
                        }
                    } else {
                        for (AfterSaleBean.ListBean bean : beanList) {
                            if (bean.getGoods_type() == 1) {
                                bean.setSelected(false);
                                isHaveJxq = true;
                            } else {
                                bean.setSelected(isSelectAll);
                            }
                        }
                    }

                    // The toast fires only when turning select-all on, so the user sees why some
                    // items stayed unticked.
                    if (isSelectAll && isHaveJxq) {
                        ToastUtils.showShortToast(getActivity(), "特惠商品，不支持售后");
                    }

                    // update recounts the selection and overwrites isSelectAll. With 3 beans of
                    // which one is type 1, turning select-all on selects 2, so 2 != 3 and
                    // isSelectAll falls back to false and the icon reverts.
                    update();
                }
            }
        });

        // For status 10 the select-all handler runs once to select every bean, and then the row is
        // disabled so the selection can't be undone. The title text states that only a whole-order
        // refund is allowed here.
        if (status == 10) {
            llSelectAll.performClick();
            llSelectAll.setEnabled(false);
            title.setText("请注意: 未发货的订单，只支持整单退款");
            title.setTextColor(Color.parseColor("#E40073"));
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isHave = false;
                for (AfterSaleBean.ListBean bean : beanList) {
                    if (bean.isSelected()) {
                        isHave = true;
                    }
                }
                // count_money is the total from the last update(). A selection that adds up to 0
                // is rejected with the same toast as an empty one.
                if (!isHave || count_money <= 0) {
                    ToastUtils.showShortToast(getActivity(), "请选择至少一个商品");
                } else {


                    // When invoice_msg is present with code 1, its message must be acknowledged
                    // first. Only the positive button continues to goToSale, and cancel just
                    // closes the dialog.
                    if (mActivity.getAftersale_apply().getInvoice_msg() != null && mActivity.getAftersale_apply().getInvoice_msg().getCode()==1) {
                        final AlertDialog dialog = new AlertDialog(getActivity());
                        dialog.builder();
                        dialog.setTitle("提示");
                        dialog.setMsg(mActivity.getAftersale_apply().getInvoice_msg().getMessage());
                        dialog.setCancelable(false);
                        dialog.setNegativeButton("取消", (v1) -> {
                            dialog.dismiss();
                        });
                        dialog.setPositiveButton("我已知晓", (v1 -> {
                            dialog.dismiss();
                            goToSale();
                        }));
                        dialog.show();
                    }else{
                        goToSale();
                    }

                }
            }
        });
        return view;
    }

    /**
     * Order total from the activity. update() shows it instead of the computed sum when every item
     * is selected at its full refundable quantity, unless it is 0.0.
     */
    private double totalAmount;

    /**
     * Only reached from confirm after at least one bean was found selected, so both builders hold
     * at least one entry before the trailing comma is cut.
     */
    private void goToSale() {

        Intent intent = new Intent(getActivity(), UploadAftersaleActivity.class);
        intent.putExtra("reason_list", gson.toJson(mActivity.getAftersale_apply().getReason_list()));
        intent.putExtra("order_sn", mActivity.getAftersale_apply().getOrder_sn());
        intent.putExtra("isOnlyMoney",mActivity.getAftersale_apply().getOrder_sn());

        // Both strings are built by hand. num maps order_goods_id to quantity, and goods lists
        // name and spec id values in turn, each quoted and followed by a comma. Ids 5 (qty 2) and
        // 7 (qty 1) give {"5":"2","7":"1"}.
        StringBuilder num = new StringBuilder("{");
        StringBuilder goods = new StringBuilder("{");
        for (AfterSaleBean.ListBean bean : beanList) {
            if (bean.isSelected()) {
                num.append("\"" + bean.getOrder_goods_id() + "\":");
                num.append("\"" + bean.getRefund_able_num() + "\",");
                goods.append("\"" + bean.getGoods_name() + "\","); //商品名称
                goods.append("\"" + bean.getGoods_spec_id() + "\",");//规格id

            }
        }
        // Drops the last trailing comma and closes the brace.
        String result = num.substring(0, num.length() - 1) + "}";
        String goodsName = goods.substring(0, goods.length() - 1) + "}";

        intent.putExtra("refund_order_track", goodsName);
        intent.putExtra("refund_order_goods", result);
        intent.putExtra("maxMoney", "" + count_money);
        intent.putExtra("type", mActivity.type);
        // Request code 1 matches the check in onActivityResult that finishes the hosting activity
        // on RESULT_OK.
        startActivityForResult(intent, 1);

    }

    private Thread mThread;

    /**
     * Builds a new row for every position and ignores convertView. Each row's listeners capture
     * only that row's bean and maxNum, and a redraw replaces them.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        List<AfterSaleBean.ListBean> beanList;

        public MyAdapter(Context context, List<AfterSaleBean.ListBean> beanList) {
            this.context = context;
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            if (beanList == null) {
                return 0;
            } else {
                return beanList.size();
            }

        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RelativeLayout inflate = (RelativeLayout) View.inflate(context, R.layout.moudle_car_item, null);

            AfterSaleBean.ListBean bean = beanList.get(position);
            // Upper bound for the refund quantity: bought minus already in after-sale. num 5 with
            // after_sale_num 2 gives 3.
            int maxNum = bean.getNum() - bean.getAfter_sale_num();
            RelativeLayout selectLayout = inflate.findViewById(R.id.select_layout);
            ImageView selectImg = inflate.findViewById(R.id.select_img);
            TextView tvZp = inflate.findViewById(R.id.tvZp);
            TextView tvGoodsType = inflate.findViewById(R.id.tvGoodsType);
            TextView tvGiftText = inflate.findViewById(R.id.tv_gift_text);
            TextView textName = inflate.findViewById(R.id.text_name);
            TextView textMoney = inflate.findViewById(R.id.text_money);
            EditText editText = inflate.findViewById(R.id.edt_counter);
            ImageButton btnMinus = inflate.findViewById(R.id.btn_minus);
            ImageButton btnPlus = inflate.findViewById(R.id.btn_plus);
            ImageView img = inflate.findViewById(R.id.photo_img);
            double price = bean.getPrice();
            // The text is set before the watcher is attached, so this initial fill never runs the
            // watcher's logic.
            editText.setText(String.valueOf(bean.getRefund_able_num()));

            String image = bean.getImage();
            GlideUtil.showFeight(context, image, img);

            // A goods_price of 0 shows the gift label. tvZp is hidden in both branches.
            if (bean.getGoods_price() == 0) {
                tvZp.setVisibility(View.GONE);
                tvGiftText.setVisibility(View.VISIBLE);
            } else {
                tvZp.setVisibility(View.GONE);
                tvGiftText.setVisibility(View.GONE);
            }

            /**
             * 商品类型 1特惠商品 2套餐 3积分兑换*/
            if (bean.getGoods_type() == 1) {
                tvGoodsType.setVisibility(View.VISIBLE);
                tvGoodsType.setText("特惠商品");
            } else if (bean.getGoods_type() == 2) {
                tvGoodsType.setVisibility(View.VISIBLE);
                tvGoodsType.setText("套餐");

            } else if (bean.getGoods_type() == 3) {
                tvGoodsType.setVisibility(View.VISIBLE);
                tvGoodsType.setText("积分兑换");
            }

            // Type 3 items show points plus cash, and every other type shows cash only.
            if (bean.getGoods_type() == 3) {
                textMoney.setText(bean.getExp() + "积分+" + AndroidUtils.changeDouble2(price) + "元");
            } else {
                textMoney.setText("¥" + AndroidUtils.changeDouble2(price));
            }


            textName.setText(bean.getGoods_name());
            // Status 10 locks the whole row. For type 1 the select area stays clickable so its
            // toast can show, but the quantity controls are locked. Other types keep the layout's
            // defaults.
            if (status == 10) {
                selectLayout.setEnabled(false);
                btnMinus.setEnabled(false);
                btnPlus.setEnabled(false);
                editText.setEnabled(false);
            } else {
                if (bean.getGoods_type() == 1) {
                    selectLayout.setEnabled(true);
                    btnMinus.setEnabled(false);
                    btnPlus.setEnabled(false);
                    editText.setEnabled(false);
                }
            }


            selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 items can't be toggled. Any other tap flips the bean's flag and runs
                    // update(), which redraws this row with the new icon.
                    if (bean.getGoods_type() == 1) {
                        ToastUtils.showShortToast(getActivity(), "特惠商品，不支持售后");
                    } else {
                        bean.setSelected(!bean.isSelected());
                        update();
                    }
                }
            });


            if (bean.isSelected()) {
                selectImg.setImageDrawable(context.getDrawable(R.mipmap.select_2));
            } else {
                selectImg.setImageDrawable(context.getDrawable(R.mipmap.select_1));
            }


            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Changes while the field lacks focus are ignored, so programmatic setText
                    // from the plus and minus buttons does not run this logic.
                    if (!editText.hasFocus()) { //没有焦点不触发任何动作
                        return;
                    }
                    // The watcher is detached while it corrects the text, so its own setText calls
                    // don't re-enter it. It is reattached at the end.
                    editText.removeTextChangedListener(this);
                    String numStr = editText.getText().toString();
                    // Strips one leading zero only. "05" becomes "5", "0" becomes empty and is
                    // skipped, and "00" becomes "0", which the lower bound then raises to 1.
                    if (numStr.startsWith("0")) {
                        numStr = numStr.replaceFirst("0", "");
                    }

                    if (AndroidUtils.isNotEmpty(numStr)) {
                        try {
                            int i = Integer.parseInt(numStr);
                            // Clamps to [1, maxNum]. With maxNum 3, typing 9 shows a toast and
                            // rewrites the field to 3.
                            if (i > maxNum) {
                                ToastUtils.showShortToast(getActivity().getApplicationContext(), "无法选择高于购买数量");
                                i = maxNum;
                                editText.setText("" + i);
                            } else {
                                if (i < 1) {
                                    ToastUtils.showShortToast(getActivity().getApplicationContext(), "不能低于一个单位");
                                    i = 1;
                                    editText.setText("" + i);
                                }
                            }

                            bean.setRefund_able_num(i);
                            // isTyping suppresses notifyDataSetChanged inside update(). Rebuilding
                            // the rows would otherwise replace the EditText being typed in.
                            isTyping = true;
                            update();
                            isTyping = false;
                        } catch (NumberFormatException e) {


                        }
                    }
                    editText.addTextChangedListener(this);
                }
            });

            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i;
                    try {
                        i = Integer.parseInt(editText.getText().toString());
                        // The field is rewritten only while the incremented value stays within
                        // maxNum. At 3 with maxNum 3 it shows a toast and keeps 3.
                        if (++i <= maxNum) {
                            editText.setText("" + i);
                        } else
                            ToastUtils.showShortToast(getActivity().getApplicationContext(), "无法选择高于购买数量");

                    } catch (NumberFormatException e) {
                        // Unparsable text resets to 1. The finally block then stores whatever the
                        // field holds and recomputes the totals.
                        editText.setText("1");
                    } finally {
                        bean.setRefund_able_num(Integer.parseInt(editText.getText().toString()));
                        update();
                    }

                }
            });

            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i;
                    try {
                        i = Integer.parseInt(editText.getText().toString());
                        // Mirrors the plus button with 1 as the floor. At 1 it shows a toast and
                        // leaves the value unchanged.
                        if (--i >= 1)
                            editText.setText("" + i);
                        else
                            ToastUtils.showShortToast(getActivity().getApplicationContext(), "不能低于一个单位");

                    } catch (NumberFormatException e) {
                        editText.setText("1");
                    } finally {
                        bean.setRefund_able_num(Integer.parseInt(editText.getText().toString()));
                        update();
                    }
                }
            });

            return inflate;
        }


    }

    /**
     * Shows msg in a non-cancelable dialog with a single confirm button.
     */
    private void isShowInvoiceToast(String msg){
        new AlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg(msg)
                .setCancelable(false)
                .setPositiveButton("确定", null).show();
    }

    /**
     * Scans every label of every item. Each match overwrites message, so the text from the last
     * matching label wins. If the first item's last label is "赠品" and the second item's is "今日秒杀",
     * the sale-item warning is shown. At most one dialog appears.
     */
    private void isShowToast() {

        boolean show = false;
        String message = "";
        for (AfterSaleBean.ListBean item : beanList) {
            for (String arr : item.getPromotion_labels()) {
                if (arr.equals("限时特价") || arr.equals("今日秒杀")) {
                    message = "请注意您的订单内包含秒杀或特惠商品，该商品无法进行售后";
                    show = true;
                } else if (arr.equals("赠品")) {
                    message = "您当前订单内包含赠品，如需售后请注意赠品也需要寄回~";
                    show = true;
                }
            }
        }

        if (show) {
            new AlertDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", null).show();
        }

    }

    /**
     * Copied from the activity in onCreateView. The value 10 locks selection to the whole order.
     */
    private int status;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Success from the upload screen started in goToSale closes the hosting activity.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
        mHandler = new Handler();
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                setData();
            }
        };
    }

    private void setData() {


        mThread.start();


    }

    double count_money;

    /**
     * Recomputes the selected count, the quantity and the money total from the beans, and
     * refreshes the list (not while a quantity is being typed) and the bottom bar.
     */
    private void update() {
        // Message 0 shows loadingDialog and message 1, sent at the end, dismisses it. Both are
        // queued on mHandler rather than handled inside this call.
        mHandler.sendEmptyMessage(0);
        int count = 0;
        int refundCou = 0;
        boolean isAll = true;
        count_money = 0;
        if (!isTyping) {
            myAdapter.notifyDataSetChanged();
        }
        for (AfterSaleBean.ListBean item : beanList) {
            if (item.isSelected()) {
                refundCou += item.getRefund_able_num();
                count++;

                // isAll stays true only if every bean is selected at its full refundable quantity
                // (num minus after_sale_num).
                if (item.getRefund_able_num() != (item.getNum() - item.getAfter_sale_num())) {
                    isAll = false;
                }

                // Price times quantity per selected bean. Prices 10 with qty 2 and 5 with qty 1
                // sum to 25.
                count_money += item.getPrice() * Double.valueOf(item.getRefund_able_num());
            } else {
                isAll = false;
            }
        }
        // Select-all is derived from the count, so toggling the last unselected item by hand also
        // turns the icon on.
        if (count == beanList.size()) {
            isSelectAll = true;
            btn_select_all.setImageDrawable(getActivity().getApplicationContext().getDrawable(R.mipmap.select_2));
        } else {
            isSelectAll = false;
            btn_select_all.setImageDrawable(getActivity().getApplicationContext().getDrawable(R.mipmap.select_1));
        }
        LogUtils.i("wdw", isSelectAll + "==" + isAll);
        // With everything fully selected the order total replaces the summed amount. Two items
        // summing to 20 with totalAmount 18 show 18.
        if (isSelectAll && isAll) {
            if (0.0 != totalAmount) {
                count_money = totalAmount;
            }
        }


        moneyCounter.setText("¥" + AndroidUtils.changeDouble2(count_money));
        // The button shows the summed refund quantity, not the number of selected items.
        btnConfirm.setText("确定（" + refundCou + ")");
        mHandler.sendEmptyMessage(1);
    }


    private static final String TAG = "AfterSale_GoodsFragment";
    /**
     * Created when the fragment is constructed and bound to that thread's looper. It maps message
     * 0 to showing loadingDialog and 1 to dismissing it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadingDialog.show();
                    break;
                case 1:
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

}
