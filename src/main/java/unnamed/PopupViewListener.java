/*
 * Callbacks for a popup's lifecycle (created, before and on show, before and on dismiss), back
 * presses, keyboard height changes and drag progress, each given the BasePopupView concerned.
 */
package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupViewListener {

    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    /**
     * 拖拽进度事件
     */
    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);
}
