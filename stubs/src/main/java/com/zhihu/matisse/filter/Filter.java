// Stand-in for Matisse's Filter (the Matisse picker core, not served by Maven Central): a rule a picked item
// must pass; filter returns why it can't be picked, or null.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.getMimeTypeName().equals(item.mimeType)) return true;
        }
        return false;
    }
}
