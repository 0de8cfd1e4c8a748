// Stand-in for the Sobot customer-service SDK's com.sobot.chat.utils.ToastUtil (a chat service that
// is not rebuilt here): shows a long toast.
package com.sobot.chat.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
