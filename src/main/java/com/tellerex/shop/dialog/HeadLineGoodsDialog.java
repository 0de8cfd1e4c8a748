/*
 * Shows the goods list in a vertical RecyclerView with two taps: a row tap opens the goods URL
 * with an ACTION_VIEW intent, and the cart icon goes through showSpec, which needs a logged-in
 * user, requests the spec list for that goods spec id and opens GoodsAddCarDialog with the result.
 * A successful add stores the reported cart count in preferences.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.activity.LoginActivity;
import com.tellerex.shop.adapter.HeadLineGoodsAdapter;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.GoodsNewBean;
import com.tellerex.shop.bean.GoodsSpec;
import com.tellerex.shop.manager.HttpManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet with the goods a headline article mentions. A row opens the goods page; its cart
 * icon loads the specs and opens the add-to-cart dialog (login first when logged out).
 */
public class HeadLineGoodsDialog extends Dialog {

    private Context mContext;
    private List<GoodsNewBean> data;
    /**
     * One HttpManager per dialog, used for every spec request made from it.
     */
    private HttpManager manager = new HttpManager();

    public HeadLineGoodsDialog(Context context, List<GoodsNewBean> data) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_head_line_goods);
        RecyclerView recyclerView = findViewById(R.id.recycler_head_line_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HeadLineGoodsAdapter adapter = new HeadLineGoodsAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the same list the adapter was built with; an empty or null URL
                // makes the tap do nothing.
                String url = data.get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open this URL; the tap does nothing.
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cart icon among a row's child views is handled; other child clicks are
                // ignored.
                if (view.getId() == R.id.img_add_cart) {
                    showSpec(data.get(position).getGoods_spec_id());
                }
            }
        });
        findViewById(R.id.img_head_line_close).setOnClickListener(v -> dismiss());
    }

    private void showSpec(int goodsSpecId) {
        // A user id of 0 or less counts as logged out: the login screen opens with from set to
        // HeadLinesDetailsActivity, and no request is sent.
        if (SharedPreferencesUtils.getUserId(mContext) <= 0) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("from", "HeadLinesDetailsActivity"));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("goods_spec_id", String.valueOf(goodsSpecId));
        // The request carries the spec id as a string and the stored sign.
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        manager.showSpecList(map, new Callback<GoodsSpec>() {
            @Override
            public void getData(GoodsSpec goodsSpec) {
                GoodsAddCarDialog dialog = new GoodsAddCarDialog(mContext, goodsSpec, "头条详情页");
                // show() comes before showBtn, since a Dialog runs onCreate on its first show().
                dialog.show();
                dialog.showBtn(false, 1, false);
                // Only carNum is used, and it replaces the stored cart size; the ids and counts
                // are ignored.
                dialog.setOnItemClickListener((carNum, ids, nums) -> SharedPreferencesUtils.setCartSize(mContext, carNum));
            }

            @Override
            public void error(int code, String msg) {
                // A failure only toasts the server message; no dialog opens.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // After super.show(): a full-width sheet along the bottom, height fitted to the list,
        // decor padding cleared.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
