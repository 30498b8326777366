/*
 * Groups item view models by post id in a public map, so a caller can test whether a post is
 * already present, fetch its items, add to them or drop them. Only put creates entries, and
 * nothing here limits the map's size.
 */
package unnamed;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostItemCache {

    public final HashMap<Long , List<MultiItemViewModel>> itemsByPostId = new HashMap<>();

    public void clear() {
        try {
            // Exceptions from clearing go to CrashUtil instead of propagating.
            itemsByPostId.clear();
        } catch (Exception e) {
            CrashUtil.normalCrash(e);
        }
    }

    public List<MultiItemViewModel> get(Long postId) {
        if (postId == null)
            return null;
        return itemsByPostId.get(postId);
    }

    public boolean hasDuplicatesItem(HomeOffWaterResponse.PostListBean postListBean) {
        if (postListBean == null)
            return false;

        try {
            List<MultiItemViewModel> multiItemViewModels = itemsByPostId.get(postListBean.getPostId());
            // Any stored list, even an empty one, counts as present, and an exception yields
            // false.
            return multiItemViewModels != null;
        } catch (Exception e) {
            return false;
        }
    }

    public void put(long postId, MultiItemViewModel itemViewModel) {
        // The first item for an id creates its list and later ones append, so putting the same
        // view model twice stores it twice.
        List<MultiItemViewModel> multiItemViewModels = itemsByPostId.get(postId);
        if (multiItemViewModels == null)
            multiItemViewModels = new ArrayList<>();
        multiItemViewModels.add(itemViewModel);
        itemsByPostId.put(postId , multiItemViewModels);
    }

    public void remove(long postId) {
        itemsByPostId.remove(postId);
    }
}
