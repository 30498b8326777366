/*
 * Backs one item of a list of game users: it holds the bound entity, sets the item view's width
 * and margins from its position, and on click opens a dialog through GameUserDialogs with the
 * user's game id. The constructor stores the entity, position and list length. layoutCallback
 * reads the position and length when the view is laid out, and clickCommand reads the current
 * entity when tapped. refresh swaps the entity in place, and each of these three bodies first
 * returns early when the PatchProxy result reports isSupported.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.AppManager;
import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.librarycommon.entity.FindGameUserEntity;
import androidx.annotation.NonNull;

public class FindGameUserItemViewModel extends MultiItemViewModel<BaseViewModel> {

    public ObservableField<FindGameUserEntity.DefaultBean> gameUser = new ObservableField<>();
    /**
     * Only RecyclerView params are changed, and the width becomes screen width minus
     * getDimenValue(35). With size 3, index 0 gets left getDimenValue(10) and right 0, index 1
     * gets left getDimenValue(8) and right 0, and index 2 gets left getDimenValue(8) and right
     * getDimenValue(10). A single item gets getDimenValue(10) on both sides.
     */
    public BindingCommand<View> layoutCallback = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == null) {
                return;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof RecyclerView.LayoutParams) {
                params.width = AppUtils.getScreenWidth() - DimenUtil.getDimenValue(35);
                RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) params;
                itemParams.leftMargin = index == 0 ? DimenUtil.getDimenValue(10) : DimenUtil.getDimenValue(8);
                itemParams.rightMargin = index == size - 1 ? DimenUtil.getDimenValue(10) : 0;
                view.setLayoutParams(params);
            }
        }
    });

    /**
     * The list position and list length, read by layoutCallback when it runs, after the
     * constructor has set them.
     */
    private final int index;
    private final int size;

    public FindGameUserItemViewModel(@NonNull BaseViewModel viewModel, FindGameUserEntity.DefaultBean gameUser, int index, int size) {
        super(viewModel);
        this.gameUser.set(gameUser);
        this.index = index;
        this.size = size;
    }

    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(PatchProxy.proxy(new Object[]{}, this, false, 1, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            if (gameUser.get() == null) {
                return;
            }
            // Nothing opens unless the top activity is a BaseActivity, since the dialog helper
            // takes one.
            Activity activity = AppManager.getAppManager().getTopActivity();
            if(activity instanceof BaseActivity){
                GameUserDialogs.openOnlyBindGameUserDialog((BaseActivity)activity,gameUser.get().getGameId());
            }
        }
    });
    public void refresh(FindGameUserEntity.DefaultBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, false, 1, new Class[]{FindGameUserEntity.DefaultBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null update is ignored, so the item keeps its previous entity, whereas the constructor
        // stores whatever it is given.
        if (data == null) {
            return;
        }
        gameUser.set(data);
    }
}
