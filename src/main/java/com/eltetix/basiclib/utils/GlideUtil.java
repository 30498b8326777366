/*
 * Fetches a URL through Glide's file download path and returns the file's bytes, blocking the
 * caller for up to 15 seconds. Failure, a timeout or an unsupported type yields null, not an
 * exception.
 */
package com.eltetix.basiclib.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GlideUtil {
    /**
     * The output buffer starts at the file's length, so a whole read usually needs no regrowth. An
     * I/O error is logged and null returned.
     */
    private static byte[] readFile(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file);
             ByteArrayOutputStream baos = new ByteArrayOutputStream((int) file.length());) {
            byte[] buffer = new byte[16192];
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            CrashUtil.logError(e);
            return null;
        }
    }

    /**
     * A null, finishing or destroyed Activity context returns null at once. fileType must not be
     * null, since switching on a null String throws.
     */
    public static byte[] syncLoad(Context context, String url, String fileType) {
        if (NullChecker.isIllegalContext(context)) return null;
        switch (fileType) {
            case "img":
            case "gif":
            case "html":
                FutureTarget<File> submit = Glide.with(context)
                        .asFile()
                        .load(url)
                        .submit();
                try {
                    File file = submit.get(15, TimeUnit.SECONDS);
                    if (file == null) {
                        return null;
                    }
                    return readFile(file);
                } catch (Exception e) {
                    KLog.e("lsy", "Ex " + CrashUtil.getStack(e));
                    return null;
                } finally {
                    // Clearing the target in finally releases Glide's hold on the request on
                    // success, timeout and error alike.
                    Glide.with(context).clear(submit);
                }
        }
        return null;
    }

}
