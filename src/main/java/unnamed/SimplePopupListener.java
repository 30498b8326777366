/*
 * Gives PopupViewListener a do-nothing base in which each callback ignores the popup and its
 * arguments.
 */
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Description: 可以选择重写自己想要的回调方法
 */
public class SimplePopupListener implements PopupViewListener {
    @Override
    public void beforeDismiss(BasePopupView popupView) {
    }

    /**
     * Drag progress values are ignored here.
     */
    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
    }

    @Override
    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

    }

    /**
     * Returns false for every popup; a subclass that overrides this decides the result itself.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void beforeShow(BasePopupView popupView) {

    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }
}
