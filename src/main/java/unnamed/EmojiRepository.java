/*
 * Keeps emoji data in static state shared by all callers. Emoji groups are parsed from a bundled
 * JSON asset, and a text-code to path map is derived from them. Emoji packages are fetched through
 * CommunityRepository, cached in emojiBeans and indexed by item id in emojiItems. Per-user lists
 * (package order, recent items and last-seen package ids) are persisted through SPUtils under keys
 * ending in the current user id. getEmojiPageList runs checkOrderList, then checkHistoryList, then
 * realGetEmojiPageList, so item lookups return null until a page list has been loaded. Each method
 * first asks PatchProxy and returns its result instead whenever isSupported is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.TU;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class EmojiRepository {

    private static final String EMOJI_LIST_FILE = "emoji_list.json";

    public static final String ORDER_LIST_KEY = "EMOJI_ORDER_LIST";

    public static final String HISTORY_LIST_KEY = "EMOJI_HISTORY_LIST";

    /**
     * Cap on stored and fetched recent items; longer lists keep their first 30 entries and drop
     * the rest.
     */
    private static final int HISTORY_LIST_MAX_SIZE = 30;

    public static final String LAST_ALL_PACKETS_KEY = "EMOJI_LAST_ALL_PACKETS";

    /**
     * Group name to emoji file paths, in asset file order; init replaces the whole map, which is
     * why this field is not final.
     */
    private static LinkedHashMap<String, ArrayList<String>> emojiGroups = new LinkedHashMap<>();

    /**
     * Emoji text code, as built by getEmojiTextByPath(String), mapped to its file path; filled by
     * init and getEmojiMap and never cleared here.
     */
    private static final HashMap<String, String> emojiTextToPath = new HashMap<>();

    /**
     * Package id to package, in server order; replaced only by a successful, non-empty fetch in
     * realGetEmojiPageList.
     */
    private static final LinkedHashMap<String, EmojiBean> emojiBeans = new LinkedHashMap<>();

    /**
     * Item id to item, built by checkHistoryList from emojiBeans and read by getEmojiItem,
     * getEmojiItemById and getRecentEmojiList.
     */
    private static final ConcurrentHashMap<String, EmojiBean.EmojiNetInnerItem> emojiItems = new ConcurrentHashMap<>();

    // 获取对应的
    public static List<String> changeToEmojiIdList(List<String> emojiOriList) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{emojiOriList}, null, true, 20, new Class[]{List.class}, List.class);
        if (ret.isSupported) {
            return (List<String>) ret.result;
        }
        // Drops entries for which TU.getEmojiAltId returns null or empty, and maps the rest to
        // that value, keeping input order.
        return new ListStream<>(emojiOriList)
                .filter(it -> !TextUtils.isEmpty(TU.getEmojiAltId(it)))
                .map(it -> TU.getEmojiAltId(it));
    }

    private static void checkEmpty() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 3, new Class[0], void.class);
        if (ret.isSupported) {
            return;
        }
        try {
            // Loads the groups lazily on first use; any exception thrown here is swallowed.
            if (emojiGroups.isEmpty()) {
                init(BaseApplication.getInstance());
            }
        } catch (Exception e) {

        }
    }

    // 加载表情包后缓存所有表情项
    private static Observable<LinkedHashMap<String, EmojiBean>> checkHistoryList() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 8, new Class[0], Observable.class);
        if (ret.isSupported) {
            return (Observable<LinkedHashMap<String, EmojiBean>>) ret.result;
        }
        // Indexes items from the shared emojiBeans, not from the emitted map, and only while the
        // index is empty, so items from a later package refresh are not added. If the fetch
        // failed, both stay empty and the next call indexes again.
        return realGetEmojiPageList().doOnNext(it -> {
            if (emojiItems.isEmpty()) {
                for (EmojiBean value : emojiBeans.values()) {
                    // Null packages, packages without items, null items and items with an empty id
                    // are skipped; a repeated item id keeps the last item seen.
                    if (value == null) {
                        continue;
                    }

                    if (NullChecker.isEmpty(value.getEmojiList())) {
                        continue;
                    }

                    for (EmojiBean.EmojiNetInnerItem emojiInner : value.getEmojiList()) {
                        if (emojiInner == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(emojiInner.getId())) {
                            continue;
                        }

                        emojiItems.put(emojiInner.getId(), emojiInner);
                    }
                }
            }
        });
    }

    private static Observable<LinkedHashMap<String, EmojiBean>> checkOrderList() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 10, new Class[0], Observable.class);
        if (ret.isSupported) {
            return (Observable<LinkedHashMap<String, EmojiBean>>) ret.result;
        }
        // Runs only when this user has no stored package order; the server's package history then
        // becomes the initial order.
        if (NullChecker.isEmpty(SPUtils.getDataList(BaseApplication.getInstance(), getEmojiOrderKey(), String.class))) {
            // A logged-out user gets no server order and goes straight to checkHistoryList.
            if (!TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                //未排序
                return CommunityRepository.getInstance().getEmojiPacketHistory()
                        .doOnNext(it -> {
                            // The order is saved only for a successful, non-empty reply, but the
                            // chain continues to checkHistoryList either way.
                            if (it.isSuccess() && !NullChecker.isEmpty(it.getData())) {
                                SPUtils.putDataList(BaseApplication.getInstance(), getEmojiOrderKey(), it.getData());
                            }
                        })
                        .flatMap(it -> checkHistoryList());
            }
        }
        return checkHistoryList();
    }

    private static String getEmojiHistoryKey() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 6, new Class[0], String.class);
        if (ret.isSupported) {
            return (String) ret.result;
        }
        // Example: user id 42 gives the key EMOJI_HISTORY_LIST42, so each user keeps a separate
        // history.
        return HISTORY_LIST_KEY + UserCenter.getInstance().getUserId();
    }

    /**
     * Returns null for an empty id, and for any id until checkHistoryList has filled the index.
     */
    public static EmojiBean.EmojiNetInnerItem getEmojiItem(String emojiId) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{emojiId}, null, true, 14, new Class[]{String.class}, EmojiBean.EmojiNetInnerItem.class);
        if (ret.isSupported) {
            return (EmojiBean.EmojiNetInnerItem) ret.result;
        }
        if (TextUtils.isEmpty(emojiId)) {
            return null;
        }
        return emojiItems.get(emojiId);
    }

    // 根据Id获取表情
    public static EmojiBean.EmojiNetInnerItem getEmojiItemById(String alId) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{alId}, null, true, 9, new Class[]{String.class}, EmojiBean.EmojiNetInnerItem.class);
        if (ret.isSupported) {
            return (EmojiBean.EmojiNetInnerItem) ret.result;
        }
        if (TextUtils.isEmpty(alId)) {
            return null;
        }

        // Reads the same index as getEmojiItem, so it also returns null before a page list has
        // been loaded.
        return emojiItems.get(alId);
    }

    private static String getEmojiLastAllPackets() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 7, new Class[0], String.class);
        if (ret.isSupported) {
            return (String) ret.result;
        }
        // Per-user key for the baseline of package ids that getNewEmojiPacketDiff compares against
        // and readAll overwrites.
        return LAST_ALL_PACKETS_KEY + UserCenter.getInstance().getUserId();
    }

    public static HashMap<String, String> getEmojiMap() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 15, new Class[0], HashMap.class);
        if (ret.isSupported) {
            return (HashMap<String, String>) ret.result;
        }
        checkEmpty();
        // Once init has run, the cached map is returned directly. It is the shared field itself,
        // so a caller that modifies it changes the cache.
        if (!emojiTextToPath.isEmpty()) {
            return emojiTextToPath;
        }
        HashMap<String, String> result = new HashMap<>();
        // Rebuilds from the groups when the cache is empty. Two paths with the same file name
        // produce one key, and the later path wins.
        for (ArrayList<String> value : emojiGroups.values()) {
            for (String path : value) {
                result.put(getEmojiTextByPath(path), path);
            }
        }
        emojiTextToPath.putAll(result);
        return result;
    }

    private static String getEmojiOrderKey() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 5, new Class[0], String.class);
        if (ret.isSupported) {
            return (String) ret.result;
        }
        // Per-user key for the package order that putSortList writes and getEmojiPageList reads.
        return ORDER_LIST_KEY + UserCenter.getInstance().getUserId();
    }


    public static Observable<LinkedHashMap<String, EmojiBean>> getEmojiPageList() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 12, new Class[0], Observable.class);
        if (ret.isSupported) {
            return (Observable<LinkedHashMap<String, EmojiBean>>) ret.result;
        }
        //获取 orderList ，排序
        return checkOrderList().flatMap(pageList -> {
            // The order is applied only for a logged-in user with a stored order; otherwise the
            // emitted map passes through unchanged.
            List<String> orderKeyList = SPUtils.getDataList(BaseApplication.getInstance(), getEmojiOrderKey(), String.class);
            if (NullChecker.isEmpty(orderKeyList) || TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
                return Observable.just(pageList);
            }
            //已排序
            LinkedHashMap<String, EmojiBean> resultList = new LinkedHashMap<>();
            // Works on a copy of the shared cache so removals leave emojiBeans intact. Example:
            // stored order [b, a, x] over packages {a, b, c} gives b, a, c. Here x has no package
            // and is skipped, and c, missing from the order, is appended in cache order.
            LinkedHashMap<String, EmojiBean> emojiBeanClone = new LinkedHashMap<>(emojiBeans);
            for (String id : orderKeyList) {
                EmojiBean bean = emojiBeanClone.get(id);
                if (bean == null)
                    continue;
                resultList.put(id, bean);
                emojiBeanClone.remove(id);
            }
            if (!emojiBeanClone.isEmpty()) {
                for (String id : emojiBeanClone.keySet()) {
                    EmojiBean bean = emojiBeanClone.get(id);
                    if (bean == null)
                        continue;
                    resultList.put(id, bean);
                }
            }

            return Observable.just(resultList);
        });
    }

    public static String getEmojiTextByPath(String groupName, String emojiAltId) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{groupName, emojiAltId}, null, true, 16, new Class[]{String.class, String.class}, String.class);
        if (ret.isSupported) {
            return (String) ret.result;
        }
        // Example: groupName smile with alt id 3 gives _[/smile-3]; an empty alt id gives
        // _[/smile].
        StringBuilder name = new StringBuilder();
        name.append(groupName);
        if (!TextUtils.isEmpty(emojiAltId)) {
            name.append("-").append(emojiAltId);
        }

        return "_[/" + name + "]";
    }

    // 比较出新的表情包
    public static List<String> getNewEmojiPacketDiff() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 24, new Class[0], List.class);
        if (ret.isSupported) {
            return (List<String>) ret.result;
        }

        // Lists package ids present now but absent from the stored baseline. Example: current [a,
        // b, c] and baseline [a, b] give [c].
        List<String> result = new ArrayList<>(emojiBeans.keySet());

        List<String> lastPackets = SPUtils.getDataList(BaseApplication.getInstance(), getEmojiLastAllPackets(), String.class);
        // Without a baseline nothing counts as new; realGetEmojiPageList seeds the baseline on the
        // first successful fetch.
        if (NullChecker.isEmpty(lastPackets)) {
            return new ArrayList<>();
        }

        for (String lastPacket : lastPackets) {
            result.remove(lastPacket);
        }

        return result;
    }


    public static Observable<List<EmojiBean.EmojiNetInnerItem>> getRecentEmojiList() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 11, new Class[0], Observable.class);
        if (ret.isSupported) {
            return (Observable<List<EmojiBean.EmojiNetInnerItem>>) ret.result;
        }

        // A logged-out user always gets an empty list.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return Observable.just(new ArrayList<>());
        }

        List<String> ids = SPUtils.getDataList(BaseApplication.getInstance(), getEmojiHistoryKey(), String.class);
        // With no local history, the server history is fetched, trimmed to the cap, saved locally
        // as ids and emitted.
        if (NullChecker.isEmpty(ids)) {
            return CommunityRepository.getInstance().getEmojiHistory().flatMap(historyResult -> {
                if (historyResult.isSuccess() && !NullChecker.isEmpty(historyResult.getData())) {
                    // 限制最大个数
                    if (historyResult.getData().size() > HISTORY_LIST_MAX_SIZE) {
                        historyResult.setData(historyResult.getData().subList(0, HISTORY_LIST_MAX_SIZE));
                    }
                    // The ids are stored through putRecentPackets, so the next call takes the
                    // local branch.
                    putRecentPackets(new ListStream<>(historyResult.getData()).map(it -> it.getId()).toArrayList());

                    return Observable.just(historyResult.getData());
                }

                // A failed or empty reply yields an empty list and stores nothing, so the server
                // is asked again next time.
                return Observable.just(new ArrayList<>());
            });
        } else {
            // Stored ids are resolved against emojiItems in stored order. Ids that are empty or
            // not yet indexed are dropped, so the list can be shorter than the history, or empty
            // before any page list was loaded.
            List<EmojiBean.EmojiNetInnerItem> items = new ArrayList<>();

            for (String id : ids) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                EmojiBean.EmojiNetInnerItem it = emojiItems.get(id);
                if (it == null) {
                    continue;
                }

                items.add(it);
            }

            return Observable.just(items);
        }
    }

    //初始化
    public static void init(Context context) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{context}, null, true, 2, new Class[]{Context.class}, void.class);
        if (ret.isSupported) {
            return;
        }
        // Reads the asset as UTF-8 JSON into an ordered map of group name to path list. On
        // failure, the exception goes to the crash reporter and emojiGroups keeps its previous
        // value.
        try (InputStream inputStream = context.getResources().getAssets().open(EMOJI_LIST_FILE);
             InputStreamReader inputReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            emojiGroups = new Gson().fromJson(inputReader, new TypeToken<LinkedHashMap<String, ArrayList<String>>>() {
            }.getType());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        //转为  text -> /path
        try {
            // Derives text codes from file names. Entries are only added, never removed, so codes
            // from an earlier load remain.
            HashMap<String, String> result = new HashMap<>();
            for (ArrayList<String> value : emojiGroups.values()) {
                for (String path : value) {
                    result.put(getEmojiTextByPath(path), path);
                }
            }
            emojiTextToPath.putAll(result);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    // 插入到本地最近使用记录
    public static void putRecentPackets(List<String> packets) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{packets}, null, true, 18, new Class[]{List.class}, void.class);
        if (ret.isSupported) {
            return;
        }
        try {
            // A null or empty list is ignored, and any exception during the merge or save is
            // swallowed.
            if (NullChecker.isEmpty(packets)) {
                return;
            }

            // Puts the new ids before the old ones, with each id once at its first position.
            // Example: stored [x, y, z] and packets [y, w, y] give [y, w, x, z].
            List<String> result = new ArrayList<>();
            for (String packet : packets) {
                if (!result.contains(packet)) {
                    result.add(packet);
                }
            }

            List<String> old = SPUtils.getDataList(BaseApplication.getInstance(), getEmojiHistoryKey(), String.class);
            if (!NullChecker.isEmpty(old)) {
                for (String str : old) {
                    if (!result.contains(str)) {
                        result.add(str);
                    }
                }
            }

            // Trims to the cap, dropping the oldest entries at the end.
            if (result.size() > HISTORY_LIST_MAX_SIZE) {
                result = result.subList(0, HISTORY_LIST_MAX_SIZE);
            }

            SPUtils.putDataList(BaseApplication.getInstance(), getEmojiHistoryKey(), result);
        } catch (Exception e) {

        }
    }

    //类别排序
    public static void putSortList(List<String> sortList) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{sortList}, null, true, 13, new Class[]{List.class}, void.class);
        if (ret.isSupported) {
            return;
        }

        // Stores the given order for the current user; getEmojiPageList puts these package ids
        // first. Exceptions are handled by CrashUtil.safeInvoke.
        CrashUtil.safeInvoke(() -> SPUtils.putDataList(BaseApplication.getInstance(), getEmojiOrderKey(), sortList));
    }

    public static void readAll() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 22, new Class[0], void.class);
        if (ret.isSupported) {
            return;
        }

        // Makes the currently cached ids the new baseline, so getNewEmojiPacketDiff returns empty
        // until new packages appear. Does nothing while the cache is empty.
        List<String> all = new ArrayList<>(emojiBeans.keySet());
        if (NullChecker.isEmpty(all)) {
            return;
        }

        SPUtils.putDataList(BaseApplication.getInstance(), getEmojiLastAllPackets(), all);
    }

    private static Observable<LinkedHashMap<String, EmojiBean>> realGetEmojiPageList() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 4, new Class[0], Observable.class);
        if (ret.isSupported) {
            return (Observable<LinkedHashMap<String, EmojiBean>>) ret.result;
        }

        // Loads the asset groups as a side effect before packages are fetched.
        checkEmpty();

        // Fetches only while the cache is empty; once it is filled, later calls reuse it without a
        // request.
        if (emojiBeans.isEmpty()) {
            //请求新的 emojilist
            return CommunityRepository.getInstance().getAllEmoji().map(it -> {
                LinkedHashMap<String, EmojiBean> result = new LinkedHashMap<>();
                if (it.isSuccess() && !NullChecker.isEmpty(it.getData())) {
                    List<String> packets = new ArrayList<>();
                    for (EmojiBean bean : it.getData()) {
                        // Keys keep server order. A repeated id keeps its last package but appears
                        // twice in packets.
                        result.put(bean.getId(), bean);
                        packets.add(bean.getId());
                    }
                    // The cache is replaced only by a non-empty result, so a failed reply leaves
                    // it empty and the next call requests again; the empty map is still emitted.
                    if (!result.isEmpty()) {
                        emojiBeans.clear();
                        emojiBeans.putAll(result);
                    }

                    String key = getEmojiLastAllPackets();
                    List<String> lastPackets = SPUtils.getDataList(BaseApplication.getInstance(), key, String.class);
                    // The baseline is seeded only when missing, so packages added by later fetches
                    // show up in getNewEmojiPacketDiff until readAll runs.
                    if(NullChecker.isEmpty(lastPackets)) {
                        SPUtils.putDataList(BaseApplication.getInstance(), getEmojiLastAllPackets(), packets);
                    }
                }

                return result;
            });
        }

        // Emits a copy so subscribers cannot change the shared cache.
        return Observable.just(new LinkedHashMap<String, EmojiBean>(emojiBeans));
    }

    public static void startUploadHistoryToNew() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 19, new Class[0], void.class);
        if (ret.isSupported) {
            return;
        }
        // Uploads the stored history only when it is non-empty and the user is logged in; both the
        // result and any error are discarded.
        List<String> ids = SPUtils.getDataList(BaseApplication.getInstance(), getEmojiHistoryKey(), String.class);
        if (NullChecker.isEmpty(ids)) {
            return;
        }

        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return;
        }

        CommunityRepository.getInstance().historyEmojis(ids).subscribe(it -> {

        }, e -> {

        });
    }

    public static void test() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 23, new Class[0], void.class);
        if (ret.isSupported) {
            return;
        }

        List<String> lastPackets = SPUtils.getDataList(BaseApplication.getInstance(), getEmojiLastAllPackets(), String.class);

        lastPackets.remove(lastPackets.size() - 1);
        lastPackets.remove(lastPackets.size() - 3);

        SPUtils.putDataList(BaseApplication.getInstance(), getEmojiLastAllPackets(), lastPackets);
    }

    // 把历史上传到新的结构
    public static Observable<TimeBasicResponse> upHistoryToNew(List<String> ids) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{ids}, null, true, 21, new Class[]{List.class}, Observable.class);
        if (ret.isSupported) {
            return (Observable<TimeBasicResponse>) ret.result;
        }

        if (NullChecker.isEmpty(ids)) {
            return Observable.just(new TimeBasicResponse());
        }

        // Reverses the caller's list in place before storing, so its last id ends up first.
        // Example: [a, b, c] is stored as [c, b, a] ahead of older entries.
        Collections.reverse(ids);

        putRecentPackets(ids);

        // Sends true under EMOJI_REFRESH_RECENT through Messenger after the local save, whether or
        // not the user is logged in.
        Messenger.getDefault().send(true, "EMOJI_REFRESH_RECENT");

        // Logged-out callers keep the local save but get an empty TimeBasicResponse. Otherwise the
        // whole merged stored history is uploaded, not only the given ids.
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return Observable.just(new TimeBasicResponse());
        }

        return CommunityRepository.getInstance().historyEmojis(SPUtils.getDataList(BaseApplication.getInstance(), getEmojiHistoryKey(), String.class));
    }

    public static String getEmojiTextByPath(String path) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{path}, null, true, 17, new Class[]{String.class}, String.class);
        if (ret.isSupported) {
            return (String) ret.result;
        }

        // Example: emoji/smile.png gives _[/smile]. Because the check is index > 0, a name
        // starting with a dot, such as .png, stays whole, and a name without a dot is used as is.
        File file = new File(path);
        String name = file.getName();
        int index = name.lastIndexOf(".");
        if (index > 0) {
            name = name.substring(0, index);
        }
        return "_[/" + name + "]";
    }

    public static void logoutClear() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], null, true, 1, new Class[0], void.class);
        if (ret.isSupported) {
            return;
        }

    }

}
