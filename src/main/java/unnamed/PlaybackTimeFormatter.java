/*
 * Turns a millisecond count into a clock string of zero-padded minutes and seconds, with an hours
 * field in front only when there is at least one full hour.
 */
package unnamed;

public class PlaybackTimeFormatter {
    public static String formatMs(long ms) {
        // Milliseconds are cut down to whole seconds.
        int ss = (int) (ms / 1000);
        // Minutes wrap at 60 because hours are counted separately: 3,723 seconds is 62 minutes,
        // kept as 2.
        int mm = ss / 60 % 60;
        // Hours are not wrapped and are left out when zero: 3,723,000 ms gives "01:02:03", and
        // 65,000 ms gives "01:05".
        int hh = ss / 3600;
        ss = ss % 60;
        StringBuilder formatStr = new StringBuilder("");
        // Hours of ten or more are written unpadded and without limit, so 36,000,000 ms gives
        // "10:00:00".
        if (hh > 9){
            formatStr.append(hh);
            formatStr.append(":");
        }else if (hh > 0){
            formatStr.append("0");
            formatStr.append(hh);
            formatStr.append(":");
        }


        if (mm > 9){
            formatStr.append(mm);
            formatStr.append(":");
        }else if (mm > 0){
            formatStr.append("0");
            formatStr.append(mm);
            formatStr.append(":");
        }else{
            formatStr.append("00");
            formatStr.append(":");
        }

        // Negative input fails every positive test in all three fields, so it always comes out as
        // "00:00".
        if (ss > 9){
            formatStr.append(ss);
        }else if (ss > 0){
            formatStr.append("0");
            formatStr.append(ss);
        }else{
            formatStr.append("00");
        }
        return formatStr.toString();
    }
}
