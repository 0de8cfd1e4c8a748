/*
 * Shows a dialog anchored to the bottom of the screen at full width, and loads the cart's coupons
 * from the network as soon as it is created. onCreate inflates the layout, binds the annotated
 * views, creates the HTTP manager and starts the request. The callback then either fills a
 * vertical RecyclerView or shows an alert with the error text. Both close controls and any item
 * click dismiss the dialog.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tellerex.shop.R;
import com.tellerex.shop.adapter.ShopCouponAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.CouponBean;
import com.tellerex.shop.listener.OnMyItemClickListener;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;

public class ShopCarCouPonListDialog extends Dialog {

    private Context mContext;

    @BindView(R.id.recList)
    RecyclerView recList;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Total of the getable, replenish and usable counts from the last successful response; it
     * stays 0 until one arrives.
     */
    private int size=0;
    private ShopCouponAdapter adapter;
    private HttpManager manager;


    public ShopCarCouPonListDialog(Context context) {
        // Uses the MyDialog style; the context is kept separately because the error alert is built
        // from it.
        super(context, R.style.MyDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coupon_list);
        // Must follow setContentView, because binding looks the views up in the dialog window that
        // the layout has just filled.
        ButterKnife.bind(this);
        manager=new HttpManager();
        // The request starts from onCreate, which the platform runs on the first show.
        getCouPonList();


    }

    @OnClick(R.id.btnCancel)
    void btnCancel(){
        dismiss();
    }

    @OnClick(R.id.imgClose)
    void imgClose(){
        // The guard lets a repeated tap, or a tap after dismissal, do nothing.
        if(isShowing()){
            dismiss();
        }
    }

    private void getCouPonList(){
        progressBar.setVisibility(View.VISIBLE);
        manager.carCoupon(getContext(), new Callback<CouponBean>() {
            @Override
            public void getData(CouponBean couponBean) {
                progressBar.setVisibility(View.GONE);
                // For example, 2 getable, 1 replenish and 3 usable coupons give a size of 6.
                size=couponBean.getGetable_count() + couponBean.getReplenish_count() + couponBean.getUsable_count();
                // A new adapter is built from the whole response each time data arrives, replacing
                // any earlier one.
                adapter=new ShopCouponAdapter(getContext(),couponBean);
                adapter.setOnItemClickListener(new OnMyItemClickListener() {
                    @Override
                    public void onItemClick(String tag, int id, int position) {
                        // Any item click, whatever its tag, id or position, just closes the
                        // dialog.
                        dismiss();
                    }
                });
                LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recList.setLayoutManager(linearLayoutManager);
                recList.setAdapter(adapter);
            }

            @Override
            public void error(int code, String errorMsg) {
                // The spinner is hidden first so it does not keep running behind the alert, which
                // shows the server message with one button that has no action.
                progressBar.setVisibility(View.GONE);
                new AlertDialog(mContext).builder()
                        .setTitle("提示").setMsg(errorMsg)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }


    @Override
    public void show() {
        // Window attributes are applied after super.show(), which creates the window on the first
        // show, so the bottom placement and full width take effect.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;//设置Dialog对齐方式
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置Dialog的宽，这样就可以平铺整个屏幕，否则是会有边距的。
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//控制Dialog内部控件距离四边距离
        getWindow().setAttributes(params);
    }



}
