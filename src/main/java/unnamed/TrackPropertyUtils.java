/*
 * Turns a comma-separated string of user ids into a list for tracking properties.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.NullChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackPropertyUtils {

  public static List<String> coverUidsToList(String atList) {
    List<String> atUidList = new ArrayList<>();
    try {
      if (TextUtils.isEmpty(atList)) {
        return atUidList;
      }
      String[] atUids = atList.split(",");
      if (atUids != null && atUids.length > 0) {
        // Keeps at most the first 30 ids. "1,,2," gives "1", "", "2", because split drops only
        // trailing empty pieces.
        for (int i = 0; i < Math.min(atUids.length, 30); i++) {
          atUidList.add(atUids[i]);
        }
      }
    } catch (Exception e) {
    }
    return atUidList;
  }

  /**
   * @param atList     at的用户字段  多个则用逗号分隔
   */
  public static void putToTrack(Map<String, Object> properties, String atList) {
    List<String> atUidList = coverUidsToList(atList);
    // The key is added only when there is at least one id, so a null or empty atList leaves
    // properties unchanged.
    if (properties != null && !NullChecker.isEmpty(atUidList)) {
      properties.put("at_list", atUidList);
    }
  }

}
