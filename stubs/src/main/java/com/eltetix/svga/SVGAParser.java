// Stand-in for the SVGA player's SVGAParser (the SVGA animation player library, vendored under this
// package; an animation renderer). It loads the .svga asset off the main thread and hands its bytes back as
// an SVGAVideoEntity on the main thread, or reports onError when the asset can't be read. It decodes no
// frames.
package com.eltetix.svga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        new Thread(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
                main.post(() -> {
                    if (callback != null) callback.onComplete(entity);
                });
            } catch (IOException e) {
                main.post(() -> {
                    if (callback != null) callback.onError();
                });
            }
        }, "svga-parser").start();
    }
}
