package com.tellerex.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup set up by a Builder: it inflates the given layout, hands the inflated view to the
 * caller's ViewInterface to wire its buttons, and can dim the screen behind it while it shows.
 * It holds its PopupWindow rather than being one, so showAtLocation has the single View form and
 * a call with findViewById(..) as its anchor is not ambiguous with the IBinder form.
 */
public class CommonPopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    /**
     * Alpha of the activity window while the popup shows; 1 means no dimming.
     */
    private final float backGroundLevel;

    /**
     * Wires the views of a popup. layoutResId tells which layout the view was inflated from, so one
     * listener can serve several popups.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Builder builder, View contentView) {
        this.context = builder.context;
        this.backGroundLevel = builder.backGroundLevel;
        popupWindow = new PopupWindow(contentView, builder.width, builder.height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background is needed for outside touches and the back key to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // However it closes (code, outside touch, back key), the screen gets its brightness back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Shows the popup in the window of parent, placed by gravity and offset, and dims the screen.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backGroundLevel);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backGroundLevel = 1.0f;
        private int animationStyle;
        private ViewInterface listener;
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The layout to inflate for the popup's content.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Dims the screen behind the popup to this alpha (0 dark, 1 unchanged).
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /**
         * Inflates the layout, lets the listener wire it and builds the popup. It is shown by
         * showAtLocation.
         */
        public CommonPopupWindow create() {
            View content = LayoutInflater.from(context).inflate(layoutResId, null);
            if (listener != null) {
                listener.getChildView(content, layoutResId);
            }
            return new CommonPopupWindow(this, content);
        }
    }
}
