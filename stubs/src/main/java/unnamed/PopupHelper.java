// Stand-in for XPopup's XPopup entry class and its Builder (a popup library not served by Maven Central),
// under the names the app's code uses (PopupHelper, ActionSheetBuilder): it sets a popup's options and
// builds the attach list.
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;

public class PopupHelper {
    private static PointF longClickPoint;

    /** Makes the next attach popup open where the finger is on this view instead of below the view. */
    @SuppressLint("ClickableViewAccessibility")
    public static void fixLongClick(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                longClickPoint = new PointF(event.getRawX(), event.getRawY());
            }
            return false;
        });
    }

    public static class ActionSheetBuilder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder autoOpenSoftInput(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        public ActionSheetBuilder isViewMode(boolean value) {
            return this;
        }

        public ActionSheetBuilder enableDrag(boolean value) {
            return this;
        }

        public ActionSheetBuilder animationDuration(int ms) {
            return this;
        }

        public ActionSheetBuilder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public ActionSheetBuilder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public ActionSheetBuilder watchView(View view) {
            info.atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView view = new AttachListPopupView(context, data, listener, longClickPoint);
            longClickPoint = null;
            view.popupInfo = info;
            return view;
        }
    }
}
