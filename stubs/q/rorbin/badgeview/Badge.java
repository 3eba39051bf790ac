// Stand-in for BadgeView (q.rorbin.badgeview), a UI library no registry serves: a number badge
// shown on a view; the members MainActivity calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeNumber(int number);

    Badge setExactMode(boolean exact);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge bindTarget(View targetView);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        /** The badge was dragged away and dismissed. */
        int STATE_SUCCEED = 1;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
