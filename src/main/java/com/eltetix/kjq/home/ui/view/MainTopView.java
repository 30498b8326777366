/*
 * Home-screen header that holds a horizontal list of game tabs, two search entries and a game
 * icon, and cross-fades between an expanded and a collapsed look. setGameId rebuilds the tab
 * binders and hands them to the adapter. changeGame later pushes the old and new ids to those same
 * binders, so it only reaches tabs that setGameId has already created. change(progress) drives the
 * alphas and the top margin, and resignOffVp binds the tab layout to a ViewPager2. Detaching from
 * the window destroys the click registrations and drops pending handler messages.
 */
package com.eltetix.kjq.home.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.ui.activity.SearchMainActivity;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemBinder;
import unnamed.BdcEventTracker;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.functions.Function1;
import unnamed.GameConfigUtils;
import unnamed.GameSwitchPayload;
import unnamed.GameTabItemBinder;
import unnamed.GameTabResources;
import unnamed.ModelAdapter;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import unnamed.TabMainTopBinding;
import unnamed.TeenModeUtils;
import unnamed.ViewPagerTabSync;
import unnamed.ViewUtils2;

public class MainTopView extends FrameLayout {
    /**
     * Bound to the main looper. Anything still queued on it is removed in onDetachedFromWindow.
     */
    private final Handler handler;
    /**
     * Called with the tapped tab's game id. Its Boolean result is not used here, and a null
     * callback makes tab taps do nothing.
     */
    public Function1<Integer, Boolean> gameSelectCallback;
    private final TabMainTopBinding binding;
    private final ModelAdapter adapter;
    /**
     * One binder per game config. It is rebuilt by setGameId and walked again by changeGame.
     */
    private final List<BaseItemBinder<? extends View>> tabItems;
    /**
     * Holds the click registrations for both search entries and the game icon. They are released
     * on detach.
     */
    private final RxLifeRegister viewClickBinder = new RxLifeRegister();
    private int gameId;
    /**
     * Last value passed to change. Because it starts at 1.0, a first call of change(1.0f) is
     * treated as unchanged and sets no alphas.
     */
    private float progress = 1.0f;

