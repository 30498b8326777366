package unnamed;

import java.text.DecimalFormat;

/**
 * Formats a collection percentage for the character card: the value is already scaled to
 * 0..100, shown with at most two decimals and a percent sign (37.5 -> "37.5%").
 */
public class PercentFormatter {

    public static String getCollectStr(float percent) {
        return new DecimalFormat("0.##").format(percent) + "%";
    }
}
