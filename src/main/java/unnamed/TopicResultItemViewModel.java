package unnamed;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.searchviewmodel.SearchTopicViewModel;

/**
 * One topic in the topic results of a search (item_topic_new_big): the row shows the topic; the
 * first time it is on screen it is reported as shown, and a tap opens the topic.
 */
public class TopicResultItemViewModel extends MultiItemViewModel<SearchTopicViewModel> {
    public final TopicItemBean bean;
    public final String fromPage;
    /** The row's place in the whole result list (it goes on across pages). */
    public final int index;
    private boolean shown;

    public BindingCommand clickCommand = new BindingCommand(() -> viewModel.clickItem(TopicResultItemViewModel.this.bean));

    public BindingCommand<ConstraintLayout> replyCurrentViewCommand = new BindingCommand<>(view -> {
        TopicItemBean bean = TopicResultItemViewModel.this.bean;
        String fromPage = TopicResultItemViewModel.this.fromPage;
        if (!shown && bean != null) {
            shown = true;
            BdcEventTracker.topicShow(TopicTagItem.createOneList(bean), null, fromPage);
        }
    });

    public TopicResultItemViewModel(@NonNull SearchTopicViewModel viewModel, TopicItemBean bean, String fromPage, int index) {
        super(viewModel);
        this.bean = bean;
        this.fromPage = fromPage;
        this.index = index;
    }
}
