package com.eltetix.basiclib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File-level image checks and saving.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Whether the file starts with a GIF signature ("GIF87a" / "GIF89a").
     */
    public static boolean isGifFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        byte[] head = new byte[6];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != 6) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        String sig = new String(head);
        return sig.equals("GIF87a") || sig.equals("GIF89a");
    }

    /**
     * Saves a taken picture as JPEG at path and tells the media scanner about it; false when it could not be written.
     */
    public static boolean saveJPGE_After(Context context, Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
