/*
 * View model for the header item of a discussion list, which holds a pinned "top" list and a
 * three-way filter tab. The constructor fixes the initial tab, hides the filter for type 2, and
 * wraps each pinned bean in a DiscussTopItemViewModel. Tab clicks update three selection flags,
 * restyle the bound tab TextViews, and push the new type to the parent's layoutSwitch event.
 * Binding commands hand in the header, recycler and tab views; storing the recycler enables
 * pinned-item exposure reporting, which runs on attach and again whenever track is called.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.app.AppApplication;
import com.eltetix.kjq.home.entity.DiscussAreaResponse;
import com.eltetix.kjq.home.ui.discussviewmodel.DiscussAreaViewModel;

import java.util.List;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import androidx.databinding.ObservableList;

public class DiscussAreaFilterItemViewModel extends MultiItemViewModel<DiscussAreaViewModel> {
    // 置顶区域
    public ObservableInt topListVisibility=new ObservableInt();
    /**
     * Item models for the pinned entries, filled only by initTopList.
     */
    public ObservableList<DiscussTopItemViewModel> topListItems = new ObservableArrayList<>();
    /**
     * Binds each pinned item model to the discuss_area_filter_item layout.
     */
    public ItemBinding<DiscussTopItemViewModel> itemBinding = ItemBinding.of(15, R.layout.discuss_area_filter_item);
    /**
     * Holds the selected tab, always 1, 2 or 3 after a click; the constructor overwrites the
     * default with searchType.
     */
    private int filterType=2;//筛选类型
    //筛选
    public ObservableBoolean isType2Selected = new ObservableBoolean();//类型 2
    public ObservableBoolean isType1Selected=new ObservableBoolean();//类型 1
    public ObservableBoolean isType3Selected=new ObservableBoolean();//类型 3
    public ObservableInt filterVisibility = new ObservableInt();//筛选区域可见性

    /**
     * Fixed at construction from the caller.
     */
    public final boolean isPostListOneLine;

    /**
     * Compared with the stored channel id to decide whether exposure is reported.
     */
    public int gameId;

    /**
     * Set when the recycler attaches; until then exposure reporting returns early.
     */
    private RecyclerView recyclerView;
    /**
     * Tab views arrive later through the tab binding commands and stay null until then, so
     * changePly checks each before styling it.
     */
    private TextView tabType2View;
    private TextView tabType1View;
    private TextView tabType3View;


    public DiscussAreaFilterItemViewModel(DiscussAreaViewModel viewModel, int gameId,List<DiscussAreaResponse.TopListBean> topList, int searchType, int type,boolean isPostListOneLine) {
        super(viewModel);
        this.gameId = gameId;
        this.isPostListOneLine = isPostListOneLine;
        // Example: type 2 gives View.GONE, and any other type shows the filter.
        filterVisibility.set(type == 2 ? View.GONE : View.VISIBLE);
        filterType = searchType;
        // Sets the selection flags before any tab view is bound; the bind commands read these
        // flags to choose the initial typeface.
        changePly(searchType);
        initTopList(topList);
    }


    // 点击筛选切换:
    public BindingCommand clickType1Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A click on the tab that is already selected does nothing, so no duplicate
            // layoutSwitch event is sent.
            if(isType1Selected.get()){
                return;
            }
            filterType=1;
            changePly(filterType);
            // Informs the parent view model of the new filter type after the local state has
            // changed.
            viewModel.uiEvents.layoutSwitch.setValue(filterType);
        }
    });
    public BindingCommand clickType2Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(isType2Selected.get()){
                return;
            }
            filterType = 2;
            changePly(filterType);
            viewModel.uiEvents.layoutSwitch.setValue(filterType);
        }
    });
    public BindingCommand clickType3Command = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(isType3Selected.get()){
                return;
            }
            filterType=3;
            changePly(filterType);
            viewModel.uiEvents.layoutSwitch.setValue(filterType);
        }
    });

    /**
     * Makes exactly one flag true for values 1 to 3, and none for any other value, then bolds only
     * the selected tab among the views bound so far.
     */
    private void changePly(int filterType) {
        isType1Selected.set(1 == filterType);
        isType2Selected.set(2 == filterType);
        isType3Selected.set(3 == filterType);
        if (tabType2View != null) {
            tabType2View.setTypeface(Typeface.create(Typeface.DEFAULT, isType2Selected.get() ? Typeface.BOLD :Typeface.NORMAL));
        }
        if(tabType1View!=null) {
            tabType1View.setTypeface(Typeface.create(Typeface.DEFAULT, isType1Selected.get() ? Typeface.BOLD :Typeface.NORMAL));
        }
        if(tabType3View!=null) {
            tabType3View.setTypeface(Typeface.create(Typeface.DEFAULT, isType3Selected.get() ? Typeface.BOLD :Typeface.NORMAL));
        }
    }


    public BindingCommand<ConstraintLayout> headViewAttachedCommand = new BindingCommand<>(new BindingConsumer<ConstraintLayout>() {
        @Override
        public void call(ConstraintLayout headview) {
            if(headview == null) {
                return;
            }
            // In style 1 the header spans every column; this assumes the header's params are
            // StaggeredGridLayoutManager params in that style.
            if(viewModel.styleType == 1) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) headview.getLayoutParams();
                params.setFullSpan(true);
            }
        }
    });

    public BindingCommand<RecyclerView> recyclerViewAttachedCommand = new BindingCommand<>(new BindingConsumer<RecyclerView>() {
        @Override
        public void call(RecyclerView v) {
            recyclerView = v;
            // createView=true lets exposure run even when requestState is above 600.
            trackTopShow(true);
        }
    });

    public BindingCommand<TextView> tab2BindingCommand = new BindingCommand<TextView>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView v) {
            if(v == null) {
                return;
            }
            // The view is kept so that later selection changes can restyle it in changePly.
            tabType2View = v;
            tabType2View.setTypeface(Typeface.create(Typeface.DEFAULT, isType2Selected.get() ? Typeface.BOLD :Typeface.NORMAL));
        }
    });
    public BindingCommand<TextView> tab3BindingCommand = new BindingCommand<TextView>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView v) {
            if(v == null) {
                return;
            }
            tabType3View = v;
            tabType3View.setTypeface(Typeface.create(Typeface.DEFAULT, isType3Selected.get() ? Typeface.BOLD :Typeface.NORMAL));
        }
    });
    public BindingCommand<TextView> tab1BindingCommand = new BindingCommand<TextView>(new BindingConsumer<TextView>() {
        @Override
        public void call(TextView v) {
            if(v == null) {
                return;
            }
            tabType1View = v;
            tabType1View.setTypeface(Typeface.create(Typeface.DEFAULT, isType1Selected.get() ? Typeface.BOLD :Typeface.NORMAL));
        }
    });


    /**
     * Appends to topListItems without clearing it, so each call adds one item model per bean; a
     * null or empty list only hides the pinned area.
     */
    public void initTopList(List<DiscussAreaResponse.TopListBean> topList) {
        if(topList!=null&&topList.size()>0){
            topListVisibility.set(View.VISIBLE);
            for (int i = 0; i <topList.size() ; i++) {
                DiscussAreaResponse.TopListBean bean=topList.get(i);
                DiscussTopItemViewModel itemViewModel=new DiscussTopItemViewModel(viewModel,this,bean);
                topListItems.add(itemViewModel);
            }
        }else{
            topListVisibility.set(View.GONE);
        }
    }

    /**
     * Reads gameId from the parent view model, not from this item's own gameId field.
     */
    public int getGameId() {
        return viewModel.gameId;
    }


    /**
     * Later exposure calls pass createView=false, so they are also skipped when requestState is
     * above 600.
     */
    public void track() {
        trackTopShow(false);
    }

    // 置顶条目曝光上报
    private void trackTopShow(boolean createView) {
        CrashUtil.safeInvoke(() -> {
            // Each check below returns silently, so exposure is sent only when all of them pass.
            if (viewModel == null || BannerState.pendingCount != 0 || NullChecker.isEmpty(topListItems)) {
                return;
            }
            if(recyclerView == null) {
                return;
            }
            if(recyclerView.getVisibility() != View.VISIBLE) {
                return;
            }
            if (AppApplication.inBackground) {
                return;
            }
            if (!BannerState.bannerEnabled) {
                return;
            }
            // The stored channel id defaults to 2 when none is saved.
            if (SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2) != this.gameId) {
                return;
            }
            // This gate applies only outside view creation.
            if (!createView && viewModel.requestState > 600) {
                return;
            }
            // The stored plate id defaults to -1 and must equal the parent's forumId before the
            // exposure task runs.
            int pid = SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1);
            Runnable exposeTask = () -> {
                // Posts one top-show event per pinned item and skips null items and null bean
                // holders.
                for (int i = 0; i < topListItems.size(); i++) {
                    DiscussTopItemViewModel item = topListItems.get(i);
                    if (item == null) {
                        continue;
                    }
                    ObservableField<DiscussAreaResponse.TopListBean> bean = item.bean;
                    if (bean == null) {
                        continue;
                    }
                    BdcEventTracker.postTopShow(bean.get());
                }
            };
            if (pid == viewModel.forumId) {
                exposeTask.run();
            }
        });
    }
}
