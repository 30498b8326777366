/*
 * Drives the picture preview from end to end. Three copies of a picture served by the stub server
 * are shown from a thumbnail, starting at index 1. The test then long-presses the photo, grants
 * storage permission, taps the save entry and waits for the success toast. Finally it presses back
 * and checks that the preview is gone. Views are found by walking the decor view tree with a
 * predicate, and only shown TextViews count when matching by text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * J13.4: tapping a post's picture opens the full-screen preview at that picture; a long press offers to save
 * it and saves it to the gallery, and back closes the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PhotoPreviewTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // PhotoPreviewHelper.show receives no activity or context, so the activity is registered
        // with AppManager before the preview is opened.
        AppManager.getAppManager().addActivity(activity);
        ToastConfig.init(activity.getApplication(), null);
    }

    /**
     * Depth-first search that returns the first view, parent before children, that matches the
     * predicate. Returns null when none does.
     */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View decor() {
        return activity.getWindow().getDecorView();
    }

    private View text(String text) {
        return find(decor(), v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void previewOpensAtTappedPictureSavesItAndClosesOnBack() throws InterruptedException {
        List<CommentImageItem> images = new ArrayList<>();
        String picture = StubServer.start().baseUrl() + "config/index/windows/picture.png"; // one the server serves
        for (int i = 0; i < 3; i++) {
            images.add(new CommentImageItem(picture, false, 1));
        }
        View thumbnail = new View(activity);

        // Opening at index 1 of three images must show the counter as 2/3, so the counter is
        // 1-based.
        PhotoPreviewHelper.show(images, thumbnail, 1, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(text("2/3"));
        View photo = find(decor(), v -> v.getId() == R.id.preview_photo && v.isShown());
        assertTrue(photo.performLongClick()); // as a view's long click, not only through the zoom's touch handler
        shadowOf(Looper.getMainLooper()).idle();
        // The permission is granted after the long press and before the save entry is tapped.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        text(activity.getString(R.string.save_pic)).performClick();
        // Polls for up to ten seconds until the latest toast reads the success text, idling the
        // main looper on each round. If the toast never arrives, the assert after the loop fails.
        long end = System.currentTimeMillis() + 10_000;
        while (!"保存成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); // the download and the gallery copy run off the main thread
            Thread.sleep(10);
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back, the pager is no longer in the decor tree at all; being hidden would not be
        // enough.
        assertNull(find(decor(), v -> v.getId() == R.id.preview_pager));
    }
}
