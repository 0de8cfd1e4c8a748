/*
 * Lists an order's sales slips in a bottom sheet and opens a chosen slip's PDF. onCreate sets up
 * the list over the data field and starts requestSlips. The reply goes through parseSlips, refills
 * data in place and toggles the empty text. A row tap and a tap on the row's download view both
 * lead to openPdf, which passes the slip's PDF URL to the PDF screen, or shows a toast while the
 * slip has no URL yet.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.invoicemanager.CpzsPdfShowActivity;
import com.tellerex.shop.adapter.SalesSlipAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.SlipUrlResult;
import com.tellerex.shop.manager.HttpManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet with the sales slips of an order (Order.getSalesSlip). A slip's number or its
 * download link opens the slip's PDF.
 */
public class SalesSlipUrlDialog extends Dialog {

    private Context mContext;
    private String orderSn;
    /**
     * The reply clears and refills this list rather than replacing it. The field therefore stays
     * the list given to the adapter, and the click handlers index into it by position.
     */
    private List<SlipUrlResult> data = new ArrayList<>();
    private SalesSlipAdapter adapter;
    private TextView tvEmpty;

    public SalesSlipUrlDialog(Context context, String orderSn) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.orderSn = orderSn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sales_slip);
        tvEmpty = findViewById(R.id.tv_slip_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_slip);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SalesSlipAdapter(data, mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> openPdf(data.get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Other child views of the row are ignored; only the download view opens the PDF.
            if (view.getId() == R.id.tv_down_load) {
                openPdf(data.get(position));
            }
        });
        findViewById(R.id.img_slip_close).setOnClickListener(v -> dismiss());
        // The request is made once each time the dialog is created.
        requestSlips();
    }

    private void openPdf(SlipUrlResult slip) {
        // A slip whose PDF is still being produced has an empty URL, and the user is told to try
        // again later.
        if (TextUtils.isEmpty(slip.getPdf_url())) {
            ToastUtils.showShortToast(mContext, "销货单生成中，请稍后再试");
            return;
        }
        Intent intent = new Intent(mContext, CpzsPdfShowActivity.class);
        intent.putExtra("cp_pdf_url", slip.getPdf_url());
        mContext.startActivity(intent);
    }

    private void requestSlips() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("order_sn", orderSn);
        new HttpManager().getSalesSlipUrl(map, new Callback<String>() {
            @Override
            public void getData(String json) {
                List<SlipUrlResult> slips = parseSlips(json);
                // The list is replaced as a whole, so a reply with no slips empties it rather than
                // leaving old rows.
                data.clear();
                data.addAll(slips);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void error(int code, String msg) {
                // An error leaves any earlier rows in place but still shows the empty text.
                tvEmpty.setVisibility(View.VISIBLE);
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    /**
     * Reads the slips from a status-200 reply whose result is the slip array, or an object with
     * the array under "list". Anything else gives no slips.
     */
    static List<SlipUrlResult> parseSlips(String json) {
        List<SlipUrlResult> slips = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            // A non-200 reply, or a reply without a status (read as 0), gives no slips.
            if (object.optInt("status") != 200) {
                return slips;
            }
            // For example, a result of [{...},{...}] is used directly, and a result of
            // {"list":[{...}]} is read from its list key. A missing result, or an object without a
            // list array, leaves array null and the list empty.
            JSONArray array = object.optJSONArray("result");
            if (array == null && object.optJSONObject("result") != null) {
                array = object.optJSONObject("result").optJSONArray("list");
            }
            if (array != null) {
                List<SlipUrlResult> list = new Gson().fromJson(array.toString(), new TypeToken<List<SlipUrlResult>>() {
                }.getType());
                slips.addAll(list);
            }
        } catch (JSONException e) {
            // Malformed JSON returns the list as it stands, which is empty, because slips are only
            // added in one step at the end.
            e.printStackTrace();
        }
        return slips;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
