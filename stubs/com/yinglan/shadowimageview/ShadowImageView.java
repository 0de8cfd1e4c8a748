// Stand-in for ShadowImageView (com.yinglan.shadowimageview), which no registry serves: only the members
// this app calls.
package com.yinglan.shadowimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** An image with a shadow under it: an ImageView that casts an elevation shadow, inset so it shows. */
public class ShadowImageView extends RelativeLayout {

    private final ImageView imageView;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int inset = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(inset, inset, inset, inset);
        setClipToPadding(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        imageView.setElevation(inset / 2f);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
