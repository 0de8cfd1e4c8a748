/*
 * Lists the user's invoice titles in one of two modes, set by the from_manager extra. In mode 0,
 * the default, tapping a row returns that title to the caller as JSON with result code 2001; in
 * mode 1 the list is for management only. Each row has edit and delete buttons. The edit button
 * and the add button open other screens with request code 1000, and when one of them returns
 * result 1001 the list is cleared and fetched again. An optional invoice_type extra filters the
 * server request and is passed on to the add screen.
 */
package com.tellerex.shop.activity.invoicemanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.BaseActivity;
import com.tellerex.shop.adapter.MyInvoiceRiseAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.InvoiceInfoBean;
import com.tellerex.shop.bean.InvoiceRiseBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.AlertDialog;
import com.tellerex.shop.utils.DensityUtils;
import com.tellerex.shop.widget.LinerSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抬头管理
 */

public class InvoiceRiseActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_title_name)
    TextView tvTileName;

    /**
     * Read from the intent in onCreate, then passed to the adapter and to the add screen.
     */
    private int from_manager = 0;//0表示选择，1表示管理
    /**
     * May be null. It is sent to the server only when non-empty and passed to the add screen only
     * when non-null.
     */
    private String invoiceType; //发票抬头类型

    private HttpManager manager;
    private MyInvoiceRiseAdapter riseAdapter;
    private Gson gson = new Gson();
    /**
     * Rows shown by riseAdapter; positions in every click callback index into this list.
     */
    private List<InvoiceInfoBean> listDatas = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 1000 and result 1001 triggers a reload. The list is emptied
        // first because requestDatas appends to it.
        if (requestCode == 1000 && resultCode == 1001) {
            Logger.e("刷新抬头");
            listDatas.clear();
            riseAdapter.notifyDataSetChanged();
            requestDatas();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_rise);
        ButterKnife.bind(this);

        from_manager = getIntent().getIntExtra("from_manager", 0);
        invoiceType = getIntent().getStringExtra("invoice_type");

        // The mode decides both the title shown here and, in the row click listener, whether a tap
        // returns a result.
        String title = from_manager == 1 ? "抬头管理" : "选择抬头";
        tvTileName.setText(title);

        toolBar.setNavigationOnClickListener(view -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinerSpacesItemDecoration(DensityUtils.dp2px(mContext, 10)));
        }

        riseAdapter = new MyInvoiceRiseAdapter(listDatas, from_manager);
        recyclerView.setAdapter(riseAdapter);

        manager = new HttpManager();

        riseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String temp = listDatas.get(position).getInvoice_id();
                Logger.e("----" + listDatas.get(position).getType_id());

                //防止重复点击
                if (isFastClick(view)) return;

                // In mode 1 a row tap does nothing. In mode 0 the whole row bean is serialized
                // with Gson and returned under invoice_entity with result code 2001, and the
                // screen closes.
                if (from_manager == 0) {
                    String data = gson.toJson(listDatas.get(position));
                    Intent intent = new Intent();
                    intent.putExtra("invoice_entity", data);
                    setResult(2001, intent);
                    finish();
                }
            }
        });

        riseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_edit://编辑
                        // Opened with request code 1000, so a 1001 result from the edit screen
                        // reloads the list.
                        String invoiceId = listDatas.get(position).getInvoice_id();
                        Intent intent = new Intent(mContext, InvoiceRiseEditActivity.class);
                        intent.putExtra("invoice_id", invoiceId);
                        startActivityForResult(intent, 1000);
                        break;
                    case R.id.btn_delete://删除
                        new AlertDialog(mContext).builder().setTitle("提示")
                                .setMsg("是否删除？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Uses the position captured when the row's button was
                                        // tapped, both to find the id and to remove the row after
                                        // a successful delete.
                                        deleteInvoice(listDatas.get(position).getInvoice_id(), position);
                                    }
                                }).show();
                        break;
                }
            }
        });

        requestDatas();
    }

    /**
     * Opens the add screen with the current mode as select_rise and, when set, the type as
     * select_type. Request code 1000 ties its result to onActivityResult.
     */
    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, InvoiceRiseAddActivity.class);
        intent.putExtra("select_rise", from_manager);//0表示选择，1表示管理

        if (invoiceType != null) {
            intent.putExtra("select_type", invoiceType);
        }

        startActivityForResult(intent, 1000);
    }

    /**
     * Fetches the titles and appends them to listDatas without clearing it, so callers must empty
     * the list first to avoid duplicates. onCreate runs it on a fresh list, and onActivityResult
     * clears the list before calling it.
     */
    private void requestDatas() {
        getLoadingDialog().show();
        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("user_id", "" + SharedPreferencesUtils.getUserId(mContext));
        if (!TextUtils.isEmpty(invoiceType)) {
            map.put("type", invoiceType);
        }

        manager.getRiseList(map, new Callback<InvoiceRiseBean>() {
            @Override
            public void getData(InvoiceRiseBean data) {
                loadingDialog.dismiss();

                // A non-empty response hides the empty view and appends its rows; an empty
                // response shows the empty view and leaves the list as it was.
                if (data.getList().size() > 0) {
                    rlNodata.setVisibility(View.GONE);
                    listDatas.addAll(data.getList());
                    riseAdapter.notifyDataSetChanged();
                } else {
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(getActivity(), msg);

                // On error the empty view appears only when no rows are loaded, so rows that were
                // already shown stay visible.
                if (listDatas.size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 删除发票
     */
    private void deleteInvoice(String invoiceId, final int position) {
        // Sends a delete request for the given id and parses the reply as JSON. Only status 200
        // removes the row at position and refreshes the adapter; any other status shows a failure
        // toast.
        getLoadingDialog().show();

        Map<String, Object> map = new HashMap<>();
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("invoice_id", invoiceId);

        manager.invoiceDelete(map, new Callback<String>() {
            @Override
            public void getData(String data) {
                loadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject = new JSONObject(data);
                    // getInt throws JSONException if status is missing or not a number, which goes
                    // to the catch block and shows the same failure toast.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        ToastUtils.showShortToast(mContext, "删除成功");
                        listDatas.remove(position);
                        riseAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast(mContext, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "删除失败");
                }

            }

            @Override
            public void error(int code, String msg) {
                loadingDialog.dismiss();
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
