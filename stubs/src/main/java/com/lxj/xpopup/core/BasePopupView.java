// Stand-in for XPopup's BasePopupView (a popup library not served by Maven Central). A popup is a
// full-screen layer added to the activity's decor view over a dimmed background; it inflates its
// getImplLayoutId() layout once (then calls onCreate), calls onShow when shown and onDismiss when removed.
// A tap outside the content or the back key dismisses it unless the builder turned that off.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                    && popupInfo.dismissOnBackPressed) {
                dismiss();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The content view; by default the inflated getImplLayoutId() layout. */
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Where the content sits in the layer. */
    protected FrameLayout.LayoutParams contentLayoutParams(View content) {
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        return lp == null ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
                : new FrameLayout.LayoutParams(lp.width, lp.height, android.view.Gravity.CENTER);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Tears the popup down for good; the layer itself holds nothing that needs freeing. */
    public void onDestroy() {
    }

    public boolean isShow() {
        return showing;
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        Activity activity = activity();
        if (showing || activity == null || activity.isFinishing()) return this;
        if (!created) {
            View content = createContentView();
            content.setClickable(true);
            addView(content, contentLayoutParams(content));
            created = true;
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        onShow();
        if (popupInfo.autoOpenSoftInput) {
            EditText edit = findEditText(this);
            if (edit != null) {
                edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return this;
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        onDismiss();
    }

    public void dismissWithAnim() {
        dismiss();
    }
}
