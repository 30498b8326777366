/*
 * Shows ViewDialog twice on a bare activity. With default builder settings, a tap on the backdrop
 * closes it but a tap on the content does not. With setClickOutSideDismiss(false), a backdrop tap
 * leaves it open. Showing and closing are animated, so the main looper is moved on 500 ms before
 * each isShowing check.
 */
package com.eltetix.librarycommon.popview;

import com.eltetix.basiclib.base.BaseApplication;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DialogBuilder;

/** The common popups (J01.5): the view dialog closes on a backdrop tap only when its style allows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ViewDialogTest {

    @Test
    public void backdropTapClosesOnlyWhenTheStyleAllowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TextView content = new TextView(activity);
        content.setText("内容");
        ViewDialog dialog = new ViewDialog(activity, new DialogBuilder().setCustomView(content).build()).showWithAnim();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        // The content's direct parent is the backdrop, and the content must be its first child.
        View backdrop = (View) content.getParent();
        assertSame(content, ((android.view.ViewGroup) backdrop).getChildAt(0));
        // A tap on the content stays inside it.
        content.performClick();
        assertTrue(dialog.isShowing());
        backdrop.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());

        TextView kept = new TextView(activity);
        ViewDialog modal = new ViewDialog(activity, new DialogBuilder()
                .setClickOutSideDismiss(false).setCustomView(kept).build()).showWithAnim();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((View) kept.getParent()).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(modal.isShowing());
    }
}
