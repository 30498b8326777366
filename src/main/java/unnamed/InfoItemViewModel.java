/*
 * View model for one list row that shows a text and a drawable through observable fields and runs
 * a supplied action when clicked. The static instance factory builds it and tags it with
 * INFORMATION_MULTI_LOGIN_TYPE as its multi-item type; the constructor alone leaves the type
 * unset. Both the click handler and the factory first call PatchProxy.proxy and, when that reports
 * isSupported, skip their own body.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;

public class InfoItemViewModel extends MultiItemViewModel<BaseViewModel> {
    public static final String  INFORMATION_MULTI_LOGIN_TYPE="INFORMATION_MULTI_LOGIN_DATA";
    private final Runnable action;
    public ObservableField<String> content = new ObservableField<>();
    public ObservableField<Drawable> icon = new ObservableField<>();

    public Runnable clickCommand = new Runnable() {

        @Override
        public void run() {
            // Here this is the anonymous Runnable, not the view model.
            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                return;
            }
            action.run();

        }

    };
    
    public InfoItemViewModel(BaseViewModel viewModel, String content, Drawable icon, Runnable action) {
        super(viewModel);
        this.content.set(content);
        this.icon.set(icon);
        this.action = action;
    }

    public static InfoItemViewModel instance(BaseViewModel viewModel, String content, Drawable icon, Runnable action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewModel, content, icon, action}, null, true,
                1, new Class[]{BaseViewModel.class, String.class, Drawable.class, Runnable.class}, InfoItemViewModel.class);
        // The proxy's result is returned as the item instead of a new one.
        if (result.isSupported) {
            return (InfoItemViewModel) result.result;
        }
        InfoItemViewModel infoItemViewModel = new InfoItemViewModel(viewModel, content, icon, action);
        infoItemViewModel.multiItemType(INFORMATION_MULTI_LOGIN_TYPE);
        return infoItemViewModel;
    }
}
