/*
 * Inflates the teen-mode layout into this FrameLayout and turns taps on its two buttons into calls
 * of callbacks the host supplies. The host assigns confirmAction and dismissAction after
 * construction. Each tap reads its field at click time, so a callback can be set or replaced at
 * any point before the tap. The click helper created with the view is destroyed when the view
 * leaves the window.
 */
package com.eltetix.kjq.profile.ui.view.teen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;

import kotlin.jvm.functions.Function0;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PrivacyDialogBindingBase;
import unnamed.RxLifeRegister;

public class TeenModeOpenView extends FrameLayout {
    /**
     * Receives both click registrations made in the constructor; onDetachedFromWindow calls
     * destroy on it.
     */
    private final RxLifeRegister clickHelper = new RxLifeRegister();

    private final PrivacyDialogBindingBase binding;

    /**
     * Runs on a tap of btAgree. If it is still null, the tap does nothing, and the Boolean it
     * returns is ignored.
     */
    public Function0<Boolean> confirmAction;
    /**
     * Follows the same rules as confirmAction, but runs on a tap of the open button.
     */
    public Function0<Boolean> dismissAction;

    public TeenModeOpenView(@NonNull Context context) {
        this(context, null);
    }

    public TeenModeOpenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeenModeOpenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout becomes a child of this view, and the
        // binding gives typed access to btAgree and open.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.teen_mode_open, this, true);


        //点击事件
        clickHelper.registerViewClick(binding.btAgree, o -> {
            if (confirmAction != null) {
                confirmAction.invoke();
            }
        });

        clickHelper.registerViewClick(binding.open, o -> {
            if (dismissAction != null) {
                dismissAction.invoke();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // When the patch proxy reports the call as handled, the method returns before both the
        // super call and the helper teardown.
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        clickHelper.destroy();
    }
}
