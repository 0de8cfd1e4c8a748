/*
 * Shows a dialog that asks for a list title and submits it to the server through
 * `HttpManager.addBuyList`, together with the stored sign. `onCreate` inflates the layout and
 * binds the title field and buttons, and `confirm` and `imgClose` rely on that binding. On a reply
 * with status 200, the dialog posts an `EventBus` event and closes itself. Blank input, non-200
 * replies, unparseable replies and request errors each show a toast instead, and the dialog stays
 * open.
 */
package com.tellerex.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.api.Callback;
import com.tellerex.shop.event.Event;
import com.tellerex.shop.manager.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateBuyListDialog extends Dialog {
    @BindView(R.id.edit_title)
    EditText editText;

    /**
     * Kept from the constructor and used both for toasts and for reading the sign in `addBuyList`.
     */
    private Context mContext;


    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Trimming first means input such as "   " counts as empty, so no request is sent.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showShortToast(mContext, "请输入清单名称");
            return;
        }

        // The trimmed text is sent, so " Weekly " is submitted as "Weekly".
        addBuyList(editText.getText().toString().trim());
    }

    @OnClick(R.id.imgClose)
    void imgClose() {
        // Dismissing only while shown avoids acting on a window that is already gone.
        if (isShowing()) {
            dismiss();
        }
    }

    private void addBuyList(String title){
        HttpManager httpManager = new HttpManager();
        // The request body holds exactly two entries: the sign from shared preferences and the
        // title.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("sign", SharedPreferencesUtils.getSign(mContext));
        parameters.put("title", title);
        httpManager.addBuyList(parameters, new Callback<String>() {
            @Override
            public void getData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getInt throws if status is missing or not numeric; the catch then shows the
                    // failure message and the dialog stays open.
                    if (jsonObject.getInt("status") == 200) {
                        // The event is posted before dismissing, so subscribers hear about the new
                        // list even though the dialog then closes.
                        EventBus.getDefault().post(new Event(12001));
                        dismiss();
                    } else {
                        // A reply such as status 500 leaves the dialog open with the entered
                        // title, so the user can retry.
                        ToastUtils.showShortToast(mContext, "保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "保存失败");
                }
            }

            @Override
            public void error(int code, String msg) {
                // The message passed to the callback is shown unchanged.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }

    public CreateBuyListDialog(Context context) {
        super(context, R.style.MyDialogTwo);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_add_buy_list);

        // Binding must follow `setContentView`, because the bound views exist only after
        // inflation; without it `editText` stays null and the buttons do nothing.
        ButterKnife.bind(this);

    }

    @Override
    public void show() {
        // On first display, `super.show()` runs `onCreate`, so the content view exists before the
        // window is resized to full width.
        super.show();
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        //设置窗口宽度为充满全屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //去除窗口默认内边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //将属性设置给窗口
        getWindow().setAttributes(params);
    }
}
