/*
 * Binds one character card in a list to a user entity held in an observable field. When the card
 * view is bound, cardBinding starts the card with that entity, sizes it against the screen width
 * and keeps a reference to it. refresh and trackShow act through that stored reference, so both do
 * nothing until cardBinding has run with a non-null entity.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.kjq.profile.ui.view.UserNewCharacterCard;
import com.eltetix.librarycommon.entity.FindGameUserEntity;

/**
 * 角色子Item
 */
public class CharacterCardItemViewModel extends MultiItemViewModel<BaseViewModel> implements ExposureItem {

    public ObservableField<FindGameUserEntity.DefaultBean> userInfo = new ObservableField<>();
    private final int position;
    private final int totalCount;
    private final boolean myPage;
    private UserNewCharacterCard characterCard;

    public CharacterCardItemViewModel(@NonNull BaseViewModel viewModel, FindGameUserEntity.DefaultBean userBaseInfo, int position, int totalCount, boolean myPage) {
        super(viewModel);
        this.userInfo.set(userBaseInfo);
        this.position = position;
        this.totalCount = totalCount;
        this.myPage = myPage;
    }

    public BindingCommand<UserNewCharacterCard> cardBinding = new BindingCommand<>(new BindingConsumer<UserNewCharacterCard>() {

        @Override
        public void call(UserNewCharacterCard card) {
            // Without an entity the card is neither started nor stored, so later refresh and
            // trackShow calls stay no-ops.
            if (userInfo.get() == null) {
                return;
            }

            card.start(userInfo.get(), myPage);

            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
            // Sizing applies only when the card sits directly in a RecyclerView; otherwise it
            // keeps its own size but is still stored below.
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                // A single card gets screen width minus 20 units and, being both first and last,
                // margins of 10 on each side. With several cards it gets width minus 35, so the
                // first card's 10-unit left margin leaves 25 units of screen past its right edge.
                int w = AppUtils.getScreenWidth() - (totalCount == 1 ? DimenUtil.getDimenValue(20) : DimenUtil.getDimenValue(35));
                layoutParams.width = w;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
                params.leftMargin = position == 0 ? DimenUtil.getDimenValue(10) : DimenUtil.getDimenValue(8);
                params.rightMargin = position == totalCount - 1 ? DimenUtil.getDimenValue(10) : 0;
                card.setLayoutParams(layoutParams);
            }
            // Each binding replaces the reference, so the most recently bound view is the one
            // refresh and trackShow use.
            characterCard = card;
        }
    });

    /**
     * A null entity is ignored and the current entity is kept.
     */
    public void refresh(FindGameUserEntity.DefaultBean character) {
        if (character == null || characterCard == null) {
            return;
        }
        userInfo.set(character);
        characterCard.start(character, myPage);
    }

    @Override
    public void trackShow() {
        if (characterCard != null) {
            // The track argument is "1" on the user's own page and "2" otherwise.
            characterCard.track(myPage ? "1" : "2");
        }
    }
}
