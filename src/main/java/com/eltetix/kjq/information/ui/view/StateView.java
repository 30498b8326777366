/*
 * An input panel built on ConstraintLayout. It limits its EditText to 80 characters, shows a live
 * count such as "12/80", and reports close and submit through two public callbacks. All wiring
 * happens in initView, which runs from onFinishInflate, so the view has to be inflated from a
 * layout that contains the title, close, edit, number, hint, cancel and submit ids. The submit
 * click is registered with clickRegistry, and onDetachedFromWindow destroys that registry.
 */
package com.eltetix.kjq.information.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.R;

import kotlin.jvm.functions.Function1;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.RxLifeRegister;
import kotlin.Unit;

/**
 * 带字数限制的输入视图，可关闭或提交输入内容
 */
public class StateView extends androidx.constraintlayout.widget.ConstraintLayout {

    private TextView titleView;
    private ImageView closeView;
    private EditText editText;
    private TextView wordCountView;
    private TextView hintView;
    private TextView cancelView, submitView;
    /**
     * Receives the typed text on submit. While it is null, a submit click does nothing.
     */
    public Function1<String, Unit> onSubmitCallback;
    /**
     * Shared by both the cancel and the close view.
     */
    public Runnable onCloseCallback;

    /**
     * One limit drives the input filter, the counter text and the toast threshold.
     */
    private final int maxLength = 80;

    /**
     * Holds the submit-click registration until onDetachedFromWindow destroys it.
     */
    private RxLifeRegister clickRegistry = new RxLifeRegister();

    public StateView(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        titleView = findViewById(R.id.title);
        closeView = findViewById(R.id.close);
        editText = findViewById(R.id.edit);
        wordCountView = findViewById(R.id.number);
        // The counter shows "0/80" before anything is typed.
        wordCountView.setText("0/" + maxLength);
        hintView = findViewById(R.id.hint);
        cancelView = findViewById(R.id.cancel);
        submitView = findViewById(R.id.submit);

        // Cancel and close behave the same: each runs onCloseCallback if one is set, and otherwise
        // nothing happens.
        cancelView.setOnClickListener(v -> {
            if (onCloseCallback != null) onCloseCallback.run();
        });
        closeView.setOnClickListener(v -> {
            if (onCloseCallback != null) onCloseCallback.run();
        });

        clickRegistry.registerViewClick(submitView, o -> {
            Editable editable = editText.getText();
            // A null Editable becomes "", so the callback always receives a non-null string.
            String content = editable != null ? editable.toString() : "";
            if (onSubmitCallback != null) {
                onSubmitCallback.invoke(content);
            }
        });

        // LengthFilter drops input beyond 80 characters, so the text can never be longer than
        // maxLength.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (PatchProxy.proxy(new Object[]{charSequence, i, i1, i2}, this, false, 1,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (PatchProxy.proxy(new Object[]{charSequence, i, i1, i2}, this, false, 2,
                        new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Because the filter caps the text at 80, this check fires exactly when the text
                // reaches 80. For example, typing the 80th character, or pasting 100 characters
                // that get cut to 80, shows the toast.
                if (charSequence.toString().length() >= maxLength) {
                    ToastUtils.showText(getContext().getString(R.string.text_match));
                }
                // The count is the String length of the current text, so a character outside the
                // BMP counts as 2.
                wordCountView.setText(charSequence.toString().length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, false, 3, new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();

        // Releasing the registry here ends the submit-click registration along with the view's
        // attachment.
        clickRegistry.destroy();
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        super.onFinishInflate();

        // initView runs after super.onFinishInflate so that the child views it looks up already
        // exist.
        initView();
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
