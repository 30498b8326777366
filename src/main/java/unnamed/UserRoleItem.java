/*
 * Row model for one game role in a list, exposing observable fields and two commands to data
 * binding. bindCommand receives the row's UserNewCharacterCard and starts it with the user. It
 * gives every row except the first a top margin and keeps the card so that track can reach it
 * later. selectCommand passes the user's role id to the action given to the constructor. When
 * PatchProxy.proxy reports isSupported, each command body and track return at once without
 * running.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.ui.view.UserNewCharacterCard;
import com.eltetix.librarycommon.entity.GameUserEntity;

import kotlin.jvm.functions.Function1;

public class UserRoleItem {
    private UserNewCharacterCard card;
    private final int position;
    public ObservableField<GameUserEntity> user = new ObservableField<>();
    public ObservableBoolean defaultRole = new ObservableBoolean(false);
    public ObservableBoolean lastItem = new ObservableBoolean(false);
    public String roleId;
    public Function1<String,Boolean> action;
    /**
     * Does nothing without a user, and the Boolean returned by action is ignored.
     */
    public BindingCommand selectCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported)
                return;
            if(user.get()==null)
                return;
            if(action!=null)
                action.invoke(user.get().getRoleId());
        }
    });

    public BindingCommand<UserNewCharacterCard> bindCommand = new BindingCommand<>(new BindingConsumer<UserNewCharacterCard>() {
        @Override
        public void call(UserNewCharacterCard card) {
            if(PatchProxy.proxy(new Object[]{card}, this, false, 1, new Class[]{UserNewCharacterCard.class}, void.class).isSupported)
                return;
            if(user.get()==null)
                return;
            // The early return above means a card bound with no user is never started and never
            // stored.
            card.start(user.get());
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            if(layoutParams instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams linearLayoutParam = (LinearLayout.LayoutParams) layoutParams;
                // Position 0 gets a top margin of 0, and any other position, such as 2, gets
                // DimenUtil.getDimenValue(8). This only happens when the card sits in a
                // LinearLayout.
                linearLayoutParam.topMargin = position!=0? DimenUtil.getDimenValue(8):0;
                card.setLayoutParams(linearLayoutParam);
            }
            // Stores the card so track can use it, and track does nothing before this has run.
            UserRoleItem.this.card = card;
        }
    });

    public UserRoleItem(@NonNull Function1<String,Boolean> action,GameUserEntity userEntity, int position, int size){
        this.position = position;
        // lastItem is true only for the final index, for example position 2 when size is 3.
        this.lastItem.set(position==size-1);
        this.action = action;
        // With a null entity, user stays empty and roleId stays null, so both commands return
        // early.
        if(userEntity!=null){
            user.set(userEntity);
            defaultRole.set(userEntity.isDefault());
            this.roleId = userEntity.getRoleId();
        }
    }
    public void track(){
        if(PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported)
            return;
        if(card!=null){
            card.track("3");
        }
    }
}
