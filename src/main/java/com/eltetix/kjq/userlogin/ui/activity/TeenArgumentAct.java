/*
 * Shows a teen-mode text from a string resource whose last four characters act as a link to
 * ContactServiceActivity. initData makes the back button finish the screen and installs
 * LinkMovementMethod with a highlight colour. It then builds a SpannableStringBuilder holding the
 * text and one ClickableSpan, and sets it on the content view. The activity uses the plain
 * BaseViewModel, and the base class takes the layout and binding variable id from the two init
 * overrides.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.activity.ContactServiceActivity;

import unnamed.TeenArgumentBinding;

public class TeenArgumentAct extends BaseActivity<TeenArgumentBinding, BaseViewModel> {

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        binding.backButton.setOnClickListener(view -> finish());
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the link would do nothing.
        this.binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // This colour is drawn behind the span while it is pressed.
        this.binding.contentText.setHighlightColor(ContextCompat.getColor(Utils.getContext(), R.color.color_copy_bg));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.teen_mode_ar_content2));
        // The last four characters open the customer service page
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap starts ContactServiceActivity on top of this screen; this activity stays
                // open underneath.
                Intent intent = new Intent(TeenArgumentAct.this, ContactServiceActivity.class);
                TeenArgumentAct.this.startActivity(intent);
            }

            @Override // android.text.style.ClickableSpan
            public void updateDrawState(TextPaint textPaint) {
                if (PatchProxy.proxy(new Object[]{textPaint}, this, false, 2, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The link text uses this fixed colour value and draws no underline, replacing the
                // default link styling.
                textPaint.setColor(-14830152);
                textPaint.setUnderlineText(false);
            }
        }, spannableStringBuilder.length() - 4, spannableStringBuilder.length(), 33);
        this.binding.contentText.setText(spannableStringBuilder);
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public int initContentView(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, false, 1, new Class[]{Bundle.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : R.layout.activity_teen_arguement;
    }

    @Override // com.eltetix.basiclib.base.BaseActivity
    public int initVariableId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : 15;
    }
}
