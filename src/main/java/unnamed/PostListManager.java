/*
 * Keeps a post feed as an ObservableList of item view models plus an index from postId to items.
 * add drops null, blocked and already indexed posts, picks the item subtype from the image counts,
 * links the item to its owning view model when that is one of five known types, then appends it
 * and indexes it. Like and detail updates look posts up through the index and fan out to every
 * matching item, and the removal methods update both the list and the index so they stay in step.
 */
package unnamed;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;
import com.eltetix.kjq.home.ui.discussviewmodel.TopicListViewModel;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPostViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.ProfilePostViewModel;
import com.eltetix.kjq.profile.ui.viewmodel.SearchProfilePostViewModel;
import com.eltetix.kjq.trend.ui.viewmodel.TrendViewModel;
import com.eltetix.librarycommon.entity.ActionLike;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;
import androidx.databinding.ObservableList;

/**
 * 处理帖子逻辑
 */
public class PostListManager {

    /**
     * Item type keys passed to multiItemType; they choose the layout for text, one-image and
     * multi-image posts.
     */
    public static final String TYPE_ONE_IMAGE = "oneverimg";
    public static final String TYPE_TWO_IMAGE = "twoimg";
    public static final String TYPE_TEXT = "text";

    /**
     * Observable so a bound adapter is notified of every add, remove and clear.
     */
    public final ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    // 按 postId 索引 items
    public final PostItemCache itemsById = new PostItemCache();

    /**
     * Clears the index as well, so later duplicate checks and lookups don't see removed posts.
     */
    public void clear() {
        items.clear();
        itemsById.clear();
    }

    public boolean isEmpty() {
        return NullChecker.isEmpty(items);
    }

    public void add(
            BaseViewModel mainViewModel,
            String source,
            HomeOffWaterResponse.PostListBean post,
            TextGifHelper textGifHelper,
            LifecycleProvider<ActivityEvent> lifecycleProvider
    ) {
        // Same as the full add, with no action run before insertion.
        add(mainViewModel, source, post, null, textGifHelper, lifecycleProvider);
    }

    public void add(
            BaseViewModel topicListViewModel,
            String source,
            HomeOffWaterResponse.PostListBean post,
            Runnable beforeAction,
            TextGifHelper textGifHelper,
            LifecycleProvider<ActivityEvent> lifecycleProvider
    ) {
        // Null posts are ignored without touching list or index.
        if (post == null) {
            return;
        }
        // 黑名单检查
        if (BlockUtil.isBlack(post.getPostId())) {
            return;
        }
        // item id 排重
        if (itemsById.hasDuplicatesItem(post)) {
            return;
        }

        // Runs only after the post has passed the null, block and duplicate checks, so rejected
        // posts never trigger it.
        if (beforeAction != null) {
            beforeAction.run();
        }
        PostItemViewModel item;
        // Image count drives the item type; NullChecker.listSize gives the number of images in
        // imgContent.
        int imgCount = NullChecker.listSize(post.getImgContent());
        // Exactly one cover image forces the one-image layout: 3 imgContent images with 1 cover
        // gives TYPE_ONE_IMAGE, while 0 imgContent images with 2 covers stays TYPE_TEXT.
        if(NullChecker.listSize(post.getCoverImages()) == 1){
            imgCount=1;
        }
        if (imgCount == 0) {
            item = new PostItemViewModel(topicListViewModel, source, post,textGifHelper,lifecycleProvider);
            item.multiItemType(PostListManager.TYPE_TEXT);
        } else if (imgCount == 1) {
            item = new PostImageItemViewModel(topicListViewModel, source, post,textGifHelper,lifecycleProvider);
            item.multiItemType(PostListManager.TYPE_ONE_IMAGE);
        } else {
            item = new PostImageViewModel(topicListViewModel, source, post,textGifHelper,lifecycleProvider);
            item.multiItemType(PostListManager.TYPE_TWO_IMAGE);
        }

        // 根据所属 ViewModel 类型进行绑定
        if (topicListViewModel instanceof ProfilePostViewModel) {
            // The first matching owner type wins; an owner of any other type leaves the item with
            // no back-reference set here.
            item.setProfileViewModel((ProfilePostViewModel) topicListViewModel);
        } else if (topicListViewModel instanceof TopicListViewModel) {
            item.setTopicViewModel((TopicListViewModel) topicListViewModel);
        } else if (topicListViewModel instanceof SearchPostViewModel) {
            item.setSearchViewModel((SearchPostViewModel) topicListViewModel);
        } else if (topicListViewModel instanceof TrendViewModel) {
            item.setTrendViewModel((TrendViewModel) topicListViewModel);
        } else if (topicListViewModel instanceof SearchProfilePostViewModel) {
            item.setSearchProfilePostViewModel((SearchProfilePostViewModel) topicListViewModel);
        }

        // 添加到 observable list
        items.add(item);
        // 建立索引
        itemsById.put(post.getPostId(), item);
    }

    public void addStagger(DiscussAreaViewModel discussAreaViewModel, HomeOffWaterResponse.PostListBean post, Runnable beforeAction) {
    }

    /**
     * Applies a like change to every listed item for that postId, so a post shown more than once
     * is updated in each place.
     */
    public void likeAction(ActionLike actionLike) {
        if (actionLike == null) {
            return;
        }
        // 根据 postId 查找
        List<MultiItemViewModel> sameList = itemsById.get(actionLike.postId);
        // Posts not in the index are ignored.
        if (NullChecker.isEmpty(sameList)) {
            return;
        }
        for (MultiItemViewModel item : sameList) {
            if (item instanceof PostItemViewModel) {
                ((PostItemViewModel) item).setLikeAction(actionLike);
            }
        }
    }

    public void refreshDetail(PostDetailResponse.PostDetailBean postDetail) {
        if (postDetail == null) {
            return;
        }
        // The detail id is a string; when PostIdUtils cannot turn it into a Long the refresh is
        // dropped.
        Long postId = PostIdUtils.parseLong(postDetail.getId());
        if (postId == null) {
            return;
        }

        // 根据 postId 查找
        List<MultiItemViewModel> sameList = itemsById.get(postId);
        if (NullChecker.isEmpty(sameList)) {
            return;
        }
        // Only PostItemViewModel items, including its image subclasses, receive the new detail.
        for (MultiItemViewModel item : sameList) {
            if (item instanceof PostItemViewModel) {
                ((PostItemViewModel) item).refreshDetail(postDetail);
            }
        }
    }

    public void removeIndex(int clickMorePosition) {
        // Out-of-range positions, including any position on an empty list, do nothing.
        if (clickMorePosition < 0 || clickMorePosition >= NullChecker.listSize(items)) {
            return;
        }
        MultiItemViewModel item = items.remove(clickMorePosition);
        // Non-post items leave the list but need no index change.
        if (!(item instanceof PostItemViewModel)) {
            return;
        }
        PostItemViewModel postItem = (PostItemViewModel) item;
        // Without a post the item is already gone from the list, but no index entry is removed.
        if (postItem.post.get() == null) {
            return;
        }
        itemsById.remove(postItem.post.get().getPostId());
    }

    public void removePostId(long postId) {
        // Removal from the list goes through CommunityPostHelper, and the index entry for the same
        // postId is dropped next.
        CommunityPostHelper.removePost(items, postId);
        itemsById.remove(postId);
    }
}
