package unnamed;

import com.eltetix.librarycommon.popview.BaseViewShow;

import java.util.ArrayDeque;

import kotlin.Unit;

/**
 * Shows the main screen's global pop-ups (teen-mode offer, home windows, guides) one at a time, in
 * the order they are asked for: the next one shows once the one before it is dismissed.
 */
public class GlobalDialogChain {
    private final ArrayDeque<BaseViewShow<?>> waiting = new ArrayDeque<>();
    private BaseViewShow<?> showing;

    public void showDialog(BaseViewShow<?> dialog) {
        if (dialog == null) {
            return;
        }
        waiting.add(dialog);
        if (showing == null) {
            showNext();
        }
    }

    private void showNext() {
        while ((showing = waiting.poll()) != null) {
            BaseViewShow<?> current = showing;
            current.addOnDismissListener(() -> {
                if (showing == current) {
                    showing = null;
                    showNext();
                }
                return Unit.INSTANCE;
            });
            current.showWithAnim();
            if (current.isShowing()) {
                return;
            }
            // its screen is gone (nothing was shown): go on with the next one
        }
    }
}
