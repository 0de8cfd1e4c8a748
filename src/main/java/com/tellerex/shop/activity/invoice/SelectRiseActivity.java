/*
 * Shows the saved invoice titles for one invoice type and lets the user pick one, which is then
 * sent out over EventBus before the screen closes. onCreate reads the type, the current invoice id
 * and an option to hide the add button from the launching intent, and wires the list adapter.
 * initData loads the titles from the server. listDatas is the one list shared by the adapter, the
 * load callback and the click handler. When the add screen returns with result code 1001, the list
 * is loaded again.
 */
package com.tellerex.shop.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.SelectnvoiceRiseAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceRiseBean;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择发票抬头
 */
public class SelectRiseActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recyclerViewRise)
    RecyclerView recyclerViewRise;
    @BindView(R.id.img_add_invoice)
    ImageView imgAddInvoice;

    /**
     * This same list object is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how the list on screen is refreshed; it is created in the
     * constructor and is never null.
     */
    private List<InvoiceInfoBean> listDatas;
    private SelectnvoiceRiseAdapter riseAdapter;
    /**
     * Sent to the server as the "type" parameter and attached to the selection event; it is 0 when
     * the intent has no "invoice_type" extra.
     */
    private int invoceType;
    /**
     * The id of the title to show as already selected; it is null if the intent has no
     * "invoice_id" extra.
     */
    private String invoiceId;

    public SelectRiseActivity() {
        listDatas = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any screen started from here
        // that returns 1001 causes a reload.
        if (resultCode == 1001) {//请求刷新抬头列表
            Logger.e("刷新抬头");
            listDatas.clear();
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rise);
        ButterKnife.bind(this);
        toolBar.setNavigationOnClickListener(v -> finish());
        invoceType = getIntent().getIntExtra("invoice_type", 0);
        invoiceId = getIntent().getStringExtra("invoice_id");
        if (getIntent().getBooleanExtra("is_hide_add_btn", false)) {
            imgAddInvoice.setVisibility(View.GONE);
        }
        Logger.e("invoceType==" + invoceType);
        Logger.e("invoiceId==" + invoiceId);
        riseAdapter = new SelectnvoiceRiseAdapter(listDatas);
        recyclerViewRise.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewRise.setAdapter(riseAdapter);
        riseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one row checked. For example, with three rows and position 1
                // tapped, the flags become false, true, false.
                for(int i=0;i<listDatas.size();i++){
                    if(i==position){
                        listDatas.get(i).setCheck(true);
                    }else{
                        listDatas.get(i).setCheck(false);
                    }
                }
                riseAdapter.notifyDataSetChanged();
                //发送选中的发票抬头事件
                EventBus.getDefault().post(new Event(10088, listDatas.get(position),invoceType));
                finish();
            }
        });
        initData();
    }

    /**
     * Clears the list and shows the loading dialog before the request is made. The request carries
     * the sign, the user id as a string and the invoice type.
     */
    private void initData() {
        listDatas.clear();
        getLoadingDialog().show();
        HttpManager httpManager = new HttpManager();
        Map map = new HashMap();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("type", String.valueOf(invoceType));
        httpManager.getRiseList(map, new Callback<InvoiceRiseBean>() {
            @Override
            public void getData(InvoiceRiseBean invoiceRiseBean) {
                loadingDialog.dismiss();
                // The beans added here are the same objects that the loop below marks as checked,
                // so the marks show up in the adapter.
                listDatas.addAll(invoiceRiseBean.getList());
                for(InvoiceInfoBean bean:invoiceRiseBean.getList()){
                    // Every title whose id equals invoiceId is checked; if none match, nothing is
                    // checked.
                    if(bean.getInvoice_id().equals(invoiceId)){
                        bean.setCheck(true);
                    }
                }
                riseAdapter.notifyDataSetChanged();
            }
            @Override
            public void error(int code, String msg) {
                // On failure the list stays empty, because it was cleared before the request, and
                // only the server message is shown.
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.img_add_invoice)
    public void onViewClicked() {
        // Request code 1000 is not compared in onActivityResult; only result code 1001 there
        // triggers a refresh.
        startActivityForResult(new Intent(mContext, InvoiceAddActivity.class), 1000);
    }

}
