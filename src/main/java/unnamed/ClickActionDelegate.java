/*
 * Accessibility delegate that gives the host view's click action a label taken from a string
 * resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** 无障碍点击代理 */
public class ClickActionDelegate extends AccessibilityDelegateCompat {
    private final AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction;

    public ClickActionDelegate(Context context, int clickResId) {
        // The label is resolved from the resource once, when the delegate is built, and stays
        // fixed afterward.
        this.clickAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, context.getString(clickResId));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Added after super has filled the default node info, so ACTION_CLICK is announced with
        // the custom label.
        info.addAction(clickAction);
    }
}
