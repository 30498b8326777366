package unnamed;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.ItemViewModel;
import com.eltetix.kjq.information.entity.DetailBean;
import com.eltetix.kjq.information.ui.viewmodel.NoticeDetailViewModel;

/**
 * One link row of a notice detail (comment_notify_text): the link's text; a tap opens the link's post
 * or web page through the detail's toJump.
 */
public class NoticeLinkItemViewModel extends ItemViewModel<NoticeDetailViewModel> {
    public final DetailBean.LinkDetail linkDetail;
    public final DetailBean detail;
    public ObservableField<String> text = new ObservableField<>();

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.toJump(linkDetail.getLinkType(), linkDetail.getLinkTarget());
        }
    });

    public NoticeLinkItemViewModel(NoticeDetailViewModel viewModel, DetailBean.LinkDetail linkDetail, DetailBean detail) {
        super(viewModel);
        this.linkDetail = linkDetail;
        this.detail = detail;
        text.set(linkDetail.getLinkText());
    }
}
