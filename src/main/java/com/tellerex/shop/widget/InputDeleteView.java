/*
 * Wraps an EditText and a clear button in one inflated layout, and styles the text field from
 * custom XML attributes. Listeners on the field keep the clear button visible only while the field
 * has text to clear. Clicking the button empties the field, which then hides the button through
 * the text listener. Callers read or change the inner field through getEditText, getText and
 * setInputType.
 */
package com.tellerex.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tellerex.shop.R;
import com.tellerex.shop.utils.ScreenUtils;

/**
 * 带删除的EditText该控件
 */
public class InputDeleteView extends RelativeLayout {

    private EditText editText;

    private ImageView btnView;

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public InputDeleteView(Context context) {
        super(context);
    }

    public InputDeleteView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_input_delete, this, true);

        editText = findViewById(R.id.input_delete_edit);
        btnView = findViewById(R.id.input_delete_btn);

        // 设置属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputDeleteView);
        if (a != null) {
            int text_color = a.getColor(R.styleable.InputDeleteView_idv_text_color, editText.getCurrentTextColor());
            int hint_text_color = a.getColor(R.styleable.InputDeleteView_idv_hint_color, ContextCompat.getColor(context, R.color.yyb_gray));
            // The attribute is read in pixels, with a default of 14 dp expressed in pixels (42 px
            // at density 3). It is converted by ScreenUtils.px2dp and then passed to
            // setTextSize(float), which treats the number as sp.
            float textSize = ScreenUtils.px2dp(context,a.getDimension(R.styleable.InputDeleteView_idv_text_size, 14 * context.getResources().getDisplayMetrics().density));//默认14
            String hint = a.getString(R.styleable.InputDeleteView_idv_hint);
            int maxTextLength = a.getInt(R.styleable.InputDeleteView_idv_max_length, 512); //默认512
            int maxLine = a.getInt(R.styleable.InputDeleteView_idv_max_lines, 50); //默认50

            editText.setTextColor(text_color);
            editText.setTextSize(textSize);
            editText.setHint(hint);
            editText.setHintTextColor(hint_text_color);
            editText.setMaxLines(maxLine);

            // setFilters replaces any filters already on the field, so the length limit is the
            // only one left. Characters past maxTextLength are dropped whether typed or pasted.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});//最大输入长度

            a.recycle();

        }

        editText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The button appears only for non-empty text on a focusable field. Any change down
                // to zero length hides it, including the one made by the clear button.
                if (s.length() > 0) {
                    if (editText.isFocusable()) {
                        btnView.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnView.setVisibility(View.GONE);
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the button even when text remains. Gaining focus brings it
                // back only if there is something to clear.
                if (hasFocus && editText.getText().length() > 0) {
                    btnView.setVisibility(View.VISIBLE);
                } else {
                    btnView.setVisibility(View.GONE);
                }
            }
        });

        //删除button按钮
        btnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

}
