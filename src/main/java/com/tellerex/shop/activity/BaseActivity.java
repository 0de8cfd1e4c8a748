package com.tellerex.shop.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.AppManager;
import com.tellerex.shop.event.Event;

import java.util.WeakHashMap;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * Base of the app's screens: the context field, the loading dialog, double-click guard, keyboard
 * hiding, ButterKnife binding after every setContentView, and the EventBus hook updateUI.
 * <p>
 * A screen that wants Event posts registers itself with EventBus in its onCreate (as every one
 * of them does) and overrides updateUI; the @Subscribe here lets a screen override it without
 * repeating the annotation. This base never registers on its own, since a second register of the
 * same screen would throw. On destroy it drops a screen that is still registered.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Two taps of the same view within this time count as one.
     */
    private static final int FAST_CLICK_MS = 1000;

    public Context mContext;
    public QMUITipDialog loadingDialog;

    private final WeakHashMap<View, Long> lastClicks = new WeakHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        getLoadingDialog();
    }

    /**
     * Keeps the screen in portrait, as the fragments' base does for their host; a screen calls it
     * from its onCreate.
     */
    public void set() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * The screen's loading dialog, made on first use and reused; the user may cancel it.
     */
    public QMUITipDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create(true);
        }
        return loadingDialog;
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * True when the view was tapped less than a second ago (the tap is then ignored).
     */
    public boolean isFastClick(View view) {
        return isFastClick(view, FAST_CLICK_MS);
    }

    /**
     * True when the view was tapped less than delayTime ms ago; otherwise the tap is recorded.
     */
    public boolean isFastClick(View view, int delayTime) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(view);
        if (last != null && now - last < delayTime) {
            return true;
        }
        lastClicks.put(view, now);
        return false;
    }

    /**
     * Hides the soft keyboard of this screen.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        View target = focus != null ? focus : getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Receives the app's Event posts once the screen has registered itself; screens override it.
     */
    @Subscribe
    public void updateUI(Event event) {
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
