/*
 * Static helpers for a video player screen. They look up screen size, window brightness and
 * navigation bar height, test whether a touch position is in the left or right half, grab a
 * video's first frame, and fan player events out to a list of PlayerListener objects. Each
 * dispatch method calls every listener in list order through CrashUtil.safeInvoke. On the prepared
 * state, dispatchStateChange also picks a playback track: the definition saved under
 * SELECT_TRACK_KEY if a supported track matches it, otherwise the last supported track.
 * getSupportTrackInfo decides which tracks are supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.video.AliyunRenderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoUtil {

    //获取屏幕宽度
    public static int getWidth(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the application context's default display, not from the window of
        // whatever context is passed in.
        WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return  dm.widthPixels;
    }

    //获取屏幕高度
    public static int getHeight(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return  dm.heightPixels;
    }

    //获取当前屏幕的亮度
    public static float getActivityBrightness(Activity activity) {
        try {
            if (activity != null) {
                // Clamps to the range 0.1 to 1. The platform's no-override value of -1 comes back
                // as 0.1, and 1.5 would come back as 1.
                float result = activity.getWindow().getAttributes().screenBrightness;
                if (result > 1) {
                    result = 1;
                } else if (result < 0.1) {
                    result = (float) 0.1;
                }
                return result;
            } else {
                // A null activity or any exception yields 0, a value the clamped path never
                // returns.
                return 0f;
            }
        } catch (Exception e) {
            return 0f;
        }
    }

    //设置当前屏幕的亮度,亮度设置仅针对当前Activity，退出该Activity后自动恢复默认亮度
    public static void setWindowBrightness(Activity activity, float brightness) {
        CrashUtil.safeInvoke(() -> {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window applies the new value only once setAttributes is called with these
            // attributes.
            lp.screenBrightness = brightness;
            window.setAttributes(lp);
        });
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Depends on the platform dimension named navigation_bar_height being present.
        // getIdentifier yields 0 when it is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static boolean isInRight(Context mContext, int left) {
        // Uses a strict comparison against half the width, with integer division. With a width of
        // 1080, x = 540 is in neither half, 541 is right and 539 is left.
        return left > VideoUtil.getWidth(mContext) / 2;
    }

    public static boolean isInRight(View view, int left) {
        // Uses the view's measured width, which is 0 before the view has been measured; any
        // positive x then counts as right.
        return left > view.getMeasuredWidth() / 2;
    }

    public static boolean isInLeft(Context mContext, int left) {
        return left < VideoUtil.getWidth(mContext) / 2;
    }

    public static boolean isInLeft(View view, int left) {
        return left < view.getMeasuredWidth() / 2;
    }

    public static Bitmap getVideoFirstFrame(String filePath) {
        MediaMetadataRetriever media = null;
        try {
            media = new MediaMetadataRetriever();
            // Any failure in setDataSource or getFrameAtTime is logged and the method returns
            // null. The release in finally runs on both paths.
            media.setDataSource(filePath);
            return media.getFrameAtTime(0);
        } catch (Throwable e) {
            CrashUtil.logError(e);
        } finally {
            if (media != null) {
                try {
                    media.release();
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    public static void dispatchStateChange(
        List<PlayerListener> listener, int newState, AliyunRenderView playerView
    ){
        // When the listener list is empty or the view is null, nothing is dispatched and no track
        // is chosen.
        if (NullChecker.isEmpty(listener) || playerView == null) return;
        MediaInfo mediaInfo = playerView.getMediaInfo();
        // Duration is 0 while the player has no media info.
        long duration = mediaInfo != null ? playerView.getDuration() : 0;
        if (newState == IPlayer.prepared) {
            // restore the saved definition, otherwise fall back to the last supported track
            List<TrackInfo> tracks = getSupportTrackInfo(mediaInfo != null ? mediaInfo.getTrackInfos() : null);
            TrackInfo target = null;
            // Example: a saved "SD" with supported tracks FD, LD, SD, HD selects SD. An empty
            // saved value, or no match, selects HD, the last supported track in the player's
            // order.
            String old = SPUtils.getInstance().getString(SELECT_TRACK_KEY, "");
            if (!TextUtils.isEmpty(old)) {
                for (TrackInfo it : tracks) {
                    if (it.getType() == TrackInfo.Type.TYPE_VOD && Objects.equals(old, it.vodDefinition)) {
                        target = it;
                        break;
                    }
                }
            }
            if (target == null && !NullChecker.isEmpty(tracks)) {
                target = tracks.get(tracks.size() - 1);
            }
            if (target != null) {
                playerView.selectTrack(target.index);
            }
        }
        // The current VOD track is read after the selection request above, and every listener
        // receives that same track.
        TrackInfo targetTrack = playerView.currentTrack(TrackInfo.Type.TYPE_VOD);
        for (PlayerListener it : listener) {
            CrashUtil.safeInvoke(() -> it.stateChange(newState, mediaInfo, duration, targetTrack));
        }
    }

    public static void dispatchSourceVideoPlayerError(
        List<PlayerListener> listener, ErrorInfo errorInfo
    ){
        // Each dispatcher below follows this pattern: return when NullChecker.isEmpty reports the
        // list empty, then call every listener in order through CrashUtil.safeInvoke with the same
        // arguments.
        if (NullChecker.isEmpty(listener)) return;
        for (PlayerListener it : listener) {
            CrashUtil.safeInvoke(() -> it.sourceVideoPlayerError(errorInfo));
        }
    }

    public static void dispatchUpdateInfo(
        List<PlayerListener> listener, InfoBean infoBean
    ){
        if (NullChecker.isEmpty(listener)) return;
        for (PlayerListener it : listener) {
            CrashUtil.safeInvoke(() -> it.updateInfo(infoBean));
        }
    }

    public static void dispatchOrientationChange(
        List<PlayerListener> listener, int orientation
    ){
        if (NullChecker.isEmpty(listener)) return;
        for (PlayerListener it : listener) {
            CrashUtil.safeInvoke(() -> it.orientationChange(orientation));
        }
    }

    public static void dispatchLoadingStatus(
        List<PlayerListener> listener, int percent, int bufferPosition
    ){
        if (NullChecker.isEmpty(listener)) return;
        for (PlayerListener it : listener) {
            CrashUtil.safeInvoke(() -> it.sourceVideoLoadingState(percent, bufferPosition));
        }
    }

    public static void seekBarIndexChange(List<PlayerListener> listener, long value) {
        if (NullChecker.isEmpty(listener)) return;
        for (PlayerListener it : listener) {
            CrashUtil.safeInvoke(() -> it.seekBarIndexChange(value));
        }
    }

    public static List<TrackInfo> getSupportTrackInfo(List<TrackInfo> ori) {
        List<TrackInfo> newList = new ArrayList<>();
        // Always returns a new list, and an empty input gives an empty list.
        if (NullChecker.isEmpty(ori)) return newList;
        for (TrackInfo it : ori) {
            // Matching is exact and case-sensitive and keeps the input order. Tracks with a null
            // or any other definition are dropped, as are all non-VOD tracks.
            if (it.getType() == TrackInfo.Type.TYPE_VOD
                && (Objects.equals(it.vodDefinition, "FD")
                || Objects.equals(it.vodDefinition, "LD")
                || Objects.equals(it.vodDefinition, "SD")
                || Objects.equals(it.vodDefinition, "HD")
            )) {
                newList.add(it);
            }
        }
        return newList;
    }

    /**
     * Preference key whose string value is read in dispatchStateChange and compared with each
     * supported track's vodDefinition.
     */
    public static final String SELECT_TRACK_KEY = "VideoUtil_SELECT_TRACK";
}
