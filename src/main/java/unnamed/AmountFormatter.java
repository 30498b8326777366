package unnamed;

import android.text.InputFilter;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts and amounts as the app shows them: large numbers in 万 (10,000) or 亿 (100,000,000)
 * with at most one decimal, cut rather than rounded up so a count is never shown larger than it
 * is; and a length limit for input fields.
 */
public class AmountFormatter {

    /** Gold totals: 12345 -> "1.2万"; below 10,000 the plain number. */
    public static String amountConversionNew(int amount) {
        return format(amount, 10_000);
    }

    /** Topic browse, discussion and creation counts: as amountConversionNew. */
    public static String amountConversionNew1(int count) {
        return format(count, 10_000);
    }

    /** Play counts of a video post: as amountConversionNew. */
    public static String amountConversionNew2(int count) {
        return format(count, 10_000);
    }

    /** Prices in the gold mall: the plain number up to 99,999, then in 万. */
    public static String amountConversionNewList(int price) {
        return format(price, 100_000);
    }

    /** Keeps at most maxLength characters in the field. */
    public static void filterCustomize(EditText editText, int maxLength) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    private static String format(long value, long plainBelow) {
        if (Math.abs(value) < plainBelow) {
            return String.valueOf(value);
        }
        if (Math.abs(value) < 100_000_000L) {
            return oneDecimal(value, 10_000) + "万";
        }
        return oneDecimal(value, 100_000_000L) + "亿";
    }

    private static String oneDecimal(long value, long unit) {
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }
}
