package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;

import org.json.JSONObject;

import java.util.Map;

/**
 * The app's event point: an event with its game (channel) id, role id and extra properties goes
 * to the analytics trackers. Nothing is sent before the privacy policy is agreed.
 */
public class BdcLogger {

    public static void bdcUploadPoinsLog(String eventName, String gameId, String roleId, Map<String, Object> extra) {
        if (!SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(gameId)) {
                properties.put("game_id", gameId);
            }
            if (!TextUtils.isEmpty(roleId)) {
                properties.put("role_id", roleId);
            }
            if (UserCenter.isLogin()) {
                properties.put("user_id", UserCenter.getInstance().getUserId());
            }
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
            AnalyticsTracker.getInstance(BaseApplication.getInstance()).track(eventName, properties);
        } catch (Throwable e) {
            CrashUtil.logError(e);
        }
    }

    /** The game the user has chosen (2 until one is chosen). */
    public static String getChannelId() {
        return String.valueOf(SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2));
    }

    /** Properties sent with every event. */
    public static JSONObject getProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("app_version", BuildConfigUtils.getValue("VERSION_NAME"));
            properties.put("platform", "android");
            properties.put("channel_id", getChannelId());
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
        return properties;
    }
}
