/*
 * Formats typed digits into groups of four separated by spaces, as in a card number. Each
 * constructor calls setBankCardTypeOn, which caps the length and attaches textWatcher. The
 * watcher's onTextChanged strips every space, rebuilds the grouped string, writes it back with the
 * watcher detached, and places the cursor; isSpace and isSpaceCard decide which positions hold a
 * space. Each method other than the constructors first calls PatchProxy.proxy and, when that
 * reports isSupported, returns its result instead of running its own body.
 */
package com.eltetix.kjq.profile.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

public class FourSpaceEditText extends androidx.appcompat.widget.AppCompatEditText {
    public FourSpaceEditText(Context context) {
        super(context);
        setBankCardTypeOn();
    }

    private boolean isSpace(int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(length)}, this, false, 1,
                new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isSpaceCard(length);
    }

    private boolean isSpaceCard(int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(length)}, this, false, 2,
                new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A length that is a multiple of five ends on a separator: with groups of four plus one
        // space, 1-based positions 5, 10 and 15 are the spaces.
        return length % 5 == 0;
    }

    /**
     * Each constructor runs this after super(). Field initializers such as textWatcher have
     * already run by then, so the listener passed below is non-null even though it is declared
     * further down.
     */
    private void setBankCardTypeOn() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        // The filter counts the inserted spaces too, so 12 characters hold at most ten digits, as
        // in "1234 5678 90".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        this.addTextChangedListener(textWatcher);

    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)},
                    this, false, 1, new Class[]{CharSequence.class, int.class, int.class, int.class},
                    void.class).isSupported) {
                return;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)},
                    this, false, 2, new Class[]{CharSequence.class, int.class, int.class, int.class},
                    void.class).isSupported) {
                return;
            }
            if (s == null) {
                return;
            }
            try {
                // Typing the fifth digit onto "1234" gives length 5 and is reformatted to "1234
                // 5". Typing the third digit gives length 3, which leaves the text untouched.
                boolean isInput = start + count < s.length(); //是否在中间输入
                //末尾变化且长度落在空格位置时，也需要重新格式化
                boolean isDelSpace = isInput || (!isInput && isSpace(s.length()));
                //在删除的时候有空格，需要自己进行处理,不让光标在前面乱串
                if (isInput || isDelSpace) {
                    // Spaces are stripped first so the grouping is rebuilt from the bare
                    // characters, wherever the user inserted or deleted.
                    String contents = s.toString().replace(" ", "");
                    int inputCount = 0;

                    StringBuilder format = new StringBuilder();
                    // i + 2 + inputCount equals the builder length after the append plus one, so a
                    // space follows the 4th, 8th and later characters. For example, "12345678"
                    // becomes "1234 5678 ", with a trailing space when the count is a multiple of
                    // four.
                    for (int i = 0; i < contents.length(); i++) {
                        format.append(contents, i, i + 1);
                        //每四个字符后插入一个空格，需加上已插入空格的偏移量
                        if (isSpace(i + 2 + inputCount)) {
                            format.append(" ");
                            inputCount++;
                        }
                    }

                    // The watcher is detached so that setText does not re-enter this method with
                    // the formatted text; it is re-attached once the cursor is placed.
                    removeTextChangedListener(textWatcher);

                    setText(format);
                    //在中间输入或删除时，根据空格位置调整光标
                    if (isInput && count <= 1) {
                        if (isInput) {
                            // Offsets here refer to the edited text before formatting. Inserting X
                            // at start 4 of "1234 5678" gives start - before + count = 5, a space
                            // position, so the cursor goes to 6, just after X in "1234 X567 8".
                            if (count == 0) {
                                //删除
                                if (isSpace(start - before + 1)) {
                                    //删除位置前是空格，光标向前跳一位
                                    setSelection((start - before) > 0 ? (start - before) : (0));
                                } else {
                                    //不跳，跟原生的一样。
                                    setSelection(((start - before + 1) > format.length())
                                            ? format.length() : Math.max(0, start - before + 1));
                                }
                            } else {
                                //输入
                                if (isSpace(start - before + count)) {
                                    //输入位置后是空格，光标向后跳一位
                                    setSelection((start - before + count + 1) >= format.length() ? (format.length()) : (start - before + count + 1));
                                } else {
                                    //不跳，跟原生的一样。
                                    setSelection(start - before + count);
                                }
                            }

                        }
                    } else {
                        // Reached for edits at the end of the text and for middle edits that
                        // insert several characters at once, such as a paste; the cursor goes to
                        // the end.
                        setSelection(format.length());
                    }
                    addTextChangedListener(textWatcher);
                }
            } catch (Exception e) {
                KLog.e("lsy", "???  " + CrashUtil.getStack(e));
                // Removing before adding keeps exactly one registration, whether the exception
                // came before or after the detach above.
                removeTextChangedListener(textWatcher);
                addTextChangedListener(textWatcher);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, false, 3, new Class[]{Editable.class}, void.class).isSupported) {
                return;
            }
        }
    };

    public FourSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBankCardTypeOn();
    }

    public FourSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBankCardTypeOn();
    }
}
