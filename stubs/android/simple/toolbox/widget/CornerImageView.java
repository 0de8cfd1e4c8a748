// Stand-in for CornerImageView (android.simple.toolbox.widget), a library that no registry serves: only
// the members this app calls.
package android.simple.toolbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can carry a small text in its corner. The app only sets the corner text's size
 * and never a corner text, so nothing is drawn over the image.
 */
public class CornerImageView extends ImageView {

    private int cornerTextSize;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerTextSize(int size) {
        cornerTextSize = size;
        invalidate();
    }
}
