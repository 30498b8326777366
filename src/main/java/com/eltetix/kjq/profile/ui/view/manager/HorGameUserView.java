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

/**
 * Pager of per-game role lists with a tab strip. Tab titles and page game ids both come from the
 * game config, in the same order.
 */
public class HorGameUserView extends FrameLayout {

    private final GameUserManageBinding binding;

    private final HorGameUserAdapter adapter;
    private final RxLifeRegister disposables = new RxLifeRegister();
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

        disposables.registerViewClick(binding.confirmButton, unit -> {
            Activity activity = ContextUtil.getActivityFromContext(context);
            if (activity != null) {
                // The dialog gets the game id for the current page: page 1 maps to 3, and any
                // other page maps to 2.
                GameUserDialogs.openHorBindGameUserDialog(activity, binding.plateViewPager.getCurrentItem() == 1 ? 3 : 2);
            }
        });

        // Closing only forwards a refresh request to the owner.
        disposables.registerViewClick(binding.closeButton, unit -> {
            if (onRefreshRequested != null) {
                onRefreshRequested.invoke();
            }
        });

        List<GameConfigResponse> configs = GameConfigUtils.getGameConfig();
        List<String> plateList = new ArrayList<>();
        List<Integer> gameIdList = new ArrayList<>();

        for (int i = 0; i < configs.size(); i++) {
            GameConfigResponse entity = configs.get(i);
            // Null entries are skipped in both lists, so titles and game ids stay aligned by
            // index.
            if (entity != null) {
                gameIdList.add(entity.getGameId());
                plateList.add(entity.getGameName());
            }
        }
        adapter = new HorGameUserAdapter(gameIdList, () -> {
            if (onRefreshRequested != null) {
                onRefreshRequested.invoke();
            }
            return Unit.INSTANCE;
        });
        binding.plateViewPager.setAdapter(adapter);

        // Keeps every page alive, so each game's list and exposure state survive swiping between
        // tabs.
        binding.plateViewPager.setOffscreenPageLimit(gameIdList.size());

        binding.plateTabs.setViewPager(new RecordTabLayoutBinder(binding.plateViewPager, plateList.toArray(new String[]{})));

        binding.plateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same mapping as the bind dialog: page 0 is game 2, and any other page
                // is game 3. Each page compares this value with its own id to decide whether to
                // track exposure.
                adapter.notifyAllPageSelect(position == 0 ? 2 : 3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        disposables.destroy();

        if (binding != null) {
            binding.unbind();
        }
    }

    public void setSelectGameId(int gameId) {
        CrashUtil.safeInvoke(() -> {
            // Id 2 selects tab 0, and any other id selects tab 1.
            if (gameId == 2) {
                binding.plateTabs.setCurrentTab(0);
            } else {
                binding.plateTabs.setCurrentTab(1);
            }
            adapter.notifyAllPageSelect(gameId);
        });
    }
}
