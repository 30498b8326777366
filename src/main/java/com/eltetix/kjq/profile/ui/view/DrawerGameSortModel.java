package com.eltetix.kjq.profile.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.basiclib.entity.RVCheck;
import com.eltetix.kjq.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import unnamed.BaseItemBinder;
import unnamed.GameConfigUtils;

/**
 * One game of the drawer's sortable game list: its icon and name, checked while it is the main
 * game. A tap hands the game id to the click callback; an RVCheck payload carrying the new main
 * game id refreshes the checked state.
 */
public class DrawerGameSortModel extends BaseItemBinder<View> {
    private final int gameId;
    private final String gameName;
    private boolean checked;
    private final Function1<Integer, Boolean> click;

    public DrawerGameSortModel(int gameId, boolean checked, Function1<Integer, Boolean> click) {
        this.gameId = gameId;
        this.gameName = GameConfigUtils.getGameNameById(gameId);
        this.checked = checked;
        this.click = click;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    @Override
    public int resId() {
        return R.layout.item_drawer_game_sort;
    }

    @Override
    public void onBindViewHolder(View view, List<Object> payloads) {
        if (payloads != null) {
            for (Object payload : payloads) {
                if (payload instanceof RVCheck) {
                    Object id = ((RVCheck) payload).getCheckItem();
                    checked = id instanceof Integer && (Integer) id == gameId;
                }
            }
        }
        TextView name = view.findViewById(R.id.tv_game_name);
        name.setText(gameName);
        GameConfigUtils.glideLoadGame((ImageView) view.findViewById(R.id.iv_game_icon), gameId);
        view.setSelected(checked);
        view.setOnClickListener(v -> {
            if (click != null) click.invoke(gameId);
        });
    }
}
