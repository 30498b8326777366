package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.information.entity.InformationBundle;
import com.eltetix.kjq.information.entity.NoticeSenderBean;
import com.eltetix.kjq.information.ui.activity.InformationChildActivity;
import com.eltetix.kjq.information.ui.viewmodel.InfoViewModel;

/**
 * One sender row of the message centre (information_data): the sender's avatar, name and last notice
 * time. A click opens the sender's notices in InformationChildActivity, the tool list (type 5) for
 * tool senders (senderType "12", the tool notice type of MessageNoticeHelper.getIndexId) and the
 * helper list (type 4) for the others, and clears the row's unread count.
 */
public class InformationDataItemViewModel extends MultiItemViewModel<InfoViewModel> {
    public ObservableField<NoticeSenderBean> entity = new ObservableField<>();
    public ObservableField<SpannableStringBuilder> titleText = new ObservableField<>();
    public ObservableField<String> dateText = new ObservableField<>();
    /** The row's index among the sender rows; the first row sits closer to the head. */
    public final int position;
    public final int size;

    public BindingCommand<ImageView> coverCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView view) {
            NoticeSenderBean bean = entity.get();
            if (bean == null || NullChecker.isIllegalContext(view)) {
                return;
            }
            GlideEngine.createGlideEngine().commonLoadStateSmall(view.getContext(), bean.getSenderHeadUrl()).into(view);
        }
    });

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            NoticeSenderBean bean = entity.get();
            if (bean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(InformationChildActivity.INFORMATION_TYPE, "12".equals(bean.getSenderType()) ? 5 : 4);
            bundle.putString(InformationChildActivity.INFORMATION_TITLE, bean.getSenderName());
            bundle.putParcelable("INFORMATION_BUNDLE", new InformationBundle(bean.getSenderId(), bean.getSenderType(), false));
            viewModel.startActivity(InformationChildActivity.class, bundle);
            bean.setUnReadCount(0);
            entity.notifyChange();
            viewModel.refreshBottomRed();
        }
    });

    public InformationDataItemViewModel(InfoViewModel viewModel, NoticeSenderBean sender, int position, int size) {
        super(viewModel);
        this.position = position;
        this.size = size;
        entity.set(sender);
        titleText.set(new SpannableStringBuilder(sender.getSenderName() == null ? "" : sender.getSenderName()));
        dateText.set(sender.getShowTime());
    }

    /** The sender's unread notices, counted into the message tab's badge. */
    public int getAllRedCount() {
        NoticeSenderBean bean = entity.get();
        return bean == null ? 0 : bean.getUnReadCount();
    }
}
