package unnamed;

import android.os.AsyncTask;

import com.eltetix.basiclib.utils.BitmapUtil;

/**
 * Compresses one picture off the main thread before it is uploaded: execute(path, name) writes
 * BitmapUtil.parentFile/name (at most MAX_SIZE_KB) and hands its path to the listener on the main
 * thread; the original path when the picture can't be decoded.
 */
public class ImageCompressTask extends AsyncTask<String, Void, String> {

    public interface OnCompressListener {
        void Success(String compressPath);
    }

    private static final int MAX_SIZE_KB = 1024;

    private final OnCompressListener listener;

    public ImageCompressTask(OnCompressListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        return BitmapUtil.getCompressImage(params[0], MAX_SIZE_KB, params[1]);
    }

    @Override
    protected void onPostExecute(String path) {
        if (listener != null) {
            listener.Success(path);
        }
    }
}
