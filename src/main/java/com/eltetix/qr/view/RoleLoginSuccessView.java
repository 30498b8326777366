/*
 * Shows a login-success message with a highlighted range and a confirm button that calls back to
 * the host. The text and the click listener are both set up in onFinishInflate. They exist only
 * when the view is inflated from a layout that holds the content and confirm ids.
 */
package com.eltetix.qr.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.qr.R;

import kotlin.jvm.functions.Function0;

public class RoleLoginSuccessView extends RelativeLayout {

    /**
     * Called on a confirm click when set; its Boolean result is ignored.
     */
    public Function0<Boolean> onConfirmListener;

    public RoleLoginSuccessView(Context context) {
        super(context);
    }

    public RoleLoginSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoleLoginSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        super.onFinishInflate();

        TextView content = findViewById(R.id.content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The text comes from the application context rather than from this view's context.
        builder.append(BaseApplication.getInstance().getString(R.string.login_success_content_1));
        int highLightColor = Color.parseColor("#14C4BC");
        // Colors characters at indices 4 to 16, so the resource string must be at least 17
        // characters long or setSpan throws. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the colored range.
        builder.setSpan(new ForegroundColorSpan(highLightColor), 4, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(builder);

        findViewById(R.id.confirm).setOnClickListener(v -> {
            if (onConfirmListener != null)
                onConfirmListener.invoke();
        });
    }
}
