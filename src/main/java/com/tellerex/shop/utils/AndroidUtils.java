package com.tellerex.shop.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.lib_common.utils.ToastUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String checks, money formatting and small screen helpers used across the app.
 */
public class AndroidUtils {

    /**
     * Characters refused in invoice titles and taxpayer numbers: ASCII and full-width punctuation.
     * Round brackets are allowed, because company names such as "某某（北京）有限公司" use them.
     */
    private static final String SPECIAL_CHARS =
            "[`~!@#$%^&*+=|{}':;\",\\[\\].<>/?\\\\！￥…—【】‘；：”“’。，、？《》·]";

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Null, blank and the text "null" (what "" + null gives) count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50", 0 gives "0.00".
     */
    public static String changeDouble2(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * At most one decimal, without a trailing zero: 8.5 gives "8.5", 8.0 gives "8".
     */
    public static String changeDouble(double value) {
        DecimalFormat format = new DecimalFormat("0.#");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Removes the special characters; a caller that gets back a different string knows the input
     * held some.
     */
    public static String stringFilteren(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll(SPECIAL_CHARS, "").trim();
    }

    public static boolean isSpecialChar(String str) {
        return str != null && Pattern.compile(SPECIAL_CHARS).matcher(str).find();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Hides the soft keyboard of the activity's focused view, or of its window when nothing has
     * focus.
     */
    public static void hideInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows a server message in the confirm dialog with a single "确定" button.
     */
    public static void showNotice(Context context, String msg) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        new AlertDialog(context).builder()
                .setTitle("提示")
                .setMsg(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return;
        }
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
        ToastUtils.showShortToast(context, "复制成功");
    }

    /**
     * "全部" followed by this year and the four years before it, newest first.
     */
    public static List<String> getSelectYear() {
        List<String> years = new ArrayList<>();
        years.add("全部");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            years.add(String.valueOf(year - i));
        }
        return years;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Loads a URL with the given image as placeholder and error image.
     */
    public static void loadImage3(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
