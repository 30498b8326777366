/*
 * Search input that shows a clear icon at its right end while it holds text, and empties the field
 * when that end is tapped. Each constructor runs initWedgits, which loads the icon, then
 * initDatas, which hides it, then addListeners, which registers the text watcher, the focus
 * listener and the touch listener. On clear, it also sends EventKeys.SEARCH_CLEAR through
 * Messenger. Because this view occupies its own focus-listener slot, an outside listener must be
 * assigned to focusChangeListener, and focus state is kept in focused.
 */
package com.eltetix.kjq.profile.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;

import unnamed.EventKeys;
import unnamed.Messenger;

public class ClearEditInput extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    // 删除图标对象
    private Drawable clearIcon;

    public ClearEditInput(Context context) {
        this(context, null);
    }

    public ClearEditInput(Context context, AttributeSet attrs) {
        // Passes the standard edit text style attribute, so an instance inflated without an
        // explicit style still looks like a normal EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each init step catches and prints its own exceptions, so a failure leaves the view
        // usable but possibly without the clear behavior.
        initWedgits();
    }


    /**
     * 初始化控件
     */
    private void initWedgits() {
        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // 删除图标
            clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_search_main_clear);

            // The call sits inside the same try as the icon load, so if getDrawable throws, no
            // listeners are registered.
            initDatas();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // 默认设置隐藏图标
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Registered only after the icon is hidden, so the first text change decides whether
            // the icon is shown.
            addListeners();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 添加监听器
     */
    private void addListeners() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            // 监听焦点改变事件
            setOnFocusChangeListener(this);
            // 监听文本框内容改变事件
            addTextChangedListener(this);
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, false, 1, new Class[]{View.class, MotionEvent.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    try {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Every ACTION_UP counts as a tap on the icon if it lands within the
                            // right compound padding, which includes the icon. Example: with width
                            // 600 and compound padding right 60, any x of 540 or more clears a
                            // non-empty field.
                            touchX = (int) event.getX();
                            // 判断触摸到的是不是删除图标
                            if (getWidth() - touchX <= getCompoundPaddingRight() && !TextUtils.isEmpty(getText().toString())) {
                                // Clearing the text triggers onTextChanged, which removes the
                                // icon.
                                setText("");

                                // The key is passed as both the event and its payload, so other
                                // listeners can reset their search state.
                                Messenger.getDefault().send(EventKeys.SEARCH_CLEAR, EventKeys.SEARCH_CLEAR);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Returning false leaves the event unconsumed, so normal cursor placement and
                    // keyboard handling still run, even after a clear.
                    return false;
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 焦点变化时记录焦点状态，并转发给外部设置的焦点监听器
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Records the state first, then forwards it, because this view holds the only slot of
        // setOnFocusChangeListener.
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, false, 7, new Class[]{View.class, boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            focused = hasFocus;
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /*
     * 文本内容变化之前的回调
     *
     * s change之前字符串
     * start 字符串开始位置
     * count 将被替换的字符数
     * after 替换后的新字符数
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, false, 4, new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
    }

    /**
     * 文本内容变化中的回调
     *
     * s change之后的字符串
     * start 字符串开始位置
     * before 被替换的旧字符数
     * count 新增的字符数
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, false, 5, new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Empty or null text removes the icon; any text shows clearIcon at the end position.
        if (TextUtils.isEmpty(s)) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        }
    }

    /**
     * 文本内容变化后的回调
     *
     * s change之后的字符串
     */
    public void afterTextChanged(Editable s) {
        // The patch check runs, but the method does nothing in either case.
        if (PatchProxy.proxy(new Object[]{s}, this, false, 6, new Class[]{Editable.class}, void.class).isSupported) {
        }
    }

    /**
     * Static accessor that writes touchX and returns the value it was given.
     */
    public static int setTouchX(ClearEditInput input, int x) {
        input.touchX = x;
        return x;
    }

    public static int getTouchX(ClearEditInput input) {
        return input.touchX;
    }

    private int touchX = 0;
    /**
     * Starts as true and only changes once the first focus callback arrives.
     */
    public boolean focused = true;
    /**
     * Outside listener that receives each focus change after focused is updated; it may be null.
     */
    public View.OnFocusChangeListener focusChangeListener;

}