    public MainTopView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MainTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here with null attributes and a zero default style.
     */
    public MainTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.handler = new Handler(Looper.getMainLooper());
        this.adapter = new ModelAdapter();
        this.tabItems = new ArrayList();
        this.gameId = 0;
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        this.binding = (TabMainTopBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_main_top, this, true);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.binding.recyclerView.setAdapter(this.adapter);
        // Registering an empty listener makes the view clickable, so it consumes taps instead of
        // passing them to views beneath it.
        this.binding.topMarginView.setOnClickListener(v -> {
        });
        // Both search entries are removed in teen mode.
        this.binding.searchButton.setVisibility(TeenModeUtils.isTeenMode() ? View.GONE : View.VISIBLE);
        this.binding.searchIcon.setVisibility(TeenModeUtils.isTeenMode() ? View.GONE : View.VISIBLE);
        // Runs only from a live Activity. It reads the saved channel id (default 2), reports it as
        // a search click, and opens the search screen with that id and an empty keyword.
        this.viewClickBinder.registerViewClick(this.binding.searchButton, o -> {
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                Activity activity = (Activity) getContext();
                int chosenIndex = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2);
                BdcEventTracker.postSearchClick(chosenIndex + "");
                Intent intent = new Intent(activity, SearchMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("gameId", chosenIndex);
                bundle.putString("keyWorld", "");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // Same flow as the search button, so both entries open the same search screen with the
        // same extras.
        this.viewClickBinder.registerViewClick(this.binding.searchIcon, o2 -> {
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                Activity activity = (Activity) getContext();
                int chosenIndex = SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2);
                BdcEventTracker.postSearchClick(chosenIndex + "");
                Intent intent = new Intent(activity, SearchMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("gameId", chosenIndex);
                bundle.putString("keyWorld", "");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // Acts only when the context passes NullChecker and is a MainActivity. The icon flag is
        // set on the activity before openOrCloseDrawer(true) is called.
        this.viewClickBinder.registerViewClick(this.binding.gameIcon, o3 -> {
            if (!NullChecker.isIllegalContext(getContext())) {
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).isClickIconToOpenDrawer = true;
                    ((MainActivity) this.getContext()).openOrCloseDrawer(true);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // When PatchProxy.proxy reports isSupported, none of the cleanup below runs.
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        this.viewClickBinder.destroy();
        // Passing null removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * A null or empty list leaves the existing tabs in place, but the game icon is still reloaded
     * for the new id.
     */
    public void setGameId(int gameId, List<GameConfigResponse> sortGameList, GameTabResources skinPacket) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(gameId), sortGameList, skinPacket}, this, false, 2, new Class[]{Integer.TYPE, List.class, GameTabResources.class}, Void.TYPE).isSupported) {
            return;
        }
        this.gameId = gameId;
        if (!NullChecker.isEmpty(sortGameList)) {
            this.tabItems.clear();
            for (int i = 0; i < sortGameList.size(); i++) {
                GameConfigResponse gameConfig = sortGameList.get(i);
                // Each binder receives the recycler view, its config, the skin resources and the
                // currently selected id. The tap handler returns true on every path.
                this.tabItems.add(new GameTabItemBinder(this.binding.recyclerView, gameConfig, skinPacket, gameId, gameId2 -> {
                    // Ignore taps while the tab row is mostly faded out
                    if (this.binding.recyclerView.getAlpha() < 0.5f) {
                        return true;
                    }
                    if (this.gameSelectCallback != null) {
                        this.gameSelectCallback.invoke(gameId2);
                    }
                    return true;
                }));
            }
            // The rebuilt binder list replaces the adapter's data in one call.
            this.adapter.setData(this.tabItems);
        }
        GameConfigUtils.glideLoadGame(this.binding.gameIcon, gameId);
    }

    /**
     * Notifies every existing tab with a payload carrying both the previous and the new id, then
     * reloads the game icon. If no tabs were built, only the icon changes.
     */
    public void changeGame(int lastGameId, int gameId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lastGameId), Integer.valueOf(gameId)}, this, false, 1, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (BaseItemBinder<? extends View> item : this.tabItems) {
            this.adapter.notifyItemChange(item, new GameSwitchPayload(lastGameId, gameId));
        }
        GameConfigUtils.glideLoadGame(this.binding.gameIcon, gameId);
    }

    // Cross-fades the tab row and search button against the game icon, search icon and tab layout.
    public void change(float progress) {
        // When PatchProxy.proxy reports isSupported, the stored progress and all view alphas stay
        // unchanged.
        if (PatchProxy.proxy(new Object[]{Float.valueOf(progress)}, this, false, 4, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Repeated values are skipped, so scrolling that reports the same progress does no view
        // work.
        if (this.progress != progress) {
            this.progress = progress;
            // The tab row, search button and background stay invisible until progress passes 0.2,
            // then fade in linearly: 0.6 gives 0.5 and 1.0 gives 1.0. Since taps are ignored below
            // alpha 0.5, tabs respond only from progress 0.6.
            float alpha = progress < 0.2f ? 0.0f : (progress - 0.2f) / 0.8f;
            this.binding.recyclerView.setAlpha(alpha);
            this.binding.searchButton.setAlpha(alpha);
            this.binding.backgroundView.setAlpha(alpha);
            // This value saturates at progress 0.5. At 0.25 it is 0.5, so the icon, search icon
            // and tab layout sit at half alpha, and from 0.5 on they are hidden.
            float progress2 = progress > 0.5f ? 1.0f : progress / 0.5f;
            this.binding.gameIcon.setAlpha(1.0f - progress2);
            this.binding.searchIcon.setAlpha(1.0f - progress2);
            this.binding.tabLayout.setAlpha(1.0f - progress2);
            // The top margin grows from 0 to getDimenValue(40) along the same saturating curve,
            // reaching full size at progress 0.5.
            ViewUtils2.setViewMarginTop(this.binding.topMarginView, (int) (DimenUtil.getDimenValue(40) * progress2));
        }
    }

    public void resignOffVp(ViewPager2 viewPager, String[] offTabName) {
        if (PatchProxy.proxy(new Object[]{viewPager, offTabName}, this, false, 5, new Class[]{ViewPager2.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The tab layout follows the given pager through a ViewPagerTabSync built from the pager
        // and the tab names.
        this.binding.tabLayout.setViewPager(new ViewPagerTabSync(viewPager, offTabName));
    }
}
