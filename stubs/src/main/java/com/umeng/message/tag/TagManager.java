// Stand-in for Umeng push's TagManager: the device's push tags, kept on the device (SharedPreferences
// "umeng_push_standin") instead of on Umeng's server; callbacks run at once on the calling thread.
package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TagManager {
    /** Umeng allows at most this many tags per device. */
    static final int MAX_TAGS = 1024;

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> tags);
    }

    private final SharedPreferences store;

    public TagManager(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    private synchronized Set<String> tags() {
        return new TreeSet<>(store.getStringSet("tags", Collections.emptySet()));
    }

    private synchronized ITagManager.Result change(boolean add, String... tags) {
        Set<String> now = tags();
        if (add) {
            now.addAll(Arrays.asList(tags));
        } else {
            now.removeAll(Arrays.asList(tags));
        }
        ITagManager.Result result = new ITagManager.Result();
        if (now.size() > MAX_TAGS) {
            result.status = ITagManager.FAIL;
            result.msg = "too many tags";
        } else {
            store.edit().putStringSet("tags", now).apply();
            result.status = ITagManager.SUCCESS;
        }
        result.remain = Math.max(0, MAX_TAGS - now.size());
        return result;
    }

    public void addTags(TCallBack callBack, String... tags) {
        ITagManager.Result result = change(true, tags);
        callBack.onMessage(ITagManager.SUCCESS.equals(result.status), result);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        ITagManager.Result result = change(false, tags);
        callBack.onMessage(ITagManager.SUCCESS.equals(result.status), result);
    }

    public void getTags(TagListCallBack callBack) {
        callBack.onMessage(true, new ArrayList<>(tags()));
    }
}
