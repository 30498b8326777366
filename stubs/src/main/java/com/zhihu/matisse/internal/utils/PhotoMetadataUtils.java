// Stand-in for Matisse's PhotoMetadataUtils (the Matisse picker core, not served by Maven Central): whether
// an item passes the pick's type limit and filters.
package com.zhihu.matisse.internal.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    public static IncapableCause isAcceptable(Context context, Item item) {
        SelectionSpec spec = SelectionSpec.getInstance();
        if (spec.mimeTypeSet != null) {
            boolean typed = false;
            for (MimeType type : spec.mimeTypeSet) {
                if (type.getMimeTypeName().equals(item.mimeType)) typed = true;
            }
            if (!typed) return new IncapableCause("不支持的文件类型");
        }
        if (spec.filters != null) {
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(context, item);
                if (cause != null) return cause;
            }
        }
        return null;
    }
}
