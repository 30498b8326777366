/*
 * Lets the user pick one of three known map apps installed on the device and starts driving
 * directions in it to a destination given as JSON. open() parses and checks the coordinates, lists
 * the installed apps and shows a dialog. The chosen app is checked again, sent a deep-link URI
 * tied to its package, and the outcome is reported once through ResultListener: 0 success, -1 no
 * app or launch failed, -2 cancelled, -5 bad input, -6 chosen app gone. The Activity is held
 * weakly, and the dialog is kept so release() can dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.profile.ui.view.MapNavSelectView;
import com.eltetix.librarycommon.popview.ViewDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NavigationHelper {

    private static final String TAG = "MapNavigationHelper";

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    public static final String TENCENT_PACKAGE = "com.tencent.map";

    // 百度坐标转换常量
    private static final double PI = 3.141592653589793;

    private static final double BD09_X_PI = 52.35987755982988;

    private final WeakReference<Activity> activityRef;
    /**
     * Set by each dialog shown; only the latest one is kept for release().
     */
    private ViewDialog dialog;

    public NavigationHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 百度地图坐标体系转换 (GCJ-02 -> BD-09)
     */
    private static double[] gcj02ToBd09(double lng, double lat) {
        // Takes longitude first and returns {lon, lat}. With lng 0 and lat 0, radius is 0 and
        // theta is 0.000003, so the result is {0.0065, 0.006}.
        final double radius = Math.sqrt(lng * lng + lat * lat)
                + 0.00002 * Math.sin(lat * BD09_X_PI);
        final double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * BD09_X_PI);
        double bdLon = radius * Math.cos(theta) + 0.0065;
        double bdLat = radius * Math.sin(theta) + 0.006;
        return new double[]{bdLon, bdLat};
    }

    private void notifyResult(
            ResultListener listener,
            int code,
            boolean installed,
            boolean success,
            String message,
            String mapName
    ) {
        // A null listener is allowed; the result is then dropped.
        if (null != listener) {
            listener.onResult(code, installed, success, message, mapName);
        }
    }

    public static class NavApp {

        /**
         * Used both for the install check and as the switch key in launchNavApp.
         */
        public final String packageName;

        /**
         * 给用户看的名称，比如“高德地图”“百度地图”“腾讯地图”
         */
        public final String label;

        public NavApp(String packageName, String label) {
            this.packageName = packageName;
            this.label = label;
        }
    }

    /**
     * 查询当前设备已安装的导航 App
     */
    private List<NavApp> getInstalledNavApps(Activity activity) {
        // The order here is fixed and becomes the dialog order, so a selected index maps straight
        // back into this list.
        final List<NavApp> list = new ArrayList<>();
        if (isAppInstalled(activity, AMAP_PACKAGE)) {
            list.add(new NavApp(AMAP_PACKAGE, "高德地图"));
        }
        if (isAppInstalled(activity, BAIDU_PACKAGE)) {
            list.add(new NavApp(BAIDU_PACKAGE, "百度地图"));
        }
        if (isAppInstalled(activity, TENCENT_PACKAGE)) {
            list.add(new NavApp(TENCENT_PACKAGE, "腾讯地图"));
        }
        return list;
    }

    private boolean isAppInstalled(Activity activity, String packageName) {
        // getPackageInfo throws when the package is absent; any exception is treated as not
        // installed.
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 直接启动对应的导航 App（不检查是否已安装）
     */
    private boolean launchNavApp(Activity activity,
                                 String packageName,
                                 double lat,
                                 double lng,
                                 String name) {
        try {
            // An empty name falls back to a default label. Names are URI-encoded, while
            // coordinates are appended as plain double text.
            final String safeName = android.text.TextUtils.isEmpty(name) ? "目的地" : name;
            final String encodedName = Uri.encode(safeName);
            final String encodedSrc = Uri.encode("库街区");
            String uriStr;

            switch (packageName) {
                case AMAP_PACKAGE: {
                    uriStr = "amapuri://route/plan/?"
                            + "sourceApplication=" + encodedSrc
                            + "&dname=" + encodedName
                            + "&dlat=" + lat
                            + "&dlon=" + lng
                            + "&dev=0&t=0";
                    break;
                }
                case BAIDU_PACKAGE: {
                    // 百度地图需要 BD-09 坐标
                    final double[] bd09 = gcj02ToBd09(lng, lat);
                    final double bdLon = bd09[0];
                    final double bdLat = bd09[1];

                    uriStr = "baidumap://map/direction?"
                            + "destination=latlng:" + bdLat + "," + bdLon + "|name:" + encodedName
                            + "&coord_type=bd09ll"
                            + "&mode=driving"
                            + "&src=andr.example.app";
                    break;
                }
                case TENCENT_PACKAGE: {
                    uriStr = "qqmap://map/routeplan?"
                            + "type=drive"
                            + "&to=" + encodedName
                            + "&tocoord=" + lat + "," + lng
                            + "&referer=" + encodedSrc;
                    break;
                }
                // An unknown package yields false without starting anything.
                default:
                    return false;
            }

            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
            // Limits the VIEW intent to the chosen app, so the URI is delivered only to that
            // package.
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Failures, such as no activity handling the URI, are logged and reported as false.
            CrashUtil.logError(e);
            return false;
        }
    }

    /**
     * 弹出选择列表，根据选择结果启动 App
     */
    private void showNavAppListDialog(Activity activity,
                                      final List<NavApp> navApps,
                                      double lat,
                                      double lng,
                                      String name,
                                      ResultListener listener) {
        // Labels are added in list order, so the index in the callback matches navApps.
        final List<String> items = new ArrayList<>();
        for (NavApp app : navApps) {
            items.add(app.label);
        }

        dialog = MapNavSelectView.show(activity, items, new MapNavSelectView.Callback() {
            @Override
            public void onItemSelected(int index) {
                // The dialog can outlive the Activity. If it is gone, the selection is dropped and
                // no result is sent.
                final Activity act = activityRef.get();
                if (null == act) {
                    return;
                }
                final NavApp selectedApp = navApps.get(index);
                // Checked again because the app may have been removed while the dialog was open;
                // that case reports -6 with the app's label.
                if (!isAppInstalled(act, selectedApp.packageName)) {
                    notifyResult(listener, -6, false, false, "未安装该导航App", selectedApp.label);
                    return;
                }

                final boolean success = launchNavApp(act, selectedApp.packageName, lat, lng, name);
                notifyResult(listener,
                        success
                                ? 0
                                : -1,
                        true,
                        success,
                        success ? "" : "拉起导航App失败",
                        selectedApp.label);
            }

            @Override
            public void onCancel() {
                // Cancel reports installed as true because the dialog only appears when at least
                // one app was found.
                notifyResult(listener, -2, true, false, "用户取消", "");
            }
        });
    }


    /*********************  外部调用 ***************************************/

    /**
     * 调起系统地图导航
     *
     * @param json 本方法的参数json
     *
     *             json中：
     *             - latitude：目标点纬度（地球加密坐标系 GCJ-02）
     *             - longitude：目标点经度（地球加密坐标系 GCJ-02）
     *             - name：目标点名称（可选）
     */

    public void open(String json, ResultListener resultListener) {
        final Activity activity = activityRef.get();
        // No result is sent when the Activity is gone or ending.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 提取参数
        double latitude;
        double longitude;
        String name;
        try {
            // Null or empty JSON becomes "{}", so missing keys lead to NaN below and a -5 result
            // rather than a parse error.
            final JSONObject jo = new JSONObject(android.text.TextUtils.isEmpty(json) ? "{}" : json);
            latitude = jo.optDouble("latitude", Double.NaN);
            longitude = jo.optDouble("longitude", Double.NaN);
            // optString gives "" when the key is absent, which launchNavApp replaces with its
            // default name.
            name = jo.optString("name");
        } catch (Exception e) {
            CrashUtil.logError(e);
            notifyResult(resultListener, -5, false, false, "参数解析失败", "");
            return;
        }

        // 校验参数
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            notifyResult(resultListener, -5, false, false, "经纬度参数非法", "");
            return;
        }

        // 获取已安装的导航App
        List<NavApp> availableApps = getInstalledNavApps(activity);
        if (availableApps.isEmpty()) {
            // 未安装任何导航App
            notifyResult(resultListener, -1, false, false, "未安装导航App", "");
            return;
        }

        // 显示选择弹窗
        showNavAppListDialog(activity, availableApps, latitude, longitude, name, resultListener);
    }

    /**
     * 资源释放
     */
    public void release() {
        final Activity activity = activityRef.get();
        // Dismisses only a showing dialog on a live Activity; the reference is cleared in every
        // case.
        if (null != dialog && dialog.isShowing() && null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            CrashUtil.safeInvoke(dialog::dismiss);
        }
        this.dialog = null;
    }

    public interface ResultListener {

        /**
         * errorCode is 0 on success and negative otherwise; message is empty on success.
         */
        void onResult(
                int errorCode,
                boolean isInstalledApp,
                boolean isOpenSuccess,
                String message,
                String mapName
        );
    }

}
