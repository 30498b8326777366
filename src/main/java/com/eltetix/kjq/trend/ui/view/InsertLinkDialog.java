/*
 * Bottom popup for entering a link URL and its display title, used both to insert a new link and,
 * when given a ChangeLinkBean, to edit an existing one with its fields prefilled. onCreate wires
 * every control: the add button validates both inputs and hands them to LinkListener.insert, and
 * dismissal is reported through LinkListener.disMiss. For a new link, the clipboard is read
 * through paste(); if it holds text matching urlPattern, a tappable prompt with a mask appears
 * that copies that URL into the link field. Typing in the link field hides that prompt, and the
 * title field is capped at maxTitleLength characters.
 */
package com.eltetix.kjq.trend.ui.view;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.trend.entity.ChangeLinkBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.NonNull;

@SuppressLint("ViewConstructor")
public class InsertLinkDialog extends BottomPopupView {
    /**
     * Clipboard URL found in onCreate, copied into the link field when the paste prompt is tapped.
     */
    private String linkUrl;
    private final LinkListener listener;
    private final int maxTitleLength;
    public final static String urlPattern = "(https?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
    /**
     * Null means insert mode; non-null means edit mode, which also turns off the clipboard prompt.
     */
    private ChangeLinkBean linkBean;

    public InsertLinkDialog(@NonNull Context context, ChangeLinkBean changeLinkBean, LinkListener onClickListener) {
        this(context, changeLinkBean, 50, onClickListener);
    }

    public InsertLinkDialog(@NonNull Context context, ChangeLinkBean changeLinkBean, int maxTitleLength, LinkListener onClickListener) {
        super(context);
        this.listener = onClickListener;
        this.linkBean = changeLinkBean;
        // Clamped to 1..50, with 50 for zero or negative input: 0 gives 50, 80 gives 50, 30 gives
        // 30.
        this.maxTitleLength = maxTitleLength > 0 ? Math.min(50, maxTitleLength) : 50;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.common_insert_link;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText linkInput = findViewById(R.id.et_link);
        EditText titleInput = findViewById(R.id.et_link_title);
        TextView pasteView = findViewById(R.id.tv_paste);
        TextView titleView = findViewById(R.id.tv_title);
        TextView addView = findViewById(R.id.tv_add);
        View maskView = findViewById(R.id.view);
        if (this.linkBean != null) {
            linkInput.setText(this.linkBean.getUrl());
            titleInput.setText(this.linkBean.getTitle());
            titleView.setText(R.string.str_edit_link);
            addView.setText(R.string.save);
        } else {
            titleView.setText(R.string.str_insert_link);
            addView.setText(R.string.str_add);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        maskView.setOnClickListener((view4) -> {
            pasteView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        });
        addView.setOnClickListener(view -> {
            // Without a listener the button does nothing, not even the validation toasts.
            if (listener == null) return;
            String s = linkInput.getText().toString().trim();
            // The URL is trimmed, but the title is trimmed only for the emptiness check and is
            // passed on with its spaces; the dialog is not dismissed here.
            String s1 = titleInput.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showText(getContext().getString(R.string.str_link_hint1));
            } else if (TextUtils.isEmpty(s1.trim())) {
                ToastUtils.showText(getContext().getString(R.string.str_link_hint2));
            } else {
                listener.insert(s, s1);
            }
        });
        // Offer to fill in a link found on the clipboard when inserting a new one
        linkInput.post(() -> {
            // post defers the clipboard read until the input's message queue runs it; only the
            // first URL match in the clip is kept.
            String s = paste();
            if (!TextUtils.isEmpty(s) && linkBean == null) {
                Matcher matcher = Pattern.compile(urlPattern).matcher(s);
                if (matcher.find()) {
                    this.linkUrl = matcher.group(0);
                    // The prompt appears 500 ms later and shows the URL through the str_link_hint3
                    // format string.
                    new Handler().postDelayed(() -> {
                        pasteView.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.VISIBLE);
                        pasteView.setText(String.format(getContext().getString(R.string.str_link_hint3), linkUrl));
                    }, 500);
                }
            }
        });
        pasteView.setOnClickListener(view -> {
            linkInput.setText(linkUrl);
            pasteView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        });
        linkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the link field, including the one made by tapping the prompt, hides
                // the prompt and mask.
                pasteView.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        titleInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Over the limit, the text is cut to maxTitleLength, the cursor moved to its end
                // and a LengthFilter added so later input is blocked rather than trimmed. The
                // nested setText fires this method again, but the length then equals the cap, so
                // it stops. The toast chosen depends on whether the cap is below 50.
                if (editable.toString().length() > maxTitleLength) {
                    String ss = editable.toString().substring(0, maxTitleLength);
                    ToastUtils.showText(Utils.getContext().getString(maxTitleLength < 50 ? R.string.str_publish_content_max : R.string.str_max_len_for_link_text));
                    titleInput.setText(ss);
                    titleInput.setSelection(ss.length());
                    titleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTitleLength)});
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Tells the listener whenever the popup is dismissed, including through the cancel button.
        if (listener != null) listener.disMiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Returns the text of the first item of the primary clip, or an empty string when there is no
     * clipboard service, no clip, no items, empty text or an exception.
     */
    public String paste() {
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
            try {
                String s = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(s)) return s;
            } catch (Exception e) {
                // Unreadable clipboard content is treated as empty
            }
        }
        return "";
    }

    public interface LinkListener {
        void disMiss();

        void insert(String url, String title);
    }
}
