/*
 * Shows a success dialog built from qr_verify_success_dialog over a dimmed background and closes
 * it after 1.5 seconds or on a tap, whichever comes first. showDialog stores the closing action in
 * the view's dismissRunnable field, which both the main-thread timer and the background click
 * call. That action clears the field and removes the handler's pending callbacks, so it runs only
 * once.
 */
package com.eltetix.qr.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eltetix.librarycommon.popview.ViewDialog;
import com.eltetix.qr.R;

import unnamed.BaseAlertDialogBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogBuilder;
import androidx.annotation.Nullable;

public class QrVerifySuccessView extends FrameLayout {
    private final BaseAlertDialogBinding binding;

    private static final long DISMISS_DELAY_MS = 1500;

    private Runnable dismissRunnable;

    public interface DismissListener {
        void onDismiss();
    }

    public static void showDialog(Context context, final DismissListener dismissListener) {
        final var view = new QrVerifySuccessView(context);
        final var dialog = new ViewDialog(
                context,
                new DialogBuilder().setCustomView(ViewDialog.Companion.matchStyle(view)).setBackgroundColor(0xb2000000).build()
        ).showWithAnim();
        final var handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(view.dismissRunnable = () -> {
            // Removing this handler's pending messages stops the delayed run when a tap came
            // first. Nulling the field makes later taps do nothing.
            handler.removeCallbacksAndMessages(null);
            view.dismissRunnable = null;
            dialog.dismissWithAnim();
            // 通知监听器
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }, DISMISS_DELAY_MS);
    }

    public QrVerifySuccessView(Context context) {
        this(context, null);
    }

    public QrVerifySuccessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrVerifySuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.qr_verify_success_dialog,
                this,
                true
        );

        binding.clickBg.setOnClickListener(v -> {
            // A tap before showDialog sets the field, or after dismissal, is ignored.
            if(dismissRunnable != null) dismissRunnable.run();
        });
    }
}
