/*
 * Lists video drafts kept in local preference storage under the key from
 * PublishPostVideoViewModel; no network request is made despite the method names. requestNetWork
 * and the refresh command read the stored list, and setData rebuilds items as a header followed by
 * the drafts sorted newest edit first. draftDelete removes matching drafts from storage, saves the
 * list and rebuilds items the same way. items and itemBinding feed a bound list that picks a
 * layout per item type.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.trend.entity.VideoDraft;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityPostHelper;
import androidx.databinding.ObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import unnamed.DraftVideoItemViewModel;
import unnamed.DraftVideoTopItemViewModel;
import androidx.annotation.NonNull;

public class DraftVideoViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Item type tags: itemBinding chooses layouts by them and checkDeleteTitle removes the header
     * by the top tag.
     */
    private static final String topItemType = "top";
    private static final String contentItemType = "textAndImg";

    public class DraftVideoEvents {
        public SingleLiveEvent<Integer> refreshFinished = new SingleLiveEvent<Integer>();
        public SingleLiveEvent<Boolean> loadMoreFinished = new SingleLiveEvent<Boolean>();
        public SingleLiveEvent<VideoDraft> openDraftEvent = new SingleLiveEvent<VideoDraft>();
        public SingleLiveEvent<String> deleteEvent = new SingleLiveEvent<>();
    }

    public DraftVideoEvents events = new DraftVideoEvents();
    public BindingCommand refreshCommand;
    public ObservableList<MultiItemViewModel> items = new ObservableArrayList<>();
    /**
     * Only the two tags below get a layout from this callback; other item types are not set here.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = CommunityPostHelper.itemBinding(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(@NonNull ItemBinding itemBinding, int position, MultiItemViewModel item) {
            String type = (String) item.getItemType();
            // 15: data binding variable id of the item
            if (contentItemType.equals(type)) {
                itemBinding.set(15, R.layout.draft_video_item);
            } else if (topItemType.equals(type)) {
                itemBinding.set(15, R.layout.draft_video_top_item);
            }
        }
    });

    public DraftVideoViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
        refreshCommand = new BindingCommand<>(() -> onRefresh());
    }

    /**
     * When the list shows the empty-state item, the header is removed so only the empty state
     * remains.
     */
    private void checkDeleteTitle() {
        if (CommunityPostHelper.findHaveItemByType(items, "post_empty")) {
            CommunityPostHelper.removeItemByType(items, topItemType);
        }
    }

    private void onRefresh() {
        requestNetWork();
    }

    /**
     * Always starts over: it clears items and puts the header at index 0 before the drafts. Each
     * draft gets items.size() as its position, so the first draft is 1.
     */
    private void setData(List<VideoDraft> list) {
        items.clear();
        MultiItemViewModel dpmType = new DraftVideoTopItemViewModel(this);
        dpmType.multiItemType(topItemType);
        items.add(dpmType);
        if (!NullChecker.isEmpty(list)) {
            // Sorts in place by edit time, newest first, so times 100, 300, 200 become 300, 200,
            // 100; the caller's list is reordered too.
            Collections.sort(list, (paramDraft1, paramDraft2) -> Long.compare(paramDraft2.getEditTime(), paramDraft1.getEditTime()));
            for (int i = 0; i < list.size(); i++) {
                VideoDraft draft = list.get(i);
                MultiItemViewModel itemViewModel = new DraftVideoItemViewModel(this, draft, items.size());
                itemViewModel.multiItemType(contentItemType);
                items.add(itemViewModel);
            }
        }
        // Runs after all drafts are added so the empty item is decided on the full list, and
        // before checkDeleteTitle, which looks for it.
        CommunityPostHelper.commonEmptyItem(this, items, new String[]{contentItemType}, true);
        checkDeleteTitle();
        events.loadMoreFinished.setValue(true);
    }

    @SuppressLint("CheckResult")
    public void draftDelete(String id) {
        List<VideoDraft> dataList = SPUtils.getDataList(BaseApplication.getInstance(),
                PublishPostVideoViewModel.getVideoDraftKey(), VideoDraft.class);
        // With nothing stored there is nothing to delete, and the list is not rebuilt.
        if (NullChecker.isEmpty(dataList)) {
            return;
        }
        // Removes every draft whose id equals id; Objects.equals lets a null id match drafts with
        // null ids. Storage is rewritten before the view is rebuilt.
        Iterator iterator = dataList.iterator();
        while (iterator.hasNext()) {
            if (Objects.equals(id, ((VideoDraft) iterator.next()).getDraftId())) {
                iterator.remove();
            }
        }
        SPUtils.putDataList(BaseApplication.getInstance(), PublishPostVideoViewModel.getVideoDraftKey(), dataList);
        setData(dataList);
    }

    @SuppressLint("CheckResult")
    public void requestNetWork() {
        // Signals the end of the refresh before reloading; the reload is synchronous, so items are
        // already rebuilt when this method returns.
        events.refreshFinished.call();
        List<VideoDraft> dataList = SPUtils.getDataList(BaseApplication.getInstance(),
                PublishPostVideoViewModel.getVideoDraftKey(), VideoDraft.class);
        setData(dataList);

    }

}
