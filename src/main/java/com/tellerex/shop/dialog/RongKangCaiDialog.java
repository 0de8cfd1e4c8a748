/*
 * Collects a medicine application at the bottom of the screen and sends it. onCreate fills in the
 * goods' picture, name, spec and limit from the bean given at construction, and wires minus and
 * plus to setNum, which alone changes num. submit builds the request from the stored user id and
 * sign, the medicine id from the hosting activity's intent, num and the trimmed remark. The reply
 * then leads either to the success dialog or to a toast.
 */
package com.tellerex.shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.bean.RmidGoodsBean;
import com.tellerex.shop.manager.HttpManager;
import com.tellerex.shop.utils.GlideUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Application sheet for a medicine: the number of boxes (1 up to the goods' limit) and a remark.
 * Submitting sends Medicines.applySubmit; a status-200 reply closes this sheet and shows
 * RkSucessDialog, any other reply shows its message.
 */
public class RongKangCaiDialog extends Dialog {

    private Context mContext;
    private RmidGoodsBean goodsBean;
    private TextView tvNum;
    private EditText editRemark;
    /**
     * The chosen box count. It starts at 1 and stays on this instance, so a sheet shown again
     * keeps the last count.
     */
    private int num = 1;

    public RongKangCaiDialog(Context context, RmidGoodsBean goodsBean) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.goodsBean = goodsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rong_kang_cai);
        ImageView imgGoods = findViewById(R.id.img_rk_goods);
        TextView tvName = findViewById(R.id.tv_rk_name);
        TextView tvSpec = findViewById(R.id.tv_rk_spec);
        TextView tvLimit = findViewById(R.id.tv_rk_limit);
        tvNum = findViewById(R.id.tv_rk_num);
        editRemark = findViewById(R.id.edit_rk_remark);
        GlideUtil.show(mContext, goodsBean.getImage_url(), imgGoods);
        tvName.setText(goodsBean.getName());
        tvSpec.setText(goodsBean.getSpec());
        // With no positive limit, the limit text stays as the layout has it.
        if (goodsBean.getLimit_buy() > 0) {
            tvLimit.setText("每人限领" + goodsBean.getLimit_buy() + "盒");
        }
        tvNum.setText(String.valueOf(num));
        findViewById(R.id.tv_rk_minus).setOnClickListener(v -> setNum(num - 1));
        findViewById(R.id.tv_rk_plus).setOnClickListener(v -> setNum(num + 1));
        findViewById(R.id.img_rk_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_rk_submit).setOnClickListener(v -> submit());
    }

    /**
     * Keeps the number between 1 and the limit; a limit of 0 or less means no upper bound.
     */
    void setNum(int value) {
        // For example, at 1 the minus control asks for 0; a toast appears and num stays 1.
        if (value < 1) {
            ToastUtils.showShortToast(mContext, "不能再少了！");
            return;
        }
        // For example, with a limit of 3 and num at 3, plus asks for 4; this is refused with the
        // limit toast and num stays 3.
        if (goodsBean.getLimit_buy() > 0 && value > goodsBean.getLimit_buy()) {
            ToastUtils.showShortToast(mContext, "每人限领" + goodsBean.getLimit_buy() + "盒");
            return;
        }
        // num and the shown number change together, so submit sends the count the user sees.
        num = value;
        tvNum.setText(String.valueOf(num));
    }

    /**
     * The medicine's id, as the detail screen that opens this sheet was started with it; the detail
     * reply itself does not repeat it.
     */
    private int getMid() {
        if (mContext instanceof Activity) {
            // Without a mid_id extra this gives 0, as it does for a context that is not an
            // activity, and 0 is then sent as mid.
            return ((Activity) mContext).getIntent().getIntExtra("mid_id", 0);
        }
        return 0;
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        // Appending an empty string turns the stored user id into a string.
        map.put("user_id", SharedPreferencesUtils.getUserId(mContext) + "");
        map.put("sign", SharedPreferencesUtils.getSign(mContext));
        map.put("mid", String.valueOf(getMid()));
        map.put("num", String.valueOf(num));
        map.put("message", editRemark.getText().toString().trim());
        new HttpManager().rongKangGoodsSubmit(map, new Callback<String>() {
            @Override
            public void getData(String json) {
                // These defaults cover a reply that is not JSON: status stays 0 and the generic
                // failure text is shown.
                int status = 0;
                String message = "提交失败，请重试";
                try {
                    JSONObject object = new JSONObject(json);
                    status = object.optInt("status");
                    // A reply without a message key keeps the generic text.
                    message = object.optString("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (status == 200) {
                    // The sheet is closed before the success dialog opens, so the two are not on
                    // screen together.
                    dismiss();
                    new RkSucessDialog(mContext).show();
                } else {
                    ToastUtils.showShortToast(mContext, message);
                }
            }

            @Override
            public void error(int code, String msg) {
                // On a request failure the callback's message is shown and the sheet stays open
                // for another try.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), which creates the dialog on its first show. The window is
        // then pinned to the bottom edge at full width with its content's height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding removes the theme's inset, so the sheet reaches both
        // screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
