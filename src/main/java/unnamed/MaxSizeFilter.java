/*
 * Matisse image filter that rejects a picked picture whose decoded width or height is below the
 * minimums, or whose file size is above the limit. It returns a cause with a reminder title and a
 * formatted message; returning null accepts the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.librarycommon.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.Set;

/**
 *    @desc: Filters pictures by pixel size and file size
 */
public class MaxSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final long maxSizeInBytes;

    /**
     * @param minWidth 图片最小宽度 px（0 不限）
     * @param minHeight 图片最小高度 px（0 不限）
     * @param maxSizeInBytes 图片最大字节数
     */
    public MaxSizeFilter(int minWidth, int minHeight, long maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering checks the item against constraintTypes, so items that are not images pass
        // untouched.
        if (!needFiltering(context, item))
            return null;
        if (minWidth > 0 || minHeight > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the dimensions are read; no pixel memory is allocated.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (Exception e) {
                // unreadable bounds are not held against the picture
            }
            // For example, with minimums 200 x 200 a 300 x 150 picture is rejected for its height.
            // A failed decode leaves outWidth non-positive and skips this check.
            if (bounds.outWidth > 0 && (bounds.outWidth < minWidth || bounds.outHeight < minHeight)) {
                return new IncapableCause(1, BaseApplication.getInstance().getString(R.string.reminder), String.format(context.getString(R.string.error_image_min_size), minWidth, minHeight));
            }
        }
        // Sizes are compared in bytes, and a file exactly at the limit passes.
        if (item.size > maxSizeInBytes) {
            // Shown in whole MiB, for example 20971520 becomes 20.
            return new IncapableCause(1, BaseApplication.getInstance().getString(R.string.reminder), String.format(context.getString(R.string.error_image_max_size), maxSizeInBytes / 1024 / 1024));
        }
        return null;
    }
}
