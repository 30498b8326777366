package unnamed;

import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.entity.ToolContentRespTopList;

/**
 * The pinned tool entry above the post search results in its tall-picture form (top-list type 3):
 * cover, title, and a tap that opens its link, as ContentViewModel does.
 */
public class ImageContentViewModel extends MultiItemViewModel<BaseViewModel> {
    public ObservableField<String> content = new ObservableField<>();
    private final ToolContentRespTopList top;

    public BindingCommand<ImageView> imageViewCommand = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            ContentViewModel.loadCover(imageView, top);
        }
    });

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ContentViewModel.openLink(top);
        }
    });

    public ImageContentViewModel(BaseViewModel viewModel, ToolContentRespTopList top) {
        super(viewModel);
        this.top = top;
        content.set(top == null ? "" : top.title);
    }
}
