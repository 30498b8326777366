/*
 * Rejects videos offered in the Matisse picker when their duration falls outside a millisecond
 * range or their size exceeds a byte limit. filter checks the minimum, maximum and size limits in
 * that order and returns a cause for the first one broken, or null when the item passes or needs
 * no filtering.
 */
package unnamed;

import android.content.Context;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.librarycommon.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 *    @desc: Filters videos by duration and size
 */
public class VideoLimitFilter extends Filter {

    private long maxSizeInBytes;
    private long minTime;
    /**
     * Both duration limits are in milliseconds, compared against the item's duration.
     */
    private long maxTime;

    /**
     * @param minTime 视频最小时长 ms
     * @param maxTime 视频最大时长 ms
     * @param maxSizeInBytes 视频最大字节数
     */
    public VideoLimitFilter(long minTime, long maxTime, long maxSizeInBytes) {
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        // Limits the filter to video MIME types.
        return MimeType.ofVideo();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items the base class decides need no filtering pass with a null cause.
        if (!needFiltering(context, item))
            return null;

        long duration = item.duration;
        if (duration < minTime) {
            // The message shows whole seconds, e.g. minTime 3500 prints 3.
            return new IncapableCause(1, BaseApplication.getInstance().getString(R.string.reminder), String.format(context.getString(R.string.error_video_min_time), minTime / 1000));
        }

        if (duration > maxTime) {
            // The message shows whole hours, e.g. 7,200,000 ms prints 2; a limit under one hour
            // prints 0.
            return new IncapableCause(1, BaseApplication.getInstance().getString(R.string.reminder), String.format(context.getString(R.string.error_video_max_time), maxTime / 1000 / 60 / 60));
        }

        if (item.size > maxSizeInBytes) {
            // The message shows whole gigabytes by 1024-based division, so 2,147,483,648 bytes
            // prints 2 and any limit under 1 GiB prints 0.
            return new IncapableCause(1, BaseApplication.getInstance().getString(R.string.reminder), String.format(context.getString(R.string.error_video_max_size), maxSizeInBytes / 1024/ 1024/ 1024));
        }
        return null;
    }
}
