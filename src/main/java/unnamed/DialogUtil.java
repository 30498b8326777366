/*
 * Static helpers that build and show confirmation dialogs and a loading dialog, routing button
 * clicks to an optional DialogCallback. Each confirmation helper returns early when given an
 * Activity that is finishing; otherwise it constructs the dialog, shows it through
 * CrashUtil.safeInvoke, and then attaches a click listener. The listener methods run the matching
 * callback method when a callback is present and then dismiss the dialog, so callers receive no
 * reference to it. Shorter overloads fill in default cancel, confirm and reminder texts and
 * delegate to the fuller forms.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.librarycommon.R;

public class DialogUtil {

    /**
     * Button texts default to the cancel and confirm strings from the given context's resources.
     * The title is kept as passed and is replaced by the reminder string only if it is empty.
     */
    public static void twoButtonDialog(Context context, String title, String content, DialogCallback callback) {
        twoButtonDialog(context, title, content, context.getResources().getString(R.string.cancel)
                , context.getResources().getString(R.string.confirm), callback);
    }

    /**
     * The title comes from the application-wide reminder string rather than from the context, so
     * only the button texts depend on the caller's context.
     */
    public static void twoButtonDialog(Context context, String content, DialogCallback callback) {
        twoButtonDialog(context, BaseApplication.getInstance().getString(R.string.reminder), content,
                context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.confirm),
                callback);
    }

    public static void twoButtonDialog(Context context, String title, String content, String leftBtnText,
                                       String rightBtnText, DialogCallback callback) {
        // Only Activity contexts are checked, and a dialog for a finishing Activity is skipped; a
        // non-Activity context passes straight through.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so either one falls back to the reminder
        // title. The right-button text is handed to the constructor before the left-button text.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, TextUtils.isEmpty(title) ? BaseApplication.getInstance().getString(R.string.reminder) : title, content, rightBtnText, leftBtnText);
        CrashUtil.safeInvoke(confirmDialog::show);
        // The listener is attached after show has been invoked, and each click path here both
        // notifies the callback and dismisses the dialog.
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
            @Override
            public void doCancle() {
                // A null callback is allowed; the click then only dismisses the dialog.
                if (callback != null) {
                    callback.onCancel();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }

            @Override
            public void doConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }
        });
    }

    /**
     * Same flow as the six-argument form, with gravity passed through to the ConfirmDialog
     * constructor.
     */
    public static void twoButtonDialog(Context context, String title, String content, String leftBtnText,
                                       String rightBtnText, int gravity, DialogCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(context, TextUtils.isEmpty(title) ? BaseApplication.getInstance().getString(R.string.reminder) : title, content, rightBtnText, leftBtnText, gravity);
        CrashUtil.safeInvoke(confirmDialog::show);
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
            @Override
            public void doCancle() {
                if (callback != null) {
                    callback.onCancel();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }

            @Override
            public void doConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }
        });
    }

    /**
     * Uses ConfirmHorDialog and its own listener type instead of ConfirmDialog, with the same
     * finishing check, title fallback and callback routing.
     */
    public static void twoHorButtonDialog(Context context, String title, String content,
                                          String leftBtnText, String rightBtnText, DialogCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ConfirmHorDialog confirmDialog = new ConfirmHorDialog(context, TextUtils.isEmpty(title) ? BaseApplication.getInstance().getString(R.string.reminder) : title, content, rightBtnText, leftBtnText);
        CrashUtil.safeInvoke(confirmDialog::show);
        confirmDialog.setClicklistener(new ConfirmHorDialog.ConfirmHorDialogListener() {
            @Override
            public void doCancle() {
                if (callback != null) {
                    callback.onCancel();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }

            @Override
            public void doConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }
        });
    }

    public static void oneButtonDialog(Context context, String title, String content, DialogCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Only one button text is supplied: the confirm string.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, TextUtils.isEmpty(title) ? BaseApplication.getInstance().getString(R.string.reminder) : title, content, context.getResources().getString(R.string.confirm));
        CrashUtil.safeInvoke(confirmDialog::show);
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
            // Cancel here only dismisses and never calls onCancel, so a callback given to this
            // dialog only hears about confirm.
            @Override
            public void doCancle() {
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }

            @Override
            public void doConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }
        });
    }


    /**
     * Both methods default to no-ops, so an implementation may override only the event it needs.
     */
    public interface DialogCallback {
        default void onConfirm() {
        }

        default void onCancel() {
        }
    }

    /**
     * This method has no finishing check. The caller owns the returned dialog and must dismiss it,
     * because back presses and outside touches cannot.
     */
    public static Dialog showLoadingDialog(Context context,String title){
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .create();
        // A dim amount of 0 keeps the screen behind the loading dialog undimmed.
        dialog.getWindow().setDimAmount(0.0f);
        dialog.setTitle(title);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The content view is applied after show(), once the AlertDialog window has been created.
        dialog.setContentView(com.eltetix.basiclib.R.layout.loading_alert);
        return dialog;
    }
    public static void oneHorButtonDialog(Context context, String title, String content,  DialogCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Unlike oneButtonDialog, this passes an empty string as the second button text, and its
        // cancel clicks still reach onCancel.
        ConfirmHorDialog confirmDialog = new ConfirmHorDialog(context, TextUtils.isEmpty(title) ? BaseApplication.getInstance().getString(R.string.reminder) : title, content, context.getResources().getString(R.string.confirm), "");
        CrashUtil.safeInvoke(confirmDialog::show);
        confirmDialog.setClicklistener(new ConfirmHorDialog.ConfirmHorDialogListener() {
            @Override
            public void doCancle() {
                if(callback != null){
                    callback.onCancel();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);

            }

            @Override
            public void doConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);

            }
        });
    }

    public static void twoButtonNoContentDialog(Context context, String title, String leftBtnText,
                                           String rightBtnText, DialogCallback callback){
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The title goes in unchanged, with no reminder fallback, and no content text is passed.
        // Button texts again go right before left.
        NoContentConfirmDialog confirmDialog = new NoContentConfirmDialog(context,  title, rightBtnText,leftBtnText);
        CrashUtil.safeInvoke(confirmDialog::show);
        confirmDialog.setClicklistener(new NoContentConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doCancle() {
                if(callback != null){
                    callback.onCancel();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }

            @Override
            public void doConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }
        });
    }


    public static void twoButtonRedDialog(Context context, String title, String content, String leftBtnText,
                                          String rightBtnText, DialogCallback callback) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Also passes the constructor a background drawable fetched from the application instance.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, TextUtils.isEmpty(title) ? BaseApplication.getInstance().getString(R.string.reminder) : title, content, rightBtnText, leftBtnText, BaseApplication.getInstance().getDrawable(R.drawable.shape_ff3f4c_r10));
        CrashUtil.safeInvoke(confirmDialog::show);
        // The text colour is applied after show, on the dialog that is already shown.
        confirmDialog.setConfirmTextColor(BaseApplication.getInstance().getColor(R.color.white));
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListener() {
            @Override
            public void doCancle() {
                if(callback != null){
                    callback.onCancel();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }

            @Override
            public void doConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
                CrashUtil.safeInvoke(confirmDialog::dismiss);
            }
        });
    }
}
