package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.kjq.information.entity.ToolsBean;
import com.eltetix.kjq.information.ui.viewmodel.RepliesToolViewModel;
import com.eltetix.kjq.profile.entity.JumpExtraBean;
import androidx.annotation.NonNull;

/**
 * List item for a tool notice (item_notice_tool). The list marks its unread notices read in one
 * request; a click opens the notice's link when it has one.
 */
public class NoticeViewModel extends MultiItemViewModel<RepliesToolViewModel> {

    public ObservableField<ToolsBean.ToolsInnerBean> entity = new ObservableField<>();

    public BindingCommand clickCmd = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            ToolsBean.ToolsInnerBean bean = entity.get();
            if (bean == null) return;
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity instanceof BaseActivity && !TextUtils.isEmpty(bean.getLink())) {
                JumpHelper.commonJump((BaseActivity) activity, bean.getLink(), new JumpExtraBean(4, "9"));
            }
        }
    });

    public NoticeViewModel(@NonNull RepliesToolViewModel viewModel, ToolsBean.ToolsInnerBean bean) {
        super(viewModel);
        entity.set(bean);
    }

    /**
     * Marks the notice read locally only; the list sends the ids in its clean-up request.
     */
    public void read() {
        ToolsBean.ToolsInnerBean bean = entity.get();
        if (bean != null) {
            bean.setReadState(0);
            entity.notifyChange();
        }
    }
}
