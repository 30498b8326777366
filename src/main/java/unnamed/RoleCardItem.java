package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.kjq.R;
import com.eltetix.librarycommon.entity.RoleCardBean;

import java.util.List;

/**
 * One role card of RoleSetActivity: the game's icon and name, whether the card shows on the own
 * page (a tap on the switch flips it and reports the change), and the drag handle when the list
 * can be reordered.
 */
public class RoleCardItem extends BaseItemBinder<FrameLayout> {
    public final RoleCardBean roleCardBean;
    private final Runnable onChange;
    private final boolean draggable;

    public RoleCardItem(RoleCardBean roleCardBean, Runnable onChange, boolean draggable) {
        this.roleCardBean = roleCardBean;
        this.onChange = onChange;
        this.draggable = draggable;
    }

    @Override
    public int resId() {
        return R.layout.item_role_card;
    }

    @Override
    public void onBindViewHolder(FrameLayout itemView, List<Object> payloads) {
        GameConfigUtils.glideLoadGame(itemView.findViewById(R.id.iv_game_icon), roleCardBean.getGameId());
        ((TextView) itemView.findViewById(R.id.tv_game_name)).setText(roleCardBean.getGameName());
        itemView.findViewById(R.id.iv_drag).setVisibility(draggable ? View.VISIBLE : View.GONE);
        ImageView showSelf = itemView.findViewById(R.id.iv_show_self);
        showSelf.setImageResource(roleCardBean.isShowSelf() ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
        showSelf.setOnClickListener(v -> {
            roleCardBean.setShowSelf(!roleCardBean.isShowSelf());
            showSelf.setImageResource(roleCardBean.isShowSelf() ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
            if (onChange != null) {
                onChange.run();
            }
        });
    }
}
