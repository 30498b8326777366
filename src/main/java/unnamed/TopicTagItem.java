/*
 * Binds one topic tag into a LinearLayout row, and offers static helpers that turn lists of tag
 * items or topic beans into beans, ids, names or a comma-joined id string. Each method first calls
 * PatchProxy.proxy. When the returned result is supported, the method returns that value instead
 * of running its own body. The list helpers return null for a null or empty list. They catch
 * exceptions from their conversion, report them through CrashUtil.normalCrash, and return what
 * they built before the failure.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media.R;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.entity.TopicItemSimpleBean;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Item binder whose view type is LinearLayout. The topic bean and the click function are fixed at
 * construction.
 */
public class TopicTagItem extends BaseItemBinder<LinearLayout> {

    /**
     * Topic shown by this item. onBindViewHolder reads the field directly, while the static
     * helpers go through getBean, so a proxied getBean changes only what the helpers see.
     */
    private final TopicItemBean bean;

    public TopicItemBean getBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 10, new Class[0], TopicItemBean.class);
        if (result.isSupported) {
            return (TopicItemBean) result.result;
        }
        return this.bean;
    }

    public static List<TopicItemBean> createOneList(TopicItemBean topicItemBean) {
        // A hotfix patch may supply the result instead of the code below
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicItemBean}, null, true, 9, new Class[]{TopicItemBean.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Capacity 1 because exactly one element is added, and that element may be null.
        ArrayList arrayList = new ArrayList(1);
        try {
            arrayList.add(topicItemBean);
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
        return arrayList;
    }

    public static List<TopicItemSimpleBean> filterTopicSimpleBean(List<TopicTagItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, true, 7, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<TopicItemSimpleBean> list2 = null;
        // A null or empty input gives null rather than an empty list, so callers must check for
        // null.
        if (NullChecker.isEmpty(list)) {
            return null;
        }
        try {
            // Keeps only items that have a bean with a non-empty topic id, then wraps each kept
            // bean in a TopicItemSimpleBean. For example, items with ids "a" and "" plus one item
            // with a null bean give a single simple bean for "a".
            list2 = (List) new ListStream<TopicTagItem>(list).filter(topicTagItem -> {
                return !(topicTagItem == null || topicTagItem.getBean() == null || TextUtils.isEmpty(topicTagItem.getBean().getTopicId()));
            }).map(topicTagItem2 -> {
                return new TopicItemSimpleBean(topicTagItem2.getBean());
            });
            return list2;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return list2;
        }
    }

    public static String filterTopicIdsStr(List<TopicTagItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, true, 8, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (NullChecker.isEmpty(list)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Tracks whether an id has been written, so a comma goes only between ids and never
            // before the first one.
            boolean appended = false;
            for (int i = 0; i < list.size(); i++) {
                TopicTagItem topicTagItem = list.get(i);
                // Null items and items without a bean are skipped and leave no empty slot. For
                // example, ids "a", then a null item, then "b" give "a,b".
                if (!(topicTagItem == null || topicTagItem.getBean() == null)) {
                    if (appended) {
                        sb.append(",");
                    }
                    sb.append(topicTagItem.getBean().getTopicId());
                    appended = true;
                }
            }
        } catch (Exception e) {
            // After an exception the ids appended so far are kept, so a partial string is
            // returned.
            CrashUtil.normalCrash(e);
        }
        // Returns "" when the list is non-empty but every item was skipped.
        return sb.toString();
    }

    public static List<TopicItemBean> filterTopicBean(List<TopicTagItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, true, 6, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<TopicItemBean> list2 = null;
        if (NullChecker.isEmpty(list)) {
            return null;
        }
        try {
            // Unlike filterTopicSimpleBean, there is no filter step here: each item's bean is
            // taken as it is.
            list2 = (List) new ListStream<TopicTagItem>(list).map(topicTagItem -> {
                return topicTagItem.getBean();
            });
            return list2;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return list2;
        }
    }

    public static List<String> filterTopicIds(List<TopicTagItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, true, 2, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> list2 = null;
        if (NullChecker.isEmpty(list)) {
            return null;
        }
        try {
            // Maps each item to its bean's topic id, with no null or empty-id check.
            list2 = (List) new ListStream<TopicTagItem>(list).map(topicTagItem -> {
                return topicTagItem.getBean().getTopicId();
            });
            return list2;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return list2;
        }
    }

    public static List<String> filterTopicNames(List<TopicTagItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, true, 4, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> list2 = null;
        if (NullChecker.isEmpty(list)) {
            return null;
        }
        try {
            // Maps each item to its bean's topic name, again with no filter step.
            list2 = (List) new ListStream<TopicTagItem>(list).map(topicTagItem -> {
                return topicTagItem.getBean().getTopicName();
            });
            return list2;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return list2;
        }
    }

    /**
     * Takes TopicItemBean values directly instead of tag items, and maps each one to its topic
     * name.
     */
    public static List<String> filterTopicNamesOri(List<TopicItemBean> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, true, 5, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> list2 = null;
        if (NullChecker.isEmpty(list)) {
            return null;
        }
        try {
            list2 = (List) new ListStream<TopicItemBean>(list).map(topicItemBean -> {
                return topicItemBean.getTopicName();
            });
            return list2;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return list2;
        }
    }

    /**
     * Takes beans directly and maps each one to its topic id.
     */
    public static List<String> filterTopicIdsOri(List<TopicItemBean> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, true, 3, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> list2 = null;
        if (NullChecker.isEmpty(list)) {
            return null;
        }
        try {
            list2 = (List) new ListStream<TopicItemBean>(list).map(topicItemBean -> {
                return topicItemBean.getTopicId();
            });
            return list2;
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
            return list2;
        }
    }

    /**
     * The click function may be null; the delete handler checks for null before calling it.
     */
    public TopicTagItem(TopicItemBean topicItemBean, Function1<TopicItemBean, Unit> function1) {
        this.onClickListener = function1;
        this.bean = topicItemBean;
    }

    @Override
    public int resId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 11, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Layout id used for this item unless the proxy supplies another value.
        return com.eltetix.kjq.R.layout.item_topic;
    }

    private final Function1<TopicItemBean, Unit> onClickListener;

    /**
     * After the proxy check, the row's text view shows "#" plus the topic name, so a topic named
     * "music" appears as "#music". The delete icon then gets a click handler. The payload list is
     * not read.
     */
    @Override
    public void onBindViewHolder(LinearLayout linearLayout, List<Object> list) {
        if (PatchProxy.proxy(new Object[]{linearLayout, list}, this, false, 1, new Class[]{LinearLayout.class, List.class}, void.class).isSupported) {
            return;
        }
        ((TextView) linearLayout.findViewById(R.id.text)).setText("#" + this.bean.getTopicName());
        ((ImageView) linearLayout.findViewById(com.eltetix.kjq.R.id.delete)).setOnClickListener(view -> {
            // The field is read when the icon is tapped, not at bind time. With a null function
            // the tap does nothing; otherwise the function receives this item's bean.
            Function1<TopicItemBean, Unit> function1 = this.onClickListener;
            if (function1 != null) {
                function1.invoke(this.bean);
            }
        });

    }
}
