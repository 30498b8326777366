/*
 * Contract for anything that supplies tracking properties as a JSONObject for the item at a given
 * position.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface KuroDataTrackable {
    /*
     * 获取指定位置条目的埋点属性
     */
    JSONObject getKuroDataItemTrackProperties(int position) throws JSONException;
}
