/*
 * Base for fragments that locks the host activity to portrait and owns one loading dialog, built
 * on first use and not cancelable.
 */
package com.tellerex.shop.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tellerex.shop.utils.XClickUtil;

public class BaseFragment extends Fragment {
    public QMUITipDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onCreate runs after the fragment is attached.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        getLoadingDialog();

    }

    public QMUITipDialog getLoadingDialog() {
        if (loadingDialog != null) {
            return loadingDialog;
        } else {
            // create(false) makes the dialog not cancelable, so back or an outside tap won't close
            // it; only dismissDialog does.
            loadingDialog = new QMUITipDialog
                    .Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create(false);
            return loadingDialog;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 是否是双击
     */
    public boolean isFastClick(View view) {
        // Uses a 1000 ms window to count a second click as a double click.
        return XClickUtil.isFastDoubleClick(view, 1000);
    }

    /**
     * 是否是双击
     */
    public boolean isFastClick(View view, int delayTime) {
        return XClickUtil.isFastDoubleClick(view, delayTime);
    }

    public void showDialog(){
        if(loadingDialog == null){
            getLoadingDialog();
        }
        // Skips showing while the host activity is finishing, since a dialog cannot attach to a
        // window that is closing.
        if(!loadingDialog.isShowing()) {
            // *************** 更新界面 ***************
            if(!getActivity().isFinishing())
                loadingDialog.show();
        }
    }
    public void dismissDialog(){
        if(loadingDialog == null){
            getLoadingDialog();
        }
        // Safe to call when nothing is showing: the dialog is built if needed and left hidden.
        if(loadingDialog.isShowing()) {
            // *************** 更新界面 ***************
            loadingDialog.dismiss(); //关闭对话框
        }
    }
}
