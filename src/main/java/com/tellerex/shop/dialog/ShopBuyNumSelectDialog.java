/*
 * Lets the user pick a purchase quantity for one spec through minus and plus buttons or by typing.
 * Both buttons keep the count between 1 and the spec's storage, and typed text is capped at
 * storage. The constructor stores the spec and the starting count, and onCreate binds the views
 * and wires each control. Every control reads and writes the same EditText, so its text is the
 * only record of the quantity. Confirmation goes through the caller's listener on the go button,
 * and getNum reads the count back. Cancel closes the dialog through dismiss, which hides the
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
import com.tellerex.shop.bean.BuyDataBean;
import com.tellerex.shop.utils.AndroidUtils;

public class ShopBuyNumSelectDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btn_minus3)
    ImageButton btnMinus;
    @BindView(R.id.edt_counter3)
    EditText edtCounter;
    @BindView(R.id.btn_plus3)
    ImageButton btnPlus;
    @BindView(R.id.ibt_cancle)
    Button ibtCancle;
    @BindView(R.id.ibt_go)
    Button ibtGo;
    /**
     * Used for the button toasts. owner, used by the text watcher's toast, is set only when the
     * context is an Activity and stays null otherwise.
     */
    private Context context;
    Activity owner;
    BuyDataBean.ListBean.SpecListBean bean;
    /**
     * The starting count, which is shown in the field and chooses the minus icon when the dialog
     * is created.
     */
    private int now_num;

    public ShopBuyNumSelectDialog(Context context, BuyDataBean.ListBean.SpecListBean bean, int now_num) {
        super(context);
        this.context = context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
            owner = getOwnerActivity();
        }
        this.bean = bean;
        this.now_num = now_num;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate copies clickListener onto
     * the go button only once.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private View.OnClickListener clickListener;

    /**
     * Parses the field's current text, so an empty or non-numeric entry yields -1 instead of
     * throwing.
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
        // The minus icon has two states: one for a count above 1, where decrementing is allowed,
        // and one for 1 or below.
        if (now_num > 1) {
            btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
        } else {
            btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
        }
        edtCounter.setText(now_num + "");
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Example: with text 5 and storage 5, i becomes 6 and exceeds storage, so a
                    // toast reports the storage and the field is set back to 5.
                    int i = Integer.parseInt(edtCounter.getText().toString()) + 1;
                    if (i > bean.getStorage()) {
                        ToastUtils.showShortToast(context, "库存不足，当前库存为 ：" + bean.getStorage());
                        edtCounter.setText(bean.getStorage() + "");
                        return;
                    }
                    edtCounter.setText(i + "");
                    if (i > 1) {
                        btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                    } else {
                        btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
                    }
                } catch (NumberFormatException e) {
                    // Empty or non-numeric text makes parsing throw, and the field is reset to 1.
                    edtCounter.setText(1 + "");
                }
            }
        });

        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A step below 1 is refused with a toast and the text is left unchanged, so 1
                    // is the lowest count this button reaches.
                    int i = Integer.parseInt(edtCounter.getText().toString()) - 1;
                    if (i < 1) {
                        ToastUtils.showShortToast(context, "不能再少了！");
                        return;
                    }
                    // Typed text above storage is clamped here; with storage 3 and text 10, i is 9
                    // and becomes 3.
                    if (i > bean.getStorage()) {
                        i = bean.getStorage();
                    }
                    edtCounter.setText(i + "");
                    if (i > 1) {
                        btnMinus.setImageDrawable(getContext().getDrawable(R.drawable.remove));
                    } else {
                        btnMinus.setImageDrawable(getContext().getDrawable(R.mipmap.minus));
                    }
                } catch (NumberFormatException e) {
                    edtCounter.setText(1 + "");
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
                // Only edits made while the field has focus are checked. setText calls in this
                // method re-enter the watcher, which then sees the already-corrected text.
                if (!edtCounter.hasFocus()) {
                    return;
                }

                try {
                    if (edtCounter.getText().toString() != null && !edtCounter.getText().toString().isEmpty()) {
                        if (Integer.parseInt(edtCounter.getText().toString()) == 0) {
                            // a leading zero is stripped below
                        } else {
                            // A typed value above storage is replaced by storage; for example,
                            // typing 12 with storage 8 shows a toast and sets the text to 8.
                            if (Integer.parseInt(edtCounter.getText().toString()) > bean.getStorage()) {
                                ToastUtils.showShortToast(owner, "库存不足，当前库存为 ：" + bean.getStorage());
                                int all = bean.getStorage();
                                edtCounter.setText(all + "");
                            }
                        }
                    }
                } catch (
                        NumberFormatException nfe) {
                    // Text that Integer.parseInt rejects, such as a number beyond int range, is
                    // replaced with 1.
                    edtCounter.setText("1");
                } finally {

                    if (edtCounter.getText().toString() != null && !edtCounter.getText().toString().isEmpty()) {

                    }
                    // Keeps the soft keyboard numeric on every edit.
                    edtCounter.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Drops one leading zero per pass, and setText re-enters the watcher, so 007
                    // becomes 07 and then 7, while a lone 0 becomes empty.
                    if (!edtCounter.getText()
                            .toString().trim().isEmpty() && ((edtCounter.getText().toString().charAt(0) == '0')))
                    {
                        edtCounter.setText(edtCounter.getText()
                                .toString().substring(1, edtCounter.getText()
                                        .toString().length()));
                    }

                    // Sets the minus icon from the final text and skips it when
                    // AndroidUtils.isNotEmpty rejects that text.
                    String n = edtCounter.getText().toString();
                    if (AndroidUtils.isNotEmpty(n)) {
                        if (Integer.valueOf(n) > 1) {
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
    public void onClick(View view) {
        // Only the cancel button is routed here; the go button uses the caller's listener instead.
        if (view == ibtCancle) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the focused view still has its window token; the TextView check
        // covers the EditText counter.
        View view = getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
        super.dismiss();
    }
}
