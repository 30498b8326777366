package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The rich editors' input connection: a delete that the WebView's own connection has no text for
 * (the caret right after a card, a picture or an @user) is handed to onDeleteEmpty, which deletes
 * in the page (RE.removeTxt).
 */
public class EditorInputConnection extends InputConnectionWrapper {
    public Runnable onDeleteEmpty;

    public EditorInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && nothingBefore()) {
            return deleteEmpty();
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && nothingBefore()) {
            return event.getAction() != KeyEvent.ACTION_DOWN || deleteEmpty();
        }
        return super.sendKeyEvent(event);
    }

    private boolean nothingBefore() {
        return TextUtils.isEmpty(getTextBeforeCursor(1, 0));
    }

    private boolean deleteEmpty() {
        if (onDeleteEmpty == null) {
            return false;
        }
        onDeleteEmpty.run();
        return true;
    }
}
