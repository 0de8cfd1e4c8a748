/*
 * Lets the user change a cart item's quantity with minus and plus buttons and an editable count,
 * keeping it between 1 and the item's stock. The caller passes the item and its current quantity,
 * sets a listener for the confirm button before the dialog is first shown, and reads the result
 * with getNum. The plus and minus handlers and the text watcher all rewrite the count field and
 * switch the minus icon: one drawable for counts above 1, another at 1. Dismissing hides the
 * keyboard first.
 */
package com.tellerex.shop.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.R;
import com.tellerex.shop.bean.CartGoodsBean;
import com.tellerex.shop.utils.AndroidUtils;

/**
 * 购物车修改货品数量对话框
 */
public class ShopNumSelectDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btn_minus3)
    ImageButton btnMinus;
    @BindView(R.id.btn_plus3)
    ImageButton btnPlus;
    @BindView(R.id.edt_counter3)
    EditText edtCounter;
    @BindView(R.id.ibt_cancle)
    Button ibtCancle;
    @BindView(R.id.ibt_go)
    Button ibtGo;
    private Context             context;
    private View.OnClickListener clickListener;
    /**
     * Quantity the item had when the dialog opened; it sets the initial count and the minus icon.
     */
    private int now_num;

    public ShopNumSelectDialog(Context context, CartGoodsBean bean, int now_num) {
        super(context);
        this.context = context;
        // owner is set only for an Activity context and stays null otherwise; the text watcher's
        // stock toast uses it.
        if(context instanceof Activity){
            setOwnerActivity((Activity) context);
            owner=getOwnerActivity();
        }
        this.bean=bean;
        this.now_num=now_num;
    }

    /**
     * Must be called before onCreate runs, since onCreate copies the listener onto the confirm
     * button only once.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public int getNum() {
        // Returns -1 when the field is empty or not a whole number, for example after the user
        // clears it.
        int num = -1;
        try {
            num = Integer.parseInt(edtCounter.getText().toString());
        } catch (Exception e) {
        }

        return num;
    }

    Activity owner;
    CartGoodsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopcar_num);
        ButterKnife.bind(this);

        // Confirm goes straight to the caller's listener; the dialog does not close itself on that
        // click.
        ibtGo.setOnClickListener(clickListener);

        if (now_num>1){
            btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
        }else {
            btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
        }
        edtCounter.setText(now_num + "");
        edtCounter.requestFocus();
        // The cursor goes to the end so typing appends to the shown count.
        edtCounter.setSelection(edtCounter.getText().length());
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int counter = Integer.parseInt(edtCounter.getText().toString());
                    counter++;
                    // Example: a count of 5 with stock 5 becomes 6 and fails this check, so a
                    // toast shows and the field is set back to 5.
                    if(counter>bean.getStorage()){
                        ToastUtils.showShortToast(context,"库存不足，当前库存为 ："+bean.getStorage());
                        edtCounter.setText(String.valueOf(bean.getStorage()));
                        return;
                    }
                    edtCounter.setText(counter + "");
                    if (counter>1){
                        btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                    }else {
                        btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric text, such as an empty field, resets the count to 1.
                    edtCounter.setText("1");
                }
            }
        });
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int counter = Integer.parseInt(edtCounter.getText().toString());
                    counter--;
                    // At 1 the decrement gives 0, so the count stays unchanged and only a toast
                    // appears.
                    if (counter < 1) {
                        ToastUtils.showShortToast(context,"不能再少了！");
                        return;
                    }
                    // A count typed above stock is pulled down to the stock level; for example, 12
                    // with stock 8 gives 11 and then 8.
                    if(counter>bean.getStorage()){
                        counter = bean.getStorage();
                    }
                    edtCounter.setText(counter + "");
                    if (counter>1){
                        btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                    }else {
                        btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
                    }
                } catch (NumberFormatException e) {
                    edtCounter.setText("1");
                }
            }
        });
        ibtCancle.setOnClickListener(this);
        edtCounter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Changes made while the field lacks focus skip all of these checks.
                if (!edtCounter.hasFocus()) {
                    return;
                }
                try {
                    if(edtCounter.getText().toString() != null&&!edtCounter.getText().toString().isEmpty()){
                        int counter = Integer.parseInt(edtCounter.getText().toString());
                        // A typed 0 skips the stock check, but the finally block still runs and
                        // strips the leading 0, leaving the field empty.
                        if(counter==0){
                            return;
                        }
                        if(Integer.parseInt(edtCounter.getText().toString())>bean.getStorage()){
                            ToastUtils.showShortToast(owner,"库存不足，当前库存为 ："+bean.getStorage());
                            // This setText fires the watcher again with the capped value, which
                            // then passes the check.
                            edtCounter.setText(String.valueOf(bean.getStorage()));
                        }
                    }
                } catch (NumberFormatException e) {

                    // Non-numeric input, including a number too large for an int, becomes 1.
                    edtCounter.setText("1");
                } finally {
                    edtCounter.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // 去掉开头的 0
                    if (!edtCounter.getText().toString().trim().isEmpty()
                            && edtCounter.getText().toString().charAt(0) == '0'){
                        // Removes one leading zero per call; each setText re-enters the watcher,
                        // so 007 loses one zero per pass until 7 remains.
                        edtCounter.setText(edtCounter.getText().toString().substring(1,edtCounter.getText().toString().length()));}
                    String oldStr2 = edtCounter.getText().toString();
                    if (AndroidUtils.isNotEmpty(oldStr2)){
                        // The minus icon follows the cleaned value: the remove drawable above 1,
                        // the minus drawable at 1 or below.
                        if (Integer.valueOf(oldStr2)>1){
                            btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                        }else {
                            btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener.
        if (v == ibtCancle) {
                dismiss();
        }
    }

    @Override
    public void dismiss () {
        //	在退出Dialog前隐藏键盘
        View focusView = getCurrentFocus();
        // The keyboard is hidden while the window is still attached, because the request needs its
        // token.
        if (focusView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService (Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
