/*
 * Item view model for one hot-topic row. It derives the name and, for the first three positions, a
 * rank drawable from the bean at construction. It logs a show event once, when the row layout is
 * bound, and a click event before opening the topic screen.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.HomeDiscuAreaActivity;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchPreViewModel;

/**
 * One row of the hot topic list on the pre-search page (item_search_topic): rank mark for the
 * first three, topic name, icon and remark; shown once it is on screen, a tap opens the topic.
 */
public class HotTopicItemViewModel extends MultiItemViewModel<SearchPreViewModel> {
    public ObservableField<TopicItemBean> entity = new ObservableField<>();
    public ObservableField<String> nameText = new ObservableField<>();
    public ObservableField<Boolean> isTopThree = new ObservableField<>(false);
    public ObservableField<Drawable> numDrawable = new ObservableField<>();
    public final int position;
    /**
     * Guards the show event so it fires once per item view model, even though the row may be bound
     * again while scrolling.
     */
    private boolean shown;

    public BindingCommand<ConstraintLayout> bindCommand = new BindingCommand<>(view -> {
        if (!shown && entity.get() != null) {
            shown = true;
            // The bean must be non-null before the show is logged; a row built from a null bean
            // never reports a show.
            BdcEventTracker.topicShow(TopicTagItem.createOneList(entity.get()), null, "搜索热门话题");
        }
    });

    public BindingCommand selectCommand = new BindingCommand(() -> {
        TopicItemBean bean = entity.get();
        if (bean == null) {
            return;
        }
        BdcEventTracker.topicClick(TopicTagItem.createOneList(bean), null, "搜索热门话题");
        // The topic screen is started from the activity currently at the front, passing only the
        // topic id.
        HomeDiscuAreaActivity.startSelf(AppManager.getAppManager().currentActivity(), bean.getTopicId());
    });

    public HotTopicItemViewModel(SearchPreViewModel viewModel, TopicItemBean bean, int position) {
        super(viewModel);
        this.position = position;
        entity.set(bean);
        nameText.set(bean == null ? null : bean.getTopicName());
        // Positions are zero-based, so 0, 1 and 2 count as the top three; for example, position 1
        // picks rank_second from the array below.
        isTopThree.set(position <= 2);
        if (position <= 2) {
            int[] marks = {R.drawable.rank_first, R.drawable.rank_second, R.drawable.rank_third};
            numDrawable.set(ContextCompat.getDrawable(viewModel.getApplication(), marks[position]));
        }
    }
}
