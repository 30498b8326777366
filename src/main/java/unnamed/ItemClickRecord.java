/*
 * Keeps a persisted list of clicked item ids under the key from getTag, so each subclass with its
 * own tag keeps a separate record. clickItem appends ids and deleteUnHaveItem prunes ids that are
 * no longer current. filterUnClicked and needShowRed read the list to drop clicked items or decide
 * on red dots. Every method reloads the list through SPUtils on each call instead of caching it.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 点击记录
 */
public abstract class ItemClickRecord {

    /**
     * Key under which every method reads and writes the id list.
     */
    public abstract String getTag();

    /**
     * Hook for deleteUnHaveItem: returning true keeps an id even when it is absent from the
     * current ids; the default keeps none.
     */
    public boolean isNotUnHaveDelete(String key){
        return false;
    }


    /**
     * 记录id号
     */
    public void clickItem(String id) {
        CrashUtil.safeInvoke(() -> {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            List<String> dataList = SPUtils.getDataList(BaseApplication.getInstance(), getTag(), String.class);

            if (NullChecker.isEmpty(dataList)) {
                ArrayList<String> ids = new ArrayList();
                ids.add(id);
                SPUtils.putDataList(BaseApplication.getInstance(), getTag(), ids);
            } else {
                // The list is cut to its first 400 entries only when an id is added: 450 stored
                // ids plus a new one save 401, while a repeat id leaves all 450 stored.
                if (dataList.size() > 400) {
                    dataList = dataList.subList(0, 400);
                }
                if (!dataList.contains(id)) {
                    dataList.add(id);
                    SPUtils.putDataList(BaseApplication.getInstance(), getTag(), dataList);
                }
            }
        });
    }

    /**
     * 删除失效的id
     */
    public void deleteUnHaveItem(List<String> idIds) {
        CrashUtil.safeInvoke(() -> {
            if (NullChecker.isEmpty(idIds))
                return;
            List<String> dataList = SPUtils.getDataList(BaseApplication.getInstance(), getTag(), String.class);

            if (NullChecker.isEmpty(dataList)) {
                return;
            }
            // Used as a set for fast lookups. Stored [a,b,c] with current ids [a,c] saves [a,c],
            // unless the hook keeps b. An empty idIds returns early, so this never clears the
            // list.
            Map<String, String> add = new HashMap<>();
            for (String id : idIds) {
                add.put(id, id);
            }
            List<String> newList = new ArrayList<>();
            for (String id : dataList) {
                if (add.containsKey(id)) {
                    newList.add(id);
                } else {
                    boolean notUnHaveDelete = isNotUnHaveDelete(id);
                    if (notUnHaveDelete) {
                        newList.add(id);
                    }
                }
            }
            SPUtils.putDataList(BaseApplication.getInstance(), getTag(), newList);
        });
    }

    /**
     * 过滤已经点击过的
     */
    public List<String> filterUnClicked(List<String> idLists) {
        if (NullChecker.isEmpty(idLists)) {
            // Returns the given list itself here and when nothing is stored, otherwise a filtered
            // copy: [a,b,c] with stored [b] gives [a,c]. On an exception, the copy is returned as
            // filtered so far.
            return idLists;
        }
        List<String> newList = new ArrayList<>(idLists);
        try {
            List<String> dataList = SPUtils.getDataList(BaseApplication.getInstance(), getTag(), String.class);

            if (NullChecker.isEmpty(dataList)) {
                return idLists;
            }
            Map<String, String> add = new HashMap<>();
            for (String id : dataList) {
                add.put(id, id);
            }
            Iterator<String> iterator = newList.iterator();
            while (iterator.hasNext()) {
                if (add.containsKey(iterator.next())) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
        return newList;
    }

    /**
     * 是否需要显示小红点
     */
    public boolean needShowRed(String id, boolean redState) {
        try {
            if (!redState) return false;
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            List<String> dataList = SPUtils.getDataList(BaseApplication.getInstance(), getTag(), String.class);

            // Nothing has been clicked yet, so a non-empty id with redState true shows a dot; any
            // exception below yields false.
            if (NullChecker.isEmpty(dataList)) {
                return true;
            }

            for (int i = 0; i < dataList.size(); i++) {
                String clickId = dataList.get(i);
                if (Objects.equals(id, clickId)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
