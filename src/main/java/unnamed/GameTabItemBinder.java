/*
 * Binds one game tab of the home top bar into its FrameLayout: the title image drawn selected or
 * not through GameTabResources, the switch animation, and a tap handler. The binder keeps the
 * selected game id itself. A GameSwitchPayload among the payloads moves it, starts the animation
 * from the last game to the new one and scrolls the new game's tab into view. A full bind without
 * a payload only redraws the image for the stored selection.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * One game tab of the home top bar: the game's title image, selected or not, with the enter/exit
 * animation when the shown game changes. A tap reports the tab's game id.
 */
public class GameTabItemBinder extends BaseItemBinder<FrameLayout> {
    private final RecyclerView recyclerView;
    private final GameConfigResponse gameConfig;
    /**
     * Draws the tab images and starts their animations.
     */
    private final GameTabResources skinPacket;
    /**
     * Receives the tab's game id on a tap; its Boolean answer is not used here.
     */
    private final Function1<Integer, Boolean> onClick;
    /** The game shown now; each switch payload moves it. */
    private int selectGameId;

    public GameTabItemBinder(RecyclerView recyclerView, GameConfigResponse gameConfig, GameTabResources skinPacket,
                             int selectGameId, Function1<Integer, Boolean> onClick) {
        this.recyclerView = recyclerView;
        this.gameConfig = gameConfig;
        this.skinPacket = skinPacket;
        this.selectGameId = selectGameId;
        this.onClick = onClick;
    }

    @Override
    public void onBindViewHolder(FrameLayout itemView, List<Object> payloads) {
        if (itemView == null) {
            return;
        }
        int gameId = gameConfig.getGameId();
        ImageView image = itemView.findViewById(R.id.game_tab_image);
        LottieAnimationView lottie = itemView.findViewById(R.id.game_tab_lottie);
        GameSwitchPayload change = null;
        if (payloads != null) {
            // Only the last switch payload in the list counts, and other payload types are
            // skipped.
            for (Object payload : payloads) {
                if (payload instanceof GameSwitchPayload) {
                    change = (GameSwitchPayload) payload;
                }
            }
        }
        if (change != null) {
            // Stored so that later binds without a payload still draw this tab with the right
            // selection.
            selectGameId = change.gameId;
            skinPacket.loadGameTabLottie(true, image, lottie, gameId, change.lastGameId, change.gameId);
            // Only the newly shown game's tab scrolls: switching from game 2 to game 3, the tab of
            // game 3 scrolls into view, while the tab of game 2 only gets the animation call.
            if (gameId == change.gameId) {
                recyclerView.smoothScrollToPosition(recyclerView.getChildAdapterPosition(itemView));
            }
        }
        // Runs after the payload branch so the image matches the new selection: with selectGameId
        // 3, game 3's tab is drawn selected and every other tab unselected.
        skinPacket.loadGameTabBg(image, gameId, gameId == selectGameId);
        itemView.setContentDescription(gameConfig.getGameName());
        // Captures this tab's game id, so a recycled view gets a fresh listener on each bind.
        itemView.setOnClickListener((View v) -> onClick.invoke(gameId));
    }

    @Override
    public int resId() {
        return R.layout.item_home_game_tab;
    }
}
