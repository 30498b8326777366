/*
 * Shows three labelled options and a cancel label in a dialog without a title, and passes each tap
 * to a ClickListener that may be set before or after the dialog is shown. The labels are fixed at
 * construction. onCreate inflates dialog_gender_picker, writes each label into its TextView and
 * attaches a tap handler through bind. The dialog never dismisses itself on a tap; that is left to
 * the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.eltetix.kjq.R;

/**
 * A picker of three options (first, second, third) and a cancel button; each tap goes to the
 * {@link ClickListener}. With fromBottom it sits at the foot of the screen at full width.
 */
public class GenderPickerDialog extends Dialog {
    private final String first;
    private final String second;
    private final String third;
    private final String cancelText;
    private final boolean fromBottom;
    /**
     * Set through setClicklistener and may stay null, in which case taps do nothing.
     */
    private ClickListener clickListener;

    /**
     * Receives one call per tap; doCancle belongs to the cancel label.
     */
    public interface ClickListener {
        void doCancle();

        void doFirst();

        void doSecond();

        void doThird();
    }

    public GenderPickerDialog(Context context, String first, String second, String third, String cancelText, boolean fromBottom) {
        super(context);
        this.first = first;
        this.second = second;
        this.third = third;
        this.cancelText = cancelText;
        this.fromBottom = fromBottom;
    }

    public void setClicklistener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, then set as the whole content of the window.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gender_picker, null);
        setContentView(view);
        // The lambdas read clickListener at tap time, so a listener set after onCreate is still
        // used.
        bind(view, R.id.picker_first, first, () -> clickListener.doFirst());
        bind(view, R.id.picker_second, second, () -> clickListener.doSecond());
        bind(view, R.id.picker_third, third, () -> clickListener.doThird());
        bind(view, R.id.picker_cancel, cancelText, () -> clickListener.doCancle());
        Window window = getWindow();
        // Without fromBottom, the window keeps the platform's default position and size.
        if (fromBottom && window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Makes the window full width and only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void bind(View root, int id, String text, Runnable action) {
        TextView item = root.findViewById(id);
        item.setText(text);
        item.setOnClickListener(v -> {
            // With a null listener the tap does nothing, instead of the action throwing a
            // NullPointerException.
            if (clickListener != null) {
                action.run();
            }
        });
    }
}
