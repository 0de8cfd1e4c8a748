/*
 * Shows a product's attribute list in a full-width bottom dialog. onCreate inflates the layout,
 * binds the views, then fills five text rows from the bean's attribute list with a dash for any
 * empty value. It then either loads the first registration image or reveals a placeholder text.
 * Both the close icon and the confirm text only dismiss the dialog, and show positions the window
 * after it is displayed.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.GoodsDetailBean;
import com.tellerex.shop.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品参数弹窗
 */
public class GoodsParameterDialog extends Dialog {
    @BindView(R.id.tv_register_code)
    TextView tv_register_code;
    @BindView(R.id.tv_factory)
    TextView tv_factory;
    @BindView(R.id.tv_yb_code)
    TextView tv_yb_code;
    @BindView(R.id.tv_sku_name)
    TextView tv_sku_name;
    @BindView(R.id.tv_expiry_date)
            TextView tv_expiry_date;
    @BindView(R.id.img_register)
    RoundedImageView img_register;
    @BindView(R.id.tv_img)
    TextView tv_img;

    private Context mContext;
    private GoodsDetailBean goodsDetailBean;
    public GoodsParameterDialog(@NonNull Context context, GoodsDetailBean goodsDetailBean) {
        // The bean is stored as given and read only in onCreate, so it must be non-null by the
        // time the dialog is first shown.
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
        this.goodsDetailBean = goodsDetailBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_goods_parameter);
        ButterKnife.bind(this);

        // With no attribute list every row keeps whatever the layout declares, and neither the
        // image nor the placeholder text is made visible.
        if (goodsDetailBean.getAttr_list() != null){
            GoodsDetailBean.AttrListBean attrListBean = goodsDetailBean.getAttr_list();
            // TextUtils.isEmpty treats null and empty strings alike, so a registration number of
            // null or "" both display as "-"; the four rows below follow the same rule.
            if (!TextUtils.isEmpty(attrListBean.getRegistration_no())){
                tv_register_code.setText(attrListBean.getRegistration_no());
            }else{
                tv_register_code.setText("-");
            }

            if (!TextUtils.isEmpty(attrListBean.getProduction_enterprise())){
                tv_factory.setText(attrListBean.getProduction_enterprise());
            }else{
                tv_factory.setText("-");
            }

            if (!TextUtils.isEmpty(attrListBean.getHealthcare_coding())){
                tv_yb_code.setText(attrListBean.getHealthcare_coding());
            }else{
                tv_yb_code.setText("-");
            }

            if (!TextUtils.isEmpty(attrListBean.getSpecification())){
                tv_sku_name.setText(attrListBean.getSpecification());
            }else{
                tv_sku_name.setText("-");
            }

            if (!TextUtils.isEmpty(attrListBean.getExpires_date())){
                tv_expiry_date.setText(attrListBean.getExpires_date());
            }else{
                tv_expiry_date.setText("-");
            }

            // Only the first image is shown inline, but the full list of URLs is captured so a tap
            // opens the large-image viewer at index 0 with every registration image passed in.
            if (attrListBean.getRegistration() != null && attrListBean.getRegistration().size() > 0){
                List<String> listString = new ArrayList<>();
                for (GoodsDetailBean.CompositesBean compositesBean : attrListBean.getRegistration()){
                    listString.add(compositesBean.getCompPicUrl());
                }
                GlideUtil.show(mContext, listString.get(0), img_register);
                img_register.setVisibility(View.VISIBLE);
                img_register.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideUtil.lookBigImage(mContext, listString, 0, true);
                    }
                });

            }else {
                // An absent or empty image list shows the tv_img text in place of the picture.
                tv_img.setVisibility(View.VISIBLE);
            }


        }

    }
    @OnClick(R.id.imgClose)
    void imgClose() {
        // Checking isShowing first makes a tap that lands after the dialog is gone a no-op.
        if(isShowing()) {
            dismiss();
        }
    }

    @OnClick(R.id.tv_confirm)
    void btn_add_card() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(), once the window exists: bottom
        // gravity, full width, content height, and zero decor padding so the dialog meets the
        // screen edges.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowParams);
    }
}
