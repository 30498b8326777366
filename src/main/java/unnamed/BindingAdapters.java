package unnamed;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * The view adapters layouts use to hand clicks to a view model's BindingCommand
 * (app:onClickCommand, app:onLongClickCommand, app:currentView), and the same wiring for code.
 */
public class BindingAdapters {

    private static final long CLICK_INTERVAL_MS = 500;

    /**
     * Clicks run the command; with isThrottleFirst only the first click of each 500 ms does. The
     * tag is not used by any layout.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst", "clickTag"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst, String tag) {
        if (view == null) {
            return;
        }
        if (isThrottleFirst) {
            RxView.clicks(view).throttleFirst(CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                    .subscribe(o -> execute(clickCommand), throwable -> {
                    });
        } else {
            RxView.clicks(view).subscribe(o -> execute(clickCommand), throwable -> {
            });
        }
    }

    /**
     * For code: the listener runs for the first click of each 500 ms.
     */
    public static void onClickCommand(View view, final View.OnClickListener listener) {
        if (view == null || listener == null) {
            return;
        }
        RxView.clicks(view).throttleFirst(CLICK_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .subscribe(o -> listener.onClick(view), throwable -> {
                });
    }

    @BindingAdapter(value = {"onLongClickCommand", "longClickTag"}, requireAll = false)
    public static void onLongClickCommand(View view, final BindingCommand longClickCommand, String tag) {
        if (view == null) {
            return;
        }
        RxView.longClicks(view).subscribe(o -> execute(longClickCommand), throwable -> {
        });
    }

    @BindingAdapter("onClickRunnable")
    public static void onClickRunnable(View view, final Runnable runnable) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(runnable == null ? null : v -> runnable.run());
    }

    /**
     * Hands the bound view itself to the command (app:currentView), so the view model can keep
     * or style it.
     */
    @BindingAdapter("currentView")
    public static void replyCurrentView(View currentView, BindingCommand bindingCommand) {
        if (bindingCommand != null) {
            bindingCommand.execute(currentView);
        }
    }

    private static void execute(BindingCommand command) {
        if (command != null) {
            command.execute();
        }
    }
}
