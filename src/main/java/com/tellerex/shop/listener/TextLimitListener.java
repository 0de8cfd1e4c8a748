/*
 * Watches an EditText and rejects input once its text reaches the limit num. It then shows a
 * toast, removes the character before the cursor, restores the cursor and hides the keyboard.
 * Below the limit, and only after setData(true, ...), it persists the current text to shared
 * preferences, choosing the store by the title key.
 */
package com.tellerex.shop.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.lib_common.utils.LogUtils;
import com.example.lib_common.utils.SharedPreferencesUtils;
import com.example.lib_common.utils.ToastUtils;
import com.tellerex.shop.utils.AndroidUtils;

/**
 * 备注：限制文本输入长度不超过num
 */

public class TextLimitListener implements TextWatcher {

    private CharSequence temp;//变化后的文本
    private int selectionStart;//光标开始位置
    private int selectionEnd;//光标结束位置
    int num ;//输入长度上限
    EditText editText;
    boolean isSave = false;
    String   title = "";
    private OnMyTextListener myTextListener;


    public TextLimitListener(int num, EditText editText) {
        this.num = num;
        this.editText = editText;
    }

    public TextLimitListener(int num, EditText editText,OnMyTextListener  listener) {
        this.num = num;
        this.editText = editText;
        this.myTextListener = listener;

    }
    public void setData(boolean isSave, String title ){
        this.isSave = isSave;
        this.title = title;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is kept for afterTextChanged, which judges the limit by this text rather than
        // by its Editable.
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        // The check is >=, so the text never stays at num characters. With num 10, typing a tenth
        // character removes one, leaving nine.
        if (temp.length() >= num) {
            ToastUtils.showShortToast(editText.getContext(),"您的输入超限，请重新输入");
            s.delete(selectionStart-1, selectionEnd);
            int tempSelection = selectionEnd;
            // Setting the text back resets the cursor, so the saved end position is reapplied,
            // clamped to the new length.
            editText.setText(s);
            editText.setSelection(Math.min(tempSelection, editText.getText().length()));//恢复光标位置
            AndroidUtils.hideInput((Activity)editText.getContext());

        } else {
            if(isSave){
                LogUtils.e("wdw",isSave+"=="+title +"=="+s);
                // A title of exactly "3" goes to saveTitle, and any other value goes to
                // saveTitle3.
                if(title.equals("3")){
                    SharedPreferencesUtils.saveTitle(editText.getContext(),s.toString());

                }else{
                    SharedPreferencesUtils.saveTitle3(editText.getContext(),s.toString());

                }
            }
        }
    }
    public interface OnMyTextListener {
        void onCallBack(String text);
    }
}
