/*
 * Hosts one page per configured game in a ViewPager with a matching tab strip, and lets the user
 * open a bind-role dialog for the game on the current page. The game config is read once in the
 * constructor into gameIdList and the tab titles, and page position i stands for gameIdList[i]
 * throughout. Page selection, by swipe or through setSelectGameId, is forwarded to the adapter as
 * that game id. The close button and the adapter's callback both just invoke onRefreshRequested.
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
import com.eltetix.kjq.profile.ui.adapter.HorGameUserAdapter;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import androidx.databinding.DataBindingUtil;
import unnamed.GameConfigUtils;
import unnamed.GameUserDialogs;
import unnamed.GameUserManageBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RecordTabLayoutBinder;
import unnamed.RxLifeRegister;
import kotlin.Unit;

public class HorGameUserView extends FrameLayout {

    private final GameUserManageBinding binding;

    private final HorGameUserAdapter adapter;
    /**
     * Indexed the same way as the pages and the tab titles, so a position maps to a game id by
     * get(position).
     */
    private final List<Integer> gameIdList = new ArrayList<>();
    private final RxLifeRegister disposables = new RxLifeRegister();
    /**
     * May stay null; each invocation checks it first.
     */
    public Function0<Unit> onRefreshRequested;

    public HorGameUserView(@NonNull Context context) {
        this(context, null);
    }

    public HorGameUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorGameUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.hor_view_game_user_manger,
                this,
                true
        );

        disposables.registerViewClick(binding.closeButton, unit -> {
            if (onRefreshRequested != null) {
                onRefreshRequested.invoke();
            }
        });

        List<GameConfigResponse> configs = GameConfigUtils.getGameConfig();
        List<String> plateList = new ArrayList<>();

        for (int i = 0; i < configs.size(); i++) {
            GameConfigResponse entity = configs.get(i);
            // Null config entries are skipped in both lists together, which keeps ids and titles
            // aligned; e.g. configs [A, null, B] give two pages, A at 0 and B at 1.
            if (entity != null) {
                gameIdList.add(entity.getGameId());
                plateList.add(entity.getGameName());
            }
        }

        disposables.registerViewClick(binding.confirmButton, unit -> {
            Activity activity = ContextUtil.getActivityFromContext(context);
            int current = binding.plateViewPager.getCurrentItem();
            // The size check keeps an empty config, where the current item is still 0, from
            // indexing an empty list.
            if (activity != null && current < gameIdList.size()) {
                // The dialog gets the game id of the current page, taken from the game config.
                GameUserDialogs.openHorBindGameUserDialog(activity, gameIdList.get(current));
            }
        });
        adapter = new HorGameUserAdapter(gameIdList, () -> {
            if (onRefreshRequested != null) {
                onRefreshRequested.invoke();
            }
            return Unit.INSTANCE;
        });
        binding.plateViewPager.setAdapter(adapter);

        // A limit equal to the page count keeps every game page alive instead of destroying pages
        // that are swiped away.
        binding.plateViewPager.setOffscreenPageLimit(gameIdList.size());

        // Tab titles come from plateList in config order, matching the page order.
        binding.plateTabs.setViewPager(new RecordTabLayoutBinder(binding.plateViewPager, plateList.toArray(new String[]{})));

        binding.plateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same mapping as the bind dialog: the page's game id from the game
                // config. Each page compares this value with its own id to decide whether to
                // track exposure.
                adapter.notifyAllPageSelect(gameIdList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        disposables.destroy();

        if (binding != null) {
            binding.unbind();
        }
    }

    public void setSelectGameId(int gameId) {
        // The adapter receives the raw gameId even when it is missing from gameIdList; e.g. with
        // ids [5, 7], passing 7 shows tab 1 and passes on 7, while passing 9 shows tab 0 and
        // passes on 9.
        CrashUtil.safeInvoke(() -> {
            // Selects the tab of this game id in the game config, or tab 0 for an unknown id.
            binding.plateTabs.setCurrentTab(Math.max(gameIdList.indexOf(gameId), 0));
            adapter.notifyAllPageSelect(gameId);
        });
    }
}
