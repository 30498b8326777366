// Stand-in for Matisse's ImageEngine (the Matisse picker core, not served by Maven Central): loads grid
// thumbnails.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
