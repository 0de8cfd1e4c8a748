// Stand-in for BadgeView (q.rorbin.badgeview), which no registry serves: only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

/** A number badge drawn over a target view. */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeGravity(int gravity);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge bindTarget(View view);

    void hide(boolean animate);
}
