// Stand-in for the picker's VideoCheckUtil (part of the Matisse picker core, not served by Maven Central):
// runs the next step when the picked video can be opened, else says it can't.
package com.zhihu.matisse.util;

import android.content.Context;
import android.widget.Toast;

import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;

public class VideoCheckUtil {
    public static void checkVideo(Context context, Item item, Runnable onPassed) {
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            if (in != null) {
                onPassed.run();
                return;
            }
        } catch (Exception ignored) {
        }
        Toast.makeText(context, "视频无法读取", Toast.LENGTH_SHORT).show();
    }
}
