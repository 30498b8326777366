package unnamed;

import android.app.Activity;
import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

/**
 * The window callback of a popup layer: a key event goes first to the layer's handler, and on to
 * the activity when the handler does not take it.
 */
public class BackPressProxy extends PopCallback {
    private final Function1<KeyEvent, Boolean> onKey;

    public BackPressProxy(Activity activity, Function1<KeyEvent, Boolean> onKey) {
        super(activity);
        this.onKey = onKey;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && onKey.invoke(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
