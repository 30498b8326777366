/*
 * Shows a tabbed pager with one tab per non-null entry of the game config. gameIds and gameNames
 * are filled from that config in the same order, so tab index i always maps to gameIds[i]. The
 * bind-role button opens the bind dialog for the current tab's game. The close button and the
 * adapter's refresh callback both call onRefresh. Page swipes and setSelectGameId pass the
 * selected game id on to adapter.notifyAllPageSelect.
 */
package com.eltetix.kjq.profile.ui.view.manager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ui.adapter.GameUserAdapter;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import androidx.databinding.DataBindingUtil;
import unnamed.GameConfigUtils;
import unnamed.GameUserDialogs;
import unnamed.GameUserViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RecordTabLayoutBinder;
import unnamed.RxLifeRegister;
import kotlin.Unit;

public class GameUserView extends FrameLayout {

    private final GameUserViewBinding binding;
    private final GameUserAdapter adapter;
    /**
     * Filled once in the constructor and read by tab position afterwards; the adapter is given
     * this same list.
     */
    private final List<Integer> gameIds = new ArrayList<>();
    private final RxLifeRegister disposables = new RxLifeRegister();
    /**
     * Called when the close button is tapped and when the adapter reports a refresh.
     */
    public Function0<Unit> onRefresh;

    public GameUserView(@NonNull Context context) {
        this(context, null);
    }

    public GameUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_game_user_manger, this, true);

        disposables.registerViewClick(binding.btnBindRole, v -> {
            Activity activity = ContextUtil.getActivityFromContext(context);
            int current = binding.viewPager.getCurrentItem();
            // The index check keeps the button from failing when the config gave no games, or when
            // the pager is past the end of the list.
            if (activity != null && current < gameIds.size()) {
                // Each tab binds a role for its game id from the game config. This matches the
                // tab-to-game mapping in onPageSelected and setSelectGameId.
                GameUserDialogs.openBindGameUserDialog(activity, gameIds.get(current));
            }
        });

        disposables.registerViewClick(binding.btnClose, v -> {
            if (onRefresh != null) {
                onRefresh.invoke();
            }
        });

        List<GameConfigResponse> gameConfig = GameConfigUtils.getGameConfig();
        List<String> gameNames = new ArrayList<>();
        // Null config entries are skipped in both lists, so ids and names stay aligned with the
        // tabs.
        for (int i = 0; i < gameConfig.size(); i++) {
            GameConfigResponse configResponse = gameConfig.get(i);
            if (configResponse != null) {
                gameIds.add(configResponse.getGameId());
                gameNames.add(configResponse.getGameName());
            }
        }
        adapter = new GameUserAdapter(gameIds, () -> {
            if (onRefresh != null) {
                onRefresh.invoke();
            }
            return Unit.INSTANCE;
        });
        binding.viewPager.setAdapter(adapter);
        // Keeps every game's page alive, so switching tabs does not recreate pages.
        binding.viewPager.setOffscreenPageLimit(gameIds.size());
        binding.tabLayout.setViewPager(new RecordTabLayoutBinder(binding.viewPager, gameNames.toArray(new String[0])));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager position maps straight to the game id, because the tabs follow gameIds
                // order.
                adapter.notifyAllPageSelect(gameIds.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the click subscriptions on detach releases the handlers that read gameIds and
        // onRefresh.
        disposables.destroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    public void setSelectGameId(int gameId) {
        CrashUtil.safeInvoke(() -> {
            // Selects the tab of this game id in the game config, or the first tab for an unknown
            // id. Every page is then told which game is selected.
            binding.tabLayout.setCurrentTab(Math.max(gameIds.indexOf(gameId), 0));
            // For an unknown id the first tab is shown, but the unknown id itself is still what
            // gets passed on here.
            adapter.notifyAllPageSelect(gameId);
        });
    }
}
