/*
 * Callback that receives the popup view and the long-pressed position.
 */
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public interface LongPressListener {
    void onLongPressed(BasePopupView view, int pos);
}
