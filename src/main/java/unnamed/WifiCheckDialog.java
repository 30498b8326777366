package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.R;

/**
 * Asks before a video plays over mobile data. The listener gets whether the user chose to play and
 * whether "不再提醒" is ticked; the caller stores or clears that choice and dismisses the dialog.
 */
public class WifiCheckDialog extends Dialog {

    public interface ClickListener {
        void onClick(boolean confirm, boolean isSelect);
    }

    private ClickListener listener;

    public WifiCheckDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setClicklistener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_check);
        CheckBox remember = findViewById(R.id.wifi_remember);
        findViewById(R.id.wifi_play).setOnClickListener(v -> answer(true, remember.isChecked()));
        findViewById(R.id.wifi_cancel).setOnClickListener(v -> answer(false, remember.isChecked()));
    }

    private void answer(boolean confirm, boolean isSelect) {
        CrashUtil.safeInvoke(() -> {
            if (listener == null) {
                dismiss();
                return;
            }
            listener.onClick(confirm, isSelect);
        });
    }
}
