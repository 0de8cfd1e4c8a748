// Stand-in for BadgeView (q.rorbin.badgeview), which no registry serves: only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The badge: bindTarget puts the target and this badge into one frame in the target's place, and
 * the badge sits in the frame's corner given by the gravity. Number 0 hides it, a negative number
 * shows a plain dot, more than 99 shows "99+".
 */
public class QBadgeView extends TextView implements Badge {

    private final GradientDrawable background = new GradientDrawable();
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private int badgePadding;

    public QBadgeView(Context context) {
        super(context);
        badgePadding = dp(5);
        setGravity(Gravity.CENTER);
        setTextSize(11);
        setTextColor(0xffffffff);
        setIncludeFontPadding(false);
        background.setColor(0xffe84e40);
        setBackground(background);
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Badge bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, badgeGravity));
            parent.addView(frame, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        if (badgeNum == 0) {
            setVisibility(GONE);
            return this;
        }
        if (badgeNum < 0) {
            setText("");
            setMinWidth(dp(8));
            setMinHeight(dp(8));
            setPadding(0, 0, 0, 0);
        } else {
            setText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
            setMinWidth(0);
            setMinHeight(0);
            setPadding(badgePadding, badgePadding / 2, badgePadding, badgePadding / 2);
        }
        background.setCornerRadius(dp(10));
        setVisibility(VISIBLE);
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.gravity = gravity;
            setLayoutParams(params);
        }
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        badgePadding = isDpValue ? dp(padding) : (int) padding;
        if (badgeNumber > 0) {
            setPadding(badgePadding, badgePadding / 2, badgePadding, badgePadding / 2);
        }
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        setElevation(showShadow ? dp(2) : 0);
        return this;
    }

    /**
     * The animate flag is ignored in this stub: the badge always just sets its number to 0 and
     * vanishes at once, unlike the library's QBadgeView, which plays a hiding animation when
     * animate is true and the badge is attached to an activity.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }
}
