package com.tellerex.shop.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tellerex.shop.R;

/**
 * Drop-down menu under a toolbar's "more" icon with shortcuts to home, search and "me". Each row
 * runs the caller's listener, which dismisses and navigates.
 */
public class QuickLinkDialog extends PopupWindow {

    private View homeView, searchView, meView;

    public QuickLinkDialog(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.dialog_quick_link, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        homeView = root.findViewById(R.id.tv_quick_home);
        searchView = root.findViewById(R.id.tv_quick_search);
        meView = root.findViewById(R.id.tv_quick_me);
        // A background lets an outside touch or Back close the menu.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setHomeListener(View.OnClickListener listener) {
        homeView.setOnClickListener(listener);
    }

    public void setSearchListener(View.OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    public void setMeBtnListener(View.OnClickListener listener) {
        meView.setOnClickListener(listener);
    }
}
