/*
 * Item view model for an empty-state row: it holds observable text and, each time its LinearLayout
 * is bound, makes the row span every column of a staggered grid and optionally sets its top
 * margin.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;

public class EmptyItemViewModel extends MultiItemViewModel<BaseViewModel> {

    /**
     * A negative value, such as the -1 from the two-argument constructor, leaves the layout's top
     * margin untouched; 0 or more is applied on each bind.
     */
    public final int marginTop;

    public ObservableField<String> emptyStr = new ObservableField<>();
    public BindingCommand<LinearLayout> layoutCommand = new BindingCommand<LinearLayout>(new BindingConsumer<LinearLayout>() {
        @Override
        public void call(LinearLayout layout) {
            // When the PatchProxy call reports isSupported, the method returns before doing its
            // own work; updateEmptyStr uses the same early return.
            if (PatchProxy.proxy(new Object[]{layout}, this, false, 1, new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
                return;
            }
            // Full span is set only under a StaggeredGridLayoutManager, and the params are set
            // again so the layout takes up the change.
            if (layout != null && layout.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParam = (StaggeredGridLayoutManager.LayoutParams) layout.getLayoutParams();
                layoutParam.setFullSpan(true);
                layout.setLayoutParams(layoutParam);
            }
            if (marginTop >= 0) {
                ViewUtils2.setViewMarginTop(layout, marginTop);
            }
        }
    });

    public EmptyItemViewModel(BaseViewModel viewModel, String str) {
        this(viewModel, str, -1);
    }

    public EmptyItemViewModel(BaseViewModel viewModel, String str, int marginTop) {
        super(viewModel);
        emptyStr.set(str);
        this.marginTop = marginTop;
    }

    public void updateEmptyStr(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, false, 1, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        emptyStr.set(str);
    }
}
