/*
 * Shows a modal report dialog where the user picks one of up to seven reasons and submits it.
 * showDialog dismisses any earlier dialog and inflates a fresh layout. It also wires a RadioGroup
 * listener that enables submit and records the chosen reason number in reasonId. onClick handles
 * cancel and submit, and on submit passes reasonId to onSubmit. Each entry point first calls
 * PatchProxy and returns at once when the result reports isSupported.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.R;
import kotlin.jvm.functions.Function1;

@SuppressLint("SetTextI18n")
public class ReportDialog implements View.OnClickListener {
    private TextView cancelButton;
    private Dialog dialog;
    private String from;
    /**
     * Gates the submit branch of onClick. Each showDialog resets it to false, and only a radio
     * check sets it, so pressing submit before picking a reason does nothing.
     */
    private boolean submitEnabled;
    /**
     * Called with reasonId after the dialog is dismissed on submit. It may be null, and its
     * Boolean result is ignored.
     */
    public Function1<Integer, Boolean> onSubmit;
    private TextView submitButton;
    /**
     * Starts at -1, and the RadioGroup listener sets it to a value from 1 to 7. showDialog does
     * not reset it, but submit stays disabled until a new check has run.
     */
    public int reasonId = -1;
    private Context context;

    @SuppressLint({"HandlerLeak"})
    public ReportDialog(Context context) {
        this.context = context;
    }

    public static boolean setSubmitEnabled(ReportDialog reportDialog, boolean submitEnabled) {
        reportDialog.submitEnabled = submitEnabled;
        return submitEnabled;
    }

    public static TextView getSubmitButton(ReportDialog reportDialog) {
        return reportDialog.submitButton;
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it does nothing on the first show or
     * after the dialog has been closed.
     */
    private void dismissIfShowing() {
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        this.dialog.dismiss();
    }

    public void closeDialog() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> dismissIfShowing());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, false, 3, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancel only dismisses. Submit is ignored while submitEnabled is false; otherwise it
        // dismisses and then calls onSubmit with the current reasonId, for example 3 after rb3 was
        // checked.
        int id = view.getId();
        if (id == R.id.bt_cancel) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
                return;
            }
            return;
        }
        if (id == R.id.bt_submit) {
            if (!this.submitEnabled) {
                return;
            }
            Dialog dialog2 = this.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            Function1<Integer, Boolean> function1 = this.onSubmit;
            if (function1 != null) {
                function1.invoke(Integer.valueOf(this.reasonId));
            }
        }
    }

    public void showDialog(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shorthand that hides the seventh reason.
        showDialog(from, false);
    }

    public void showDialog(final String from, final boolean showAiReason) {
        if (PatchProxy.proxy(new Object[]{from, new Byte(showAiReason ? (byte) 1 : (byte) 0)}, this, false, 2, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.from = from;
        // The previous dialog is dismissed before this.dialog is replaced, so it is not left on
        // screen with no reference to close it.
        dismissIfShowing();
        this.submitEnabled = false;
        this.dialog = new Dialog(this.context, R.style.basicres_LoadingDialog);
        final View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_report, null);
        // Neither the back key nor a touch outside closes the dialog, so it ends only through
        // cancel or submit.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.cancelButton = (TextView) contentView.findViewById(R.id.bt_cancel);
        this.submitButton = (TextView) contentView.findViewById(R.id.bt_submit);
        // Reason 7 is offered only when showAiReason is true.
        contentView.findViewById(R.id.rb7).setVisibility(showAiReason ? View.VISIBLE : View.GONE);
        ((RadioGroup) contentView.findViewById(R.id.rg_report)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (PatchProxy.proxy(new Object[]{radioGroup, Integer.valueOf(checkId)}, this, false, 1, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any check change enables submit first. The checked id is then compared with rb1
                // through rb7 in order, and the first match sets reasonId to that position; an id
                // that matches none leaves reasonId unchanged.
                ReportDialog.setSubmitEnabled(ReportDialog.this, true);
                ReportDialog.getSubmitButton(ReportDialog.this).setEnabled(true);
                if (checkId == contentView.findViewById(R.id.rb1).getId()) {
                    ReportDialog.this.reasonId = 1;
                    return;
                }
                if (checkId == contentView.findViewById(R.id.rb2).getId()) {
                    ReportDialog.this.reasonId = 2;
                    return;
                }
                if (checkId == contentView.findViewById(R.id.rb3).getId()) {
                    ReportDialog.this.reasonId = 3;
                    return;
                }
                if (checkId == contentView.findViewById(R.id.rb4).getId()) {
                    ReportDialog.this.reasonId = 4;
                    return;
                }
                if (checkId == contentView.findViewById(R.id.rb5).getId()) {
                    ReportDialog.this.reasonId = 5;
                    return;
                }
                if (checkId == contentView.findViewById(R.id.rb6).getId()) {
                    ReportDialog.this.reasonId = 6;
                } else if (checkId == contentView.findViewById(R.id.rb7).getId()) {
                    ReportDialog.this.reasonId = 7;
                }
            }
        });
        this.cancelButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.dialog.setContentView(contentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window whose height
        // fits its content.
        this.dialog.getWindow().setLayout(-1, -2);
        this.dialog.show();
    }
}
