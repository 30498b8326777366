package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.eltetix.kjq.R;

/**
 * Confirm dialog of the profile's collected-posts list: asks before a collected post is dropped
 * and hands the tapped item's position to the listener when the user confirms.
 */
public class CancelCollectDialog {

    public interface OnCancelCollectListener {
        void cancleCollect(int position);
    }

    private final Context context;
    private OnCancelCollectListener listener;

    public CancelCollectDialog(Context context) {
        this.context = context;
    }

    public void setClicklistener(OnCancelCollectListener listener) {
        this.listener = listener;
    }

    public void showDialog(final int position) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.ask_cancel_collect)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.cancel_collect, (dialog, which) -> {
                    if (listener != null) {
                        listener.cancleCollect(position);
                    }
                })
                .show();
    }
}
