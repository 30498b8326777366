/*
 * Turns user actions into analytics events. These cover game-center and download flows,
 * home-screen widgets, QR-scan login, teen mode, booking orders, image uploads and the message
 * center. Each reporting method builds an attribute map and passes it to
 * BdcLogger.bdcUploadPoinsLog along with an event name, an id argument and an optional role key.
 * Every reporting method is static and keeps no state. Each wraps its work in try/catch, so any
 * Exception goes to onError instead of the caller. The remaining static helpers flatten or parse
 * raw values into strings that the reporting methods put into the map.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.entity.ToolContentRespTopList;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.librarycommon.database.entity.VerifyRecordEntity;
import com.eltetix.librarycommon.entity.BookOrderDetail;
import com.eltetix.librarycommon.entity.QrRoleInfos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WidgetTracker {
    /**
     * When item is non-null, the event switches to the search-cloud variant and the id argument
     * becomes item.gameId + "", which ignores the gameId parameter. With item null, the event is
     * "game_install_finish" with the given gameId and only game_type in the map.
     */
    public static void gameInstallFinish(String gameId, int game_type, ToolContentRespTopList item) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("game_type", game_type);
            // The search result id is attached only for the search variant, so the plain event
            // carries game_type alone.
            if (item != null) {
                map.put("search_h5_result_ID", item.id);
            }
            BdcLogger.
                    bdcUploadPoinsLog(item == null ? "game_install_finish" : "search_cloud_game_install_finish", item != null ? item.gameId+"" : gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }
    }


    /**
     * Like the other com_ download events below, this passes the literal "2" as the id argument
     * rather than a game id. The progress string is forwarded as given.
     */
    public static void downloadProgress(String progress, String redirect_url_type, String redirect_url) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("redirect_url_type", redirect_url_type);
            map.put("redirect_url", redirect_url);
            map.put("download_progress", progress);
            BdcLogger.bdcUploadPoinsLog("com_download_progress", "2", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Sends an empty map rather than null, unlike scan_click and the teenager events, which pass
     * null for the attribute map.
     */
    public static void com_install_finish() {
        try {
            BdcLogger.
                    bdcUploadPoinsLog("com_install_finish", "2", null, new HashMap<>());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Has no attributes, so both the id argument and the role key are empty or null.
     */
    public static void scan_click() {
        try {
            BdcLogger.bdcUploadPoinsLog("scan_click", "", null, null);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Carries only the game id, with an empty attribute map.
     */
    public static void topupCenterExposure(String gameId) {
        try {
            BdcLogger.bdcUploadPoinsLog("topup_center_exposure", gameId, null, new HashMap<>());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * configuration_type is boxed into the map as an Integer.
     */
    public static void topupCenterButton(String gameId, int configuration_type) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("configuration_type", configuration_type);
            BdcLogger.bdcUploadPoinsLog("topup_center_button", gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Uses the same item switch as gameInstallFinish. With a non-null item, the event is
     * "search_cloud_game_button" keyed by item.gameId, and search_h5_result_ID is added to the
     * three button fields.
     */
    public static void gameCenterButton(String gameId, int button_type, int button_result, int game_type, ToolContentRespTopList item) {
        try {
            Map map = new HashMap<>();
            map.put("button_type", button_type);
            map.put("button_result", button_result);
            map.put("game_type", game_type);
            if (item != null) {
                map.put("search_h5_result_ID", item.id);
            }

            BdcLogger.bdcUploadPoinsLog(item == null ? "game_center_button" : "search_cloud_game_button", item != null ? item.gameId + "" : gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Builds the same three attributes as gameCenterExposure; the two differ only in the event
     * name sent.
     */
    public static void gameCenterPicClick(String gameId, String configurationName, int redirect_type, String redirect_content) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("configuration_name", configurationName);
            map.put("redirect_type", redirect_type);
            map.put("redirect_content", redirect_content);
            BdcLogger.bdcUploadPoinsLog("game_center_pic_click", gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Same payload shape as gameCenterPicClick, reported as an exposure instead of a click.
     */
    public static void gameCenterExposure(String gameId, String configurationName, int redirect_type, String redirect_content) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("configuration_name", configurationName);
            map.put("redirect_type", redirect_type);
            map.put("redirect_content", redirect_content);
            BdcLogger.bdcUploadPoinsLog("game_center_exposure", gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }

    }


    /**
     * Shared sink for every reporting failure in this class. The exception is logged through
     * CrashUtil and swallowed, so the calling code continues as if the event had been sent.
     */
    public static void onError(Exception e) {
        CrashUtil.logError(e);
    }

    /**
     * Reports the source of the click with the game id; widgetEntryClick and widgetCourseClick
     * build the identical map under their own event names.
     */
    public static void widgetAddClick(String click_source, String gameId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("click_source", click_source);
            BdcLogger.bdcUploadPoinsLog("widget_add_click", gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Same payload as widgetAddClick, under the entry-click event name.
     */
    public static void widgetEntryClick(String click_source, String gameId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("click_source", click_source);
            BdcLogger.bdcUploadPoinsLog("widget_entry_click", gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Same payload as widgetAddClick, under the course-click event name.
     */
    public static void widgetCourseClick(String click_source, String gameId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("click_source", click_source);
            BdcLogger.bdcUploadPoinsLog("widget_course_click", gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * The event name comes from the caller, and roleKey is forwarded as the third argument. One
     * method can therefore report several widget events that share the widget_size attribute.
     */
    public static void widgetClick(String eventName, String widget_size, String gameId, String roleKey) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("widget_size", widget_size);
            BdcLogger.bdcUploadPoinsLog(eventName, gameId, roleKey, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Adds widget_game_type to the widgetClick payload. The event name and role key are again
     * supplied by the caller.
     */
    public static void widgetGameClick(String eventName, String widget_game_type, String widget_size, String gameId, String roleKey) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("widget_size", widget_size);
            map.put("widget_game_type", widget_game_type);
            BdcLogger.bdcUploadPoinsLog(eventName, gameId, roleKey, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Reported under the fixed name "widget_finish" with no role key.
     */
    public static void widgetFinishAndroid(String widget_size, String gameId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("widget_size", widget_size);
            BdcLogger.bdcUploadPoinsLog("widget_finish", gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Carries the same redirect pair as downloadProgress, without a progress value.
     */
    public static void downLoadRetry(String redirect_url_type, String redirect_url) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("redirect_url_type", redirect_url_type);
            map.put("redirect_url", redirect_url);
            BdcLogger.bdcUploadPoinsLog("com_download_retry", "2", null, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * The boolean result is stored as downlink_state and type is stored as downlink_request_type.
     * Unlike the booking methods, code and msg go in as given, so they may be null here.
     */
    public static void downloadAppState(int type, String redirect_url_type, String redirect_url, boolean result, String code, String msg) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("downlink_request_type", type);
            map.put("redirect_url_type", redirect_url_type);
            map.put("redirect_url", redirect_url);
            map.put("downlink_state", result);
            map.put("code", code);
            map.put("msg", msg);
            BdcLogger.bdcUploadPoinsLog("com_downlink", "2", null, map);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Sent with no attributes under the shared "2" id.
     */
    public static void downLoadCancel() {
        try {
            BdcLogger.bdcUploadPoinsLog("com_download_cancel", "2", null, new HashMap<>());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Differs from downLoadCancel only in the event name.
     */
    public static void cancelClick() {
        try {
            BdcLogger.bdcUploadPoinsLog("com_download_cancel_click", "2", null, new HashMap<>());
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Has no attributes, with an empty id argument and a null map.
     */
    public static void scan_show() {
        try {
            BdcLogger.bdcUploadPoinsLog("scan_show", "", null, null);
        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Nothing is reported unless result splits on '#' into exactly two non-empty parts. For
     * example, "123#abc" gives sdk_gameid "123" and scan_id "abc". "123#" splits to ["123"],
     * because String.split drops trailing empty strings, so it is skipped. "a#b#c" has three parts
     * and is skipped too. A null result throws inside the try and goes to onError.
     */
    public static void scan_login(String result, String autoLogin, String roleKey, QrRoleInfos selectEntity) {
        try {
            // result has the form "<sdk game id>#<scan id>"
            String[] resultArr = result.split("#");
            if (resultArr.length == 2) {
                String sdk_gameid = resultArr[0];
                String scanId = resultArr[1];
                // A leading '#' as in "#abc" yields an empty first part, which this check rejects.
                if (TextUtils.isEmpty(sdk_gameid) || TextUtils.isEmpty(scanId)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sdk_gameid", sdk_gameid);
                map.put("scan_id", scanId);
                map.put("auto_login", autoLogin);
                // puid and passport_phone are added only when a role was selected and that role
                // reports isMode1.
                if (selectEntity != null && selectEntity.isMode1()) {
                    map.put("puid",selectEntity.getPuid());
                    map.put("passport_phone", selectEntity.getMobile());
                }

                BdcLogger.bdcUploadPoinsLog("scan_login", "", roleKey, map);
            }

        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Uses the same two-part parse and empty-part rejection as scan_login, but sends only the two
     * ids.
     */
    public static void scan_succ(String result) {
        try {
            String[] resultArr = result.split("#");
            if (resultArr.length == 2) {
                String sdk_gameid = resultArr[0];
                String scanId = resultArr[1];
                if (TextUtils.isEmpty(sdk_gameid) || TextUtils.isEmpty(scanId)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sdk_gameid", sdk_gameid);
                map.put("scan_id", scanId);

                BdcLogger.bdcUploadPoinsLog("scan_succ", "", null, map);
            }

        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Adds the caller's code and msg to the parsed ids. roleId is passed as the role key.
     */
    public static void scan_showidcheck(String result, String code, String msg, String roleId) {
        try {
            String[] resultArr = result.split("#");
            if (resultArr.length == 2) {
                String sdk_gameid = resultArr[0];
                String scanId = resultArr[1];
                if (TextUtils.isEmpty(sdk_gameid) || TextUtils.isEmpty(scanId)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sdk_gameid", sdk_gameid);
                map.put("scan_id", scanId);

                map.put("code", code);
                map.put("msg", msg);

                BdcLogger.bdcUploadPoinsLog("scan_showidcheck", "", roleId, map);
            }

        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * role_list is attached only when the list is non-empty. The puid and phone come from the
     * first entry of mDatas alone, and only when that entry reports isMode1.
     */
    public static void scan_rolelist(String result, List<String> list, ArrayList<QrRoleInfos> mDatas) {
        try {
            String[] resultArr = result.split("#");
            if (resultArr.length == 2) {
                String sdk_gameid = resultArr[0];
                String scanId = resultArr[1];
                if (TextUtils.isEmpty(sdk_gameid) || TextUtils.isEmpty(scanId)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("sdk_gameid", sdk_gameid);
                map.put("scan_id", scanId);
                // The List itself goes into the map, so the logger receives the whole collection
                // as one value.
                if (!NullChecker.isEmpty(list)) {
                    map.put("role_list", list);
                }
                if (!NullChecker.isEmpty(mDatas) && mDatas.get(0).isMode1()) {
                    map.put("puid", mDatas.get(0).getPuid());
                    map.put("passport_phone", mDatas.get(0).getMobile());
                }

                BdcLogger.bdcUploadPoinsLog("scan_rolelist", "", null, map);
            }

        } catch (Exception e) {
            onError(e);
        }

    }

    /**
     * Reported with no attributes, like scan_show.
     */
    public static void scan_logindev_show() {
        try {
            BdcLogger.bdcUploadPoinsLog("scan_logindev_show", "", null, null);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * did and devname are sent under close_did and close_devname without null handling.
     */
    public static void scan_logindev_close(String did, String devname) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("close_did", did);
            map.put("close_devname", devname);
            BdcLogger.bdcUploadPoinsLog("scan_logindev_close", "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Follows the same item switch as gameInstallFinish. The search variant reports
     * "search_cloud_game_download_fail" keyed by item.gameId; code, msg and redirect_url are sent
     * raw.
     */
    public static void gameDownloadFail(String gameId, String code, String msg, int game_type, String redirect_url, ToolContentRespTopList item) {
        try {
            Map map = new HashMap<>();
            map.put("code", code);
            map.put("msg", msg);
            map.put("game_type", game_type);
            map.put("redirect_url", redirect_url);
            if (item != null) {
                map.put("search_h5_result_ID", item.id);
            }


            BdcLogger.bdcUploadPoinsLog(item == null ? "game_download_fail" : "search_cloud_game_download_fail", item != null ? item.gameId + "" : gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Same item switch again, adding the progress string and both redirect fields.
     */
    public static void gameDownloadProgress(String gameId, String download_progress, int game_type, String redirect_url_type, String redirect_url, ToolContentRespTopList item) {
        try {
            Map map = new HashMap<>();
            map.put("download_progress", download_progress);
            map.put("game_type", game_type);
            map.put("redirect_url_type", redirect_url_type);
            map.put("redirect_url", redirect_url);
            if (item != null) {
                map.put("search_h5_result_ID", item.id);
            }

            BdcLogger.bdcUploadPoinsLog(item == null ? "game_download_progress" : "search_cloud_game_download_progress", item != null ? item.gameId + "" : gameId, null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Teen-mode exposure with no attributes.
     */
    public static void teenager_show() {
        try {
            BdcLogger.bdcUploadPoinsLog("teenager_show", "", null, null);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Teen-mode enable, reported like teenager_show.
     */
    public static void teenager_turnon() {
        try {
            BdcLogger.bdcUploadPoinsLog("teenager_turnon", "", null, null);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Teen-mode disable, reported like teenager_show.
     */
    public static void teenager_turnoff() {
        try {
            BdcLogger.bdcUploadPoinsLog("teenager_turnoff", "", null, null);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Records a camera request with no attributes.
     */
    public static void apply_camera() {
        try {
            BdcLogger.bdcUploadPoinsLog("apply_camera", "", null, null);
        } catch (Exception e) {
            onError(e);
        }
    }

    public static final int modeOne = 1, modeTwo = 2;
    public static final int kindOne = 1, kindTwo = 2;
    public static final int typeOne = 1, typeTwo = 2;
    public static final String onlineVerifyLabel="在线核销",offlineVerifyLabel="离线核销";

    /**
     * @param uploadMode 上传方式
     * @param uploadCount 上传条数(仅uploadState为true时存在)
     * @param uploadState 上传是否成功
     * @param code 上传失败code
     * @param msg  上传失败msg
     */
    public static void bookingOrderUpload(int uploadMode, List<VerifyRecordEntity> list,Integer uploadCount,boolean uploadState, String code, String msg) {
        // Collects distinct activity ids, built names and slot dates across the records, keeping
        // first-seen order. Null records and empty values are skipped. For example, two records
        // with activityCityId "A" and one with "B" produce ["A", "B"].
        try {
            List<String> activityIdsList=new ArrayList<>();
            List<String> activityNamesList=new ArrayList<>();
            List<String> orderDateList=new ArrayList<>();
            // A null or empty list leaves all three lists empty, but the event is still sent with
            // empty lists.
            if (!NullChecker.isEmpty(list)){
                for (VerifyRecordEntity record : list) {
                    if (record==null){
                        continue;
                    }
                    String activityId = record.getActivityCityId();
                    if (!TextUtils.isEmpty(activityId)&&!activityIdsList.contains(activityId)){
                        activityIdsList.add(activityId);
                    }
                    // Names are formed by buildEventName, so records in the same activity but
                    // different cities produce separate entries.
                    String activityName=buildEventName(record.getActivityName(),record.getCityName());
                    if (!TextUtils.isEmpty(activityName)&&!activityNamesList.contains(activityName)){
                        activityNamesList.add(activityName);
                    }
                    String slotDate = record.getSlotDate();
                    if (!TextUtils.isEmpty(slotDate)&&!orderDateList.contains(slotDate)){
                        orderDateList.add(slotDate);
                    }
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("app_booking_event_id", activityIdsList);
            map.put("app_booking_event_name", activityNamesList);
            map.put("app_booking_order_date", orderDateList);
            map.put("booking_order_upload_type", uploadMode);
            map.put("booking_order_upload_state", uploadState);
            // On success only the count is sent, with a null count becoming 0. On failure only
            // code and msg are sent, each reduced to "" when null or empty.
            if (uploadState){
                map.put("booking_order_upload_count",uploadCount==null?0:uploadCount);
            }else{
                map.put("code",NullStr( code));
                map.put("msg",NullStr(msg));
            }
            BdcLogger.bdcUploadPoinsLog("app_booking_order_upload", "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    public static void bookingOrderDelete(int deleteType, List<BookOrderDetail> list, Integer deleteCount, boolean deleteState, String code, String msg) {
        // Aggregates the records exactly as bookingOrderUpload does, then reports delete fields in
        // place of upload fields.
        try {
            List<String> activityIdsList=new ArrayList<>();
            List<String> activityNamesList=new ArrayList<>();
            List<String> orderDateList=new ArrayList<>();
            if (!NullChecker.isEmpty(list)){
                for (BookOrderDetail record : list) {
                    if (record==null){
                        continue;
                    }
                    String activityId = record.getActivityCityId();
                    if (!TextUtils.isEmpty(activityId)&&!activityIdsList.contains(activityId)){
                        activityIdsList.add(activityId);
                    }
                    String activityName=buildEventName(record.getActivityName(),record.getCityName());
                    if (!TextUtils.isEmpty(activityName)&&!activityNamesList.contains(activityName)){
                        activityNamesList.add(activityName);
                    }
                    String slotDate = record.getSlotDate();
                    if (!TextUtils.isEmpty(slotDate)&&!orderDateList.contains(slotDate)){
                        orderDateList.add(slotDate);
                    }
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("app_booking_event_id", activityIdsList);
            map.put("app_booking_event_name", activityNamesList);
            map.put("app_booking_order_date", orderDateList);
            map.put("booking_order_delete_type", deleteType);
            map.put("booking_order_delete_state", deleteState);
            // Success reports deleteCount, or 0 when it is null. Failure reports the normalized
            // code and msg instead.
            if (deleteState){
                map.put("booking_order_delete_count",deleteCount==null?0:deleteCount);
            }else{
                map.put("code",NullStr( code));
                map.put("msg",NullStr(msg));
            }
            BdcLogger.bdcUploadPoinsLog("app_booking_order_delete", "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * @param list         订单信息
     * @param downloadMode 下载类型
     * @param code         下载失败时接口的返回code
     * @param msg          下载失败时接口的返回msg
     */
    public static void bookingOrderDownload(List<BookOrderDetail> list, int downloadMode, boolean downloadState, String code, String msg) {
        // The reported count is list.size(), not the number of distinct entries. Null and repeated
        // records still count, so [r1, null, r1] reports 3 while the id list holds one entry.
        try {
            int size=0;
            List<String> activityIdsList=new ArrayList<>();
            List<String> activityNamesList=new ArrayList<>();
            List<String> orderDateList=new ArrayList<>();
            if (!NullChecker.isEmpty(list)){
                size=list.size();
                for (BookOrderDetail record : list) {
                    if (record==null){
                        continue;
                    }
                    String activityId = record.getActivityCityId();
                    if (!TextUtils.isEmpty(activityId)&&!activityIdsList.contains(activityId)){
                        activityIdsList.add(activityId);
                    }
                    String activityName=buildEventName(record.getActivityName(),record.getCityName());
                    if (!TextUtils.isEmpty(activityName)&&!activityNamesList.contains(activityName)){
                        activityNamesList.add(activityName);
                    }
                    String slotDate = record.getSlotDate();
                    if (!TextUtils.isEmpty(slotDate)&&!orderDateList.contains(slotDate)){
                        orderDateList.add(slotDate);
                    }
                }
            }
            Map<String, Object> map = new HashMap<>();
            map.put("app_booking_event_id", activityIdsList);
            map.put("app_booking_event_name", activityNamesList);
            map.put("app_booking_order_date", orderDateList);
            map.put("booking_order_download_type", downloadMode);
            map.put("booking_order_download_state", downloadState);
            // Unlike upload and delete, the count here is derived from the list rather than passed
            // in.
            if (downloadState){
                map.put("booking_order_download_count", size);
            }else{
                map.put("code", NullStr(code));
                map.put("msg", NullStr(msg));
            }
            BdcLogger.bdcUploadPoinsLog("app_booking_order_download", "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * @param verifyMode  核销方式 在线 离线
     * @param verifyType  核销类型
     * @param verifyState 核销状态 true成功  false失败
     */
    public static void bookingOrderVerify(BookOrderDetail item, String verifyMode, int verifyType, boolean verifyState, String code, String msg) {
        // Reports one order. All event fields are added only when item is non-null; otherwise the
        // map carries just the mode, type, state and any failure fields.
        try {
            Map<String,Object> map=new HashMap<>();
            if(item!=null){
                List<String> activityIdsList=new ArrayList<>();
                String activityId = item.getActivityCityId();
                // The id list may end up empty, while the name list below always gets exactly one
                // entry, which is "" when both activity name and city are empty.
                if (!TextUtils.isEmpty(activityId)){
                    activityIdsList.add(activityId);
                }
                map.put("app_booking_event_id",activityIdsList);
                List<String> activityNamesList=new ArrayList<>();
                String activityName=buildEventName(item.getActivityName(),item.getCityName());
                activityNamesList.add(activityName);
                map.put("app_booking_event_name",activityNamesList);
                // The order code is normalized to "", while booking_date is passed as returned and
                // may be null.
                map.put("booking_order_id",NullStr(item.getOrderCode()));
                map.put("booking_date",item.getSlotDate());
                // For example, start and end times of 09:00:00 and 10:30:00 in yyyy-MM-dd HH:mm:ss
                // form give "09:00-10:30".
                String bookingTime = buildBookingTime(item.getStartTime(), item.getEndTime());
                map.put("booking_time",bookingTime);
            }
            map.put("booking_order_verify_mode",NullStr(verifyMode));
            map.put("booking_order_verify_type",verifyType);
            map.put("booking_order_verify_state",verifyState);
            // code and msg appear only on failure; success reports just the state flag.
            if(!verifyState){
                map.put("code",NullStr( code));
                map.put("msg",NullStr(msg));
            }
            BdcLogger.bdcUploadPoinsLog("booking_order_verify", "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }



    /**
     * Joins the activity and city with '-', dropping whichever is null or empty. For example,
     * ("Fair", "Paris") gives "Fair-Paris", (null, "Paris") gives "Paris", and two empties give
     * "".
     */
    public static String buildEventName(String activityName,String cityName){
        activityName=NullStr(activityName);
        cityName=NullStr(cityName);
        if (TextUtils.isEmpty(activityName)){
            return cityName;
        }
        if (TextUtils.isEmpty(cityName)){
            return activityName;
        }
        return activityName+"-"+cityName;
    }

    /**
     * Reformats two full timestamps into an "HH:mm-HH:mm" range. If either fails to parse,
     * including a null input, which makes parse throw, it falls back to joining the raw strings.
     * buildBookingTime(null, null) therefore returns "-".
     */
    public static String buildBookingTime(String startTime,String endTime){
        try {
            // Formatters are created per call; SimpleDateFormat is not thread-safe, so a shared
            // instance could corrupt parses made from different threads.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            if (startDate!=null&&endDate!=null){
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return sdf.format(startDate)+"-"+sdf.format(endDate);
            }
        } catch (Exception ignored) {
        }

        return NullStr(startTime)+"-"+NullStr(endTime);
    }

    /**
     * Maps null and "" to "" and returns any other string unchanged, so values passed through it
     * never become null in the map.
     */
    public static String NullStr(String Str) {
        return TextUtils.isEmpty(Str)?"":Str;
    }

    /**
     * type and scene are stored as strings via String.valueOf, and the sizes arrive already as
     * strings. code and msg are added only when uploadState is false.
     */
    public static void imgUpload(int type, int scene, String imgName, String format, String originalSizeKb, String uploadSizeKb, boolean uploadState, String code, String msg) {
        try {
            Map<String,Object> map=new HashMap<>();
            map.put("img_upload_type", String.valueOf(type));
            map.put("img_upload_scene", String.valueOf(scene));
            map.put("img_name", NullStr(imgName));
            map.put("img_format", NullStr(format));
            map.put("img_original_size_kb",NullStr(originalSizeKb));
            map.put("img_upload_size_kb",NullStr(uploadSizeKb));
            map.put("img_upload_state",uploadState);
            if(!uploadState){
                map.put("code",NullStr( code));
                map.put("msg",NullStr(msg));
            }
            BdcLogger.bdcUploadPoinsLog("img_upload", "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }



    /**
     * Keeps the part after the last '/' (or, only when there is none, after the last '\'), then
     * cuts at the first '?'. For example, "a/b/pic.png?w=1" gives "pic.png" and "dir\a.jpg" gives
     * "a.jpg".
     */
    public static String imgNameOf(String path){
        if(TextUtils.isEmpty(path)){
            return "";
        }
        int lastIndex = path.lastIndexOf("/");
        if(lastIndex < 0){
            lastIndex = path.lastIndexOf("\\");
        }
        if(lastIndex >= 0){
            path = path.substring(lastIndex + 1);
        }
        // The query is cut after the directory is stripped, so a '?' found here can only lie in
        // the final segment.
        lastIndex = path.indexOf("?");
        if(lastIndex >= 0){
            path = path.substring(0,lastIndex);
        }
        return path;
    }

    /**
     * Returns a lowercase format string. A MIME-style value such as "image/PNG" gives "png" from
     * the text after its last '/'. Otherwise the text after the last '.' is used with any query
     * removed, so "a/B.JPG?x=1" gives "jpg".
     */
    public static String imgFormatOf(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        // Lowercasing happens first, so both the "image/" prefix test and the returned extension
        // are case-insensitive.
        url = url.toLowerCase();

        int lastIndex = url.lastIndexOf("/");
        boolean isInvalidContentType = url.startsWith("image/");
        if(isInvalidContentType && lastIndex >= 0){
            return url.substring(lastIndex + 1);
        }
        lastIndex = url.lastIndexOf(".");
        // A value with no '.' or ending in '.' has no extension text, so "" is returned.
        if(lastIndex >= 0 && lastIndex < url.length() - 1){
            url = url.substring(lastIndex + 1);

            lastIndex = url.indexOf("?");
            if(lastIndex >= 0){
                url = url.substring(0,lastIndex);
            }
            return url;
        }
        return "";
    }


    /**
     * Types 0, 1 and 2 map to their own labels. Every other value, including negatives, falls to
     * the default label. new_msg is sent as one of two fixed label strings rather than as a
     * boolean.
     */
    public static void messageCenterL2(int type, boolean isHasNewMessage) {
        try {
            Map<String, Object> map = new HashMap<>();
            String typeStr;
            switch (type) {
                case 0:
                    typeStr = "通知";
                    break;
                case 1:
                    typeStr = "评论";
                    break;
                case 2:
                    typeStr = "点赞";
                    break;
                default:
                    typeStr = "@互动";
                    break;
            }
            map.put("msg_type", typeStr);
            map.put("new_msg", isHasNewMessage ? "是" : "否");
            BdcLogger.bdcUploadPoinsLog("click_msgcenter_L2", "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * With a null item the method returns before the try block, so no event is sent. Otherwise the
     * id argument is item.gameId + "" and search_h5_result_ID carries item.id.
     */
    public static void search_cloud_game_exposure(ToolContentRespTopList item, String search_cloud_game_title, String search_cloud_game_content) {
        if (item == null) {
            return;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("search_h5_result_ID", item.id);
            map.put("search_cloud_game_title", search_cloud_game_title);
            map.put("search_cloud_game_content", search_cloud_game_content);
            BdcLogger.bdcUploadPoinsLog("search_cloud_game_exposure", item.gameId + "", null, map);
        } catch (Exception e) {
            onError(e);
        }
    }

}
