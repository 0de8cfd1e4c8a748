/*
 * Shows the refund and after-sale entry screen for one order. onCreate reads order_sn from the
 * intent and asks HttpManager.afterSale for that order's after-sale data. Both option rows stay
 * unclickable until the response arrives. The success callback fills the return-address views,
 * stores the response, goods list, status and total amount in fields read through the public
 * getters, and decides whether the return-address block and notice are shown. Tapping either
 * option records type "1" or "2", hides the base layout and stacks an AfterSale_GoodsFragment in
 * the container, and onBackPressed reverses that visibility swap before popping.
 */
package com.tellerex.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.AfterSaleBean;
import com.tellerex.shop.fragment.AfterSale_GoodsFragment;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AndroidUtils;
import com.tellerex.shop.utils.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 退款与售后
 * 金额退款        仅退款
 */
public class AfterSaleActivity extends BaseActivity {

    private static final String TAG = "AfterSaleActivity";
    @BindView(R.id.quick_link)
    RelativeLayout quickLink;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.jintuikuan_layout)
    RelativeLayout jintuikuanLayout;
    @BindView(R.id.tuihuotuikuan_layout)
    RelativeLayout tuihuotuikuanLayout;
    @BindView(R.id.rl_sale_return)
    RelativeLayout rlSaleReturnLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mobile)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.zip_code)
    TextView zipCode;
    @BindView(R.id.base_layout)
    RelativeLayout baseLayout;
    @BindView(R.id.after_sale_fragmentbase)
    FrameLayout afterSaleFragmentbase;
    @BindView(R.id.btn_sale_copy)
    TextView btnSaleCopy;
    /**
     * Created in onCreate before getData runs, because the request goes through it.
     */
    HttpManager manager;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    /**
     * Null until the afterSale request succeeds, which is why onViewClicked checks it before
     * reading the address.
     */
    AfterSaleBean aftersale_apply;
    /**
     * Goods from the response, minus one goods_spec_id -1 entry when the order is delivered.
     */
    List<AfterSaleBean.ListBean> listBeans;
    /**
     * Copied from the response status in the success callback, and the public setter lets other
     * code overwrite it.
     */
    private int status;
    /**
     * Taken from the response total_amount, and 0.0 until the request succeeds.
     */
    private double totalAmount;

    /**
     * Public, and stays "0" until one of the two option rows is tapped.
     */
    public String type = "0"; //1马上退款 2申请退货  这个是去Fragment 的标识

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AfterSaleBean getAftersale_apply() {
        return aftersale_apply;
    }

    public List<AfterSaleBean.ListBean> getListBeans() {
        return listBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        // May be null if the intent lacks the extra, and it is passed to the request unchanged.
        String order_sn = getIntent().getStringExtra("order_sn");
        manager = new HttpManager();
        getData(order_sn);

        // Closes the activity directly, without going through onBackPressed.
        toolbar.setNavigationOnClickListener(view -> finish());

        jintuikuanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化页面
                baseLayout.setVisibility(View.GONE);
                type = "1";
                afterSaleFragmentbase.setVisibility(View.VISIBLE);
                //加载页面!
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The fragment is added rather than replaced and put on the back stack, so the
                // back button pops it and onBackPressed shows the base layout again.
                fragmentTransaction.add(R.id.after_sale_fragmentbase, new AfterSale_GoodsFragment(), "tag_after_sale");
                fragmentTransaction.addToBackStack("tag_after_sale");
                fragmentTransaction.commit();
            }
        });


        tuihuotuikuanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first option; only the type value differs, and here it is set
                // before the layouts are swapped.
                type = "2";
                baseLayout.setVisibility(View.GONE);
                afterSaleFragmentbase.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.after_sale_fragmentbase, new AfterSale_GoodsFragment(), "tag_after_sale");
                fragmentTransaction.addToBackStack("tag_after_sale");
                fragmentTransaction.commit();
            }
        });

        // Must come after the setOnClickListener calls, because setting a listener makes a view
        // clickable again; the rows are re-enabled only when the after-sale data arrives.
        jintuikuanLayout.setClickable(false);
        tuihuotuikuanLayout.setClickable(false);
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    private void getData(String order_sn) {
        Logger.e("AfterSaleActivity");
        Map map = new HashMap<>();
        // The user id is turned into a string by concatenation before it goes into the map.
        map.put("user_id", com.example.lib_common.utils.SharedPreferencesUtils.getUserId(AfterSaleActivity.this) + "");
        map.put("sign", SharedPreferencesUtils.getSign(AfterSaleActivity.this));
        map.put("order_sn", order_sn);
        manager.afterSale(map, new Callback<AfterSaleBean>() {
            @Override
            public void getData(AfterSaleBean result) {
                aftersale_apply = result;
                name.setText(aftersale_apply.getReturn_address().getName());
                phone.setText(aftersale_apply.getReturn_address().getMobile());
                address.setText(aftersale_apply.getReturn_address().getAddress());
                zipCode.setText(aftersale_apply.getReturn_address().getZip_code());
                // Enabled only here, so the options can be opened only after aftersale_apply and
                // listBeans are set.
                jintuikuanLayout.setClickable(true);
                tuihuotuikuanLayout.setClickable(true);
                jintuikuanLayout.setVisibility(View.VISIBLE);
                rlSaleReturnLayout.setVisibility(View.VISIBLE);

                List<AfterSaleBean.ListBean> listBeans = aftersale_apply.getList();
                totalAmount = result.getTotal_amount();
                // A flag of exactly 1 keeps the return-address block visible and shows the notice;
                // any other value hides the return-address block.
                if (aftersale_apply.getOrder_is_delivered() == 1) { //判断 当前订单是否已经发货
                   /*
                   1、列表中是否存在 goods_spec_id = -1的数据
                   2、有的话需要删除这条数据
                    */
                    for (Iterator<AfterSaleBean.ListBean> it = listBeans.iterator(); it.hasNext(); ) {
                        // Concatenating with "" compares the id as text. For example, spec ids
                        // [12, -1, 30] become [12, 30].
                        String good_spec_id = it.next().getGoods_spec_id() + "";
                        if ("-1".equals(good_spec_id)) {
                            it.remove();
                            // Stops at the first match, so at most one -1 entry is removed.
                            break;
                        }
                    }
                    tvNotice.setVisibility(View.VISIBLE);
                    rlSaleReturnLayout.setVisibility(View.VISIBLE);
                } else {
                    rlSaleReturnLayout.setVisibility(View.GONE);
                }

                // The local list shadows the field, hence the explicit outer-class reference.
                AfterSaleActivity.this.listBeans = listBeans; //拿到所有退款商品集合
                status = aftersale_apply.getStatus();
            }

            @Override
            public void error(int code, String message) {
                // On failure the options stay unclickable and the fields keep their earlier
                // values.
                AndroidUtils.showNotice(getActivity(), message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Restores the base layout before super pops the fragment back stack; with nothing on the
        // stack, super finishes the activity.
        baseLayout.setVisibility(View.VISIBLE);
        afterSaleFragmentbase.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @OnClick(R.id.btn_sale_copy)
    public void onViewClicked() {
        // Does nothing until the address has loaded, because the response or its return address
        // may still be null.
        if (aftersale_apply == null || aftersale_apply.getReturn_address() == null) {
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // Joins name, mobile, address and zip code with two tab characters between each, as
            // name\t\tmobile\t\taddress\t\tzip.
            stringBuffer.append(aftersale_apply.getReturn_address().getName()).append("\t\t")
                    .append(aftersale_apply.getReturn_address().getMobile()).append("\t\t")
                    .append(aftersale_apply.getReturn_address().getAddress()).append("\t\t")
                    .append(aftersale_apply.getReturn_address().getZip_code());
            boolean copy = CommonUtils.copy(AfterSaleActivity.this, stringBuffer.toString());
            // The toast only reflects what CommonUtils.copy reports.
            if (copy) {
                ToastUtils.showShortToast(AfterSaleActivity.this, "复制成功");
            } else {
                ToastUtils.showShortToast(AfterSaleActivity.this, "复制失败");
            }
        }
    }
}
