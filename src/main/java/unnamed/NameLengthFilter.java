/*
 * Input filter for names that accepts only ASCII letters, digits, '|' and CJK characters. It caps
 * text by weighted length, where a char below 128 counts 1 and any other char counts 2; rejected
 * or overflowing input is dropped or cut, with a toast.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.kjq.R;

import java.util.regex.Pattern;

/**
 * 限制名字字符
 *
 */
public class NameLengthFilter implements InputFilter {

    private static Pattern allowedPattern = Pattern.compile("[a-zA-Z0-9|\u4e00-\u9fa5]+");
    private int maxLength;
    private final Context context;

    public NameLengthFilter(Context context, int MAX_ENG_LENGTH) {
        this.context = context;
        this.maxLength = MAX_ENG_LENGTH;
    }


    /**
     * Uses the same weighting as filter. Example: "ab中" counts 1 + 1 + 2 = 4.
     */
    public static int getRealCount(String s) {
        int charCount = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128) {
                charCount += 1;
            } else {
                charCount += 2;
            }
        }
        return charCount;
    }

    @Override
    public CharSequence filter(
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // An empty source, as on deletion, always passes; otherwise the whole inserted text must
        // match the pattern, or nothing is inserted.
        boolean match = source.length() == 0 || allowedPattern.matcher(source.toString()).matches();
        if (!match) {
            ToastUtils.showText(Utils.getApp().getText(R.string.not_match));
            return "";
        }

        //dest是键盘已存在的字符
        int destCount = 0;
        int sourceCount = 0;
        int destIndex;
        // Weighs the existing text except the range [dstart, dend) being replaced, and stops once
        // the count exceeds maxLength.
        for (destIndex = 0; destCount <= maxLength && destIndex < dest.length(); ) {
            char c = dest.charAt(destIndex);
            destIndex++;
            if (destIndex > dstart && destIndex <= dend) {
                continue;
            }
            if (c < 128) {
                destCount += 1;
            } else {
                destCount += 2;
            }
        }
        if (destCount > maxLength) {
            ToastUtils.showText(context.getString(R.string.change_name_hint));
            return dest.subSequence(0, destIndex - 1);
        }
        //source,是输入的字符
        int sourceIndex;
        // Example: with maxLength 10, existing text of 8 ASCII chars and inserted 中文, 中 brings the
        // total to 10 and 文 to 12. The check below then drops 文, keeping only 中.
        for (sourceIndex = 0; destCount + sourceCount <= maxLength && sourceIndex < source.length(); ) {
            char c = source.charAt(sourceIndex);
            sourceIndex++;
            if (c < 128) {
                sourceCount += 1;
            } else {
                sourceCount += 2;
            }
        }
        if (sourceCount + destCount > maxLength) {
            ToastUtils.showText(context.getString(R.string.change_name_hint));
            // Dropping one char is enough, because the total was within maxLength before that char
            // was counted.
            sourceIndex--;
        }
        return source.subSequence(0, sourceIndex);
    }


}
