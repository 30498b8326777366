/*
 * Checks the picture-size filter and the video-length filter used by the picker. Each refusal is
 * turned into a dialog through IncapableCause.handleCause and its message is read back. Accepted
 * items return null instead of a cause.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;

import com.eltetix.basiclib.base.BaseApplication;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * J13.3: the picker's filters the publish and feedback screens add refuse an oversized picture
 * or a too-short video with a dialog the user reads, and let other items through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PickerFiltersTest {

    /**
     * Shows the cause the way the picker would and reads the message of the latest dialog through
     * its Robolectric shadow. It assumes that dialog is an AlertDialog.
     */
    private static String refusal(Activity activity, IncapableCause cause) {
        IncapableCause.handleCause(activity, cause);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getMessage().toString();
    }

    @Test
    public void oversizedPictureAndShortVideoAreRefusedOthersPass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 20971520 bytes is 20 × 1024 × 1024, the 20M named in the refusal message.
        MaxSizeFilter pictures = new MaxSizeFilter(0, 0, 20971520);
        // Durations are in milliseconds: 3000 is the 3-second minimum in the message, so a 2000 ms
        // video is refused and a 5000 ms one passes.
        VideoLimitFilter videos = new VideoLimitFilter(3000, 3600000, 1073741824L);

        // One byte over the limit, 20971521, is enough to be refused.
        assertEquals("图片大小不能超过20M",
                refusal(activity, pictures.filter(activity, new Item(1, "image/jpeg", 20971521, 0))));
        assertNull(pictures.filter(activity, new Item(2, "image/jpeg", 1024, 0)));
        // A video of 209715200 bytes passes the picture filter, so this filter does not size-check
        // that video.
        assertNull(pictures.filter(activity, new Item(3, "video/mp4", 209715200, 5000)));

        assertEquals("视频时长不能少于3秒",
                refusal(activity, videos.filter(activity, new Item(4, "video/mp4", 1024, 2000))));
        assertNull(videos.filter(activity, new Item(5, "video/mp4", 1024, 5000)));
    }
}
