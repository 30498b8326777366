package unnamed;

import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.entity.AtUserBean;

import kotlin.jvm.functions.Function1;

/**
 * One user of the @ lists (the row above the comment input, the picker of the editor): avatar and
 * name, or a grey placeholder while the list loads. A tap hands the user to the list's listener.
 */
public class UserViewModel extends MultiItemViewModel<BaseViewModel> {
    public final AtUserBean bean;
    private final Function1<AtUserBean, Boolean> onSelect;
    public ObservableField<String> tvUserName = new ObservableField<>();
    public ObservableField<Boolean> isLoading = new ObservableField<>(false);
    /** Set when the listener answers true for the user (the user is marked as chosen). */
    public ObservableField<Boolean> isCheck = new ObservableField<>(false);

    public BindingCommand clickCmd = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (bean.isLoading() || onSelect == null) {
                return;
            }
            isCheck.set(Boolean.TRUE.equals(onSelect.invoke(bean)));
        }
    });

    public BindingCommand<ImageView> loadImgCmd = new BindingCommand<>(new BindingConsumer<ImageView>() {
        @Override
        public void call(ImageView imageView) {
            if (bean.isLoading()) {
                return;
            }
            Glide.with(imageView.getContext()).load(bean.getUserHeadUrl())
                    .placeholder(R.drawable.common_head_null).error(R.drawable.common_head_error).into(imageView);
        }
    });

    public UserViewModel(BaseViewModel viewModel, AtUserBean bean, Function1<AtUserBean, Boolean> onSelect) {
        super(viewModel);
        this.bean = bean;
        this.onSelect = onSelect;
        tvUserName.set(bean.getUserName());
        isLoading.set(bean.isLoading());
    }
}
