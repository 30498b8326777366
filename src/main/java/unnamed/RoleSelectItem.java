/*
 * View model for one selectable role entry in a data-bound list. The constructor copies the given
 * entity into observable fields and sets hasNext unless the item is last. The card command
 * remembers the bound card view and starts it with the entity. The select command passes the
 * entity's role id to the selection callback. track forwards only to a card that cardCommand has
 * already stored, so it does nothing before that command has run.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.profile.ui.view.UserNewCharacterCard;
import com.eltetix.librarycommon.entity.GameUserEntity;
import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;

public class RoleSelectItem {


    private final int position;
    public ObservableField<GameUserEntity> user = new ObservableField<>();
    public ObservableBoolean isDefault = new ObservableBoolean(false);
    public ObservableBoolean hasNext = new ObservableBoolean(false);
    public Function1<String, Boolean> selectAction;
    public BindingCommand<UserNewCharacterCard> cardCommand =new BindingCommand<>(new BindingConsumer<UserNewCharacterCard>() {
        @Override
        public void call(UserNewCharacterCard view) {

            // If the patch proxy reports the call as handled, the rest of this body is skipped;
            // the same check guards the other two methods.
            if (PatchProxy.proxy(new Object[]{view}, this, false, 1, new Class[]{UserNewCharacterCard.class}, Void.TYPE).isSupported) {
                return;
            }
            if(user.get() == null){
                return;
            }
            // Kept so that track can reach this card later.
            card = view;
            view.start(user.get() );
        }
    });
    public UserNewCharacterCard card;
    public BindingCommand selectCommand = new BindingCommand(new BindingAction() {
        public void call() {

            if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if(user.get() == null){
                return;
            }

            if (selectAction!=null){
                selectAction.invoke(user.get().getRoleId());
            }

        }
    });
    public String roleId;


    public RoleSelectItem(@NonNull Function1<String, Boolean> defaultAction, GameUserEntity rep, int position, int size) {
        this.position = position;
        // Example: position 2 with size 3 gives 2 < 2, which is false, so the last item has no
        // next; a size of 0 also gives false.
        hasNext.set(position < size - 1);
        this.selectAction = defaultAction;
        if (rep != null) {
            user.set(rep);
            isDefault.set(rep.isDefault());
            roleId = rep.getRoleId();
        }
    }


    public void track() {

        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(card!=null) {
            card.track("3");
        }
    }
}
