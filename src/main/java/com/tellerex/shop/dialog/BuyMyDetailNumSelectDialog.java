/*
 * Quantity picker for one item, bounded below by 1 and above by the item's storage. The counter
 * starts at the quantity passed in; the plus and minus buttons and typing in the field all clamp
 * the value and switch the minus button's image between R.drawable.remove (above 1) and
 * R.mipmap.minus (1 or below). The confirm button runs the listener given through
 * setClickListener, which can read the entered value via getNum, and every dismiss hides the soft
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
import com.tellerex.shop.bean.BuyMyDetailBean;
import com.tellerex.shop.utils.AndroidUtils;

public class BuyMyDetailNumSelectDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.edt_counter3)
    EditText edtCounter;
    @BindView(R.id.btn_plus3)
    ImageButton btnPlus;
    @BindView(R.id.btn_minus3)
    ImageButton btnMinus;
    @BindView(R.id.ibt_go)
    Button ibtGo;
    @BindView(R.id.ibt_cancle)
    Button ibtCancle;


    /**
     * Installed on the confirm button in onCreate, so set it before the dialog is first shown; a
     * later call does not reach the button.
     */
    private View.OnClickListener clickListener;
    private int now_num;

    BuyMyDetailBean.ListBean bean;
    /**
     * Set only when the dialog is built with an Activity context, otherwise null; used as the
     * toast context while typing.
     */
    Activity owner;


    public BuyMyDetailNumSelectDialog(Context context, BuyMyDetailBean.ListBean mListBean, int num) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
            owner = getOwnerActivity();
        }
        bean = mListBean;
        now_num = num;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private Context context;

    /**
     * Returns -1 when the text is not an int, such as empty text or a value beyond the int range.
     */
    public int getNum() {
        try {
            return Integer.parseInt(edtCounter.getText().toString());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shopcar_num);
        ButterKnife.bind(this);
        ibtGo.setOnClickListener(clickListener);
        // The initial image follows the same rule as every later change: remove above 1, minus at
        // 1 or below.
        if (now_num > 1) {
            btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
        } else {
            btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
        }
        edtCounter.setText(now_num + "");
        btnPlus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int num = Integer.parseInt(edtCounter.getText().toString());
                            ++num;
                            // Example: storage 5 and text 5 give num 6, so the toast shows and the
                            // text is set back to 5.
                            if (num > bean.getStorage()) {
                                ToastUtils.showShortToast(context, "库存不足，当前库存为 ：" + bean.getStorage());
                                edtCounter.setText(bean.getStorage() + "");
                                return;
                            }
                            edtCounter.setText(num + "");
                            if (num > 1) {
                                btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                            } else {
                                btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
                            }
                        } catch (NumberFormatException e) {
                            // Unparseable text, such as empty, resets the counter to 1.
                            edtCounter.setText("1");
                        }
                    }
                });
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int num = Integer.parseInt(edtCounter.getText().toString()) - 1;
                    // At 1, num becomes 0, so the toast shows and the text stays unchanged.
                    if (num < 1) {
                        ToastUtils.showShortToast(context, "不能再少了！");
                        return;
                    }
                    // Lowering from a typed value above storage clamps to storage: text 9 with
                    // storage 5 gives 8, then 5.
                    if (num > bean.getStorage()) {
                        num = bean.getStorage();
                    }
                    edtCounter.setText(num + "");
                    if (num > 1) {
                        btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                    } else {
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
                // Text changes made while the field lacks focus skip every check and image update
                // below.
                if (!edtCounter.hasFocus()) return;
                try {
                    if (edtCounter.getText().toString() != null && !edtCounter.getText().toString().isEmpty()) {
                        // A zero value skips the storage check; the leading-zero step below then
                        // clears it.
                        if (Integer.parseInt(edtCounter.getText().toString()) != 0) {
                            if (Integer.parseInt(edtCounter.getText().toString()) > bean.getStorage()) {
                                ToastUtils.showShortToast(owner, "库存不足，当前库存为 ：" + bean.getStorage());
                                // This setText re-enters the watcher, which then finds the value
                                // within storage and stops.
                                edtCounter.setText(bean.getStorage() + "");
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    // Non-digits or a number past the int range reset the text to 1, which again
                    // re-enters the watcher.
                    edtCounter.setText("1");
                } finally {
                    if (edtCounter.getText().toString() != null && !edtCounter.getText().toString().isEmpty()) {

                    }
                    edtCounter.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // drop a leading zero
                    if (!edtCounter.getText().toString().trim().isEmpty() && edtCounter.getText().toString().charAt(0) == '0') {
                        // Removes one zero per pass; the setText re-enters the watcher, so 007
                        // becomes 07, then 7.
                        edtCounter.setText(edtCounter.getText().toString().substring(1, edtCounter.getText().toString().length()));
                    }

                    String numstr = edtCounter.getText().toString();
                    // Empty text leaves the image unchanged.
                    if (AndroidUtils.isNotEmpty(numstr)) {
                        int num = Integer.valueOf(numstr);
                        if (num > 1) {

                            btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                        } else {
                            btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == ibtCancle) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard when focus sits in a text view, such as the counter, before the
        // window closes; this covers cancel and any other dismiss.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
