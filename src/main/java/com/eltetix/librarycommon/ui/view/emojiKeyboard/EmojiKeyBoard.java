/*
 * A FrameLayout emoji keyboard that loads emoji packs into a ViewPager2 with a matching TabLayout
 * of pack icons, and forwards emoji clicks and delete presses to an EmojiActionCallback. getData
 * fetches the page map, puts a recent-emoji entry first when recent emojis exist, and stores the
 * result in emojiMap; initViewPager then rebuilds the adapter data, the tabs and the red dot.
 * Messenger events for order changes, recent refreshes and login trigger a full reload or a
 * recent-only refresh, and a tap on the error view retries the load. The selected pack id is kept
 * in a static field, so that when the view becomes visible selectPos can move back to that pack.
 * clear, passed to BaseUtil.viewOnActDestroyClear, drops the subscriptions, click bindings and
 * Messenger registrations.
 */
package com.eltetix.librarycommon.ui.view.emojiKeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.eltetix.basiclib.utils.BaseUtil;
import com.eltetix.basiclib.utils.ContextUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.librarycommon.R;
import com.eltetix.librarycommon.entity.EmojiBean;
import com.eltetix.librarycommon.ui.activity.AllEmojiAct;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import unnamed.BindingConsumer;
import unnamed.EmojiPageAdapter;
import unnamed.EmojiRepository;
import unnamed.Messenger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.RxLifeRegister;
import com.google.android.material.tabs.TabLayoutMediator;

public class EmojiKeyBoard extends FrameLayout {
    private static final String TAG = "EmojiKeyBoardFragment";
    /**
     * Ordered map of packs, keyed as the repository map is, with the recent entry under its own
     * id. Insertion order becomes tab order.
     */
    private final LinkedHashMap<String, EmojiBean> emojiMap = new LinkedHashMap<>();
    private ViewPager2 viewPager;
    private final RxLifeRegister viewClickManager = new RxLifeRegister();
    /**
     * The lambda reads callback when an emoji is clicked, so setCallback must have run before the
     * first click or delete press.
     */
    private final EmojiPageAdapter emojiAdapter = new EmojiPageAdapter(viewClickManager, innerItem -> {
        this.callback.onEmojiClick(innerItem);
    });
    /**
     * Holds only the data-load subscription. getData destroys it before registering a new load, so
     * the earlier load's subscription is dropped first.
     */
    private final RxLifeRegister subscriptionManager = new RxLifeRegister();
    private View redDot;
    private LinearLayout errorView;
    private TabLayout tabLayout;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Static, so the value is shared by every keyboard instance; an empty string means no tab has
     * been selected yet.
     */
    public static String selectedTabId = "";
    /**
     * Snapshot of emojiMap values in tab order. The tab configurator and selectPos both index into
     * it, so it must match the list handed to the adapter.
     */
    private ArrayList<EmojiBean> emojiBeans;
    private EmojiActionCallback callback;


    public EmojiKeyBoard(@NonNull Context context) {
        this(context, null);
    }

    public EmojiKeyBoard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiKeyBoard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intiView();
    }

    private void getData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Without a host activity the load is skipped and the views stay as inflated.
        if (ContextUtil.getActivityFromContext(getContext()) == null) {
            return;
        }
        subscriptionManager.destroy();
        subscriptionManager.register(
                EmojiRepository.getEmojiPageList()
                        .flatMap(map -> {
                            // An empty page map passes through unchanged, so no recent list is
                            // fetched and the subscriber shows the error view.
                            if (map.isEmpty()) {
                                return Observable.just(map);
                            } else {
                                return EmojiRepository
                                        .getRecentEmojiList()
                                        .map(emojiRecentList -> {
                                            LinkedHashMap<String, EmojiBean> hashMap = new LinkedHashMap<>();
                                            if (!NullChecker.isEmpty(emojiRecentList)) {
                                                // Recently used emojis come first
                                                EmojiBean recent = EmojiBean.buildRecent();
                                                recent.setEmojiList(emojiRecentList);
                                                hashMap.put(recent.getId(), recent);
                                            }
                                            // putAll runs after the recent entry so that it stays
                                            // first; if the repository map also held the recent
                                            // id, the value would be replaced but the entry would
                                            // keep its first position.
                                            hashMap.putAll(map);
                                            return hashMap;
                                        });
                            }

                        })
                        .subscribe(map -> {
                                    // A non-empty result replaces emojiMap completely and rebuilds
                                    // the pager. An empty one shows the error view, which retries
                                    // the load when tapped.
                                    if (!map.isEmpty()) {
                                        errorView.setVisibility(GONE);
                                        viewPager.setVisibility(VISIBLE);
                                        emojiMap.clear();
                                        emojiMap.putAll(map);
                                        initViewPager();
                                    } else {
                                        errorView.setVisibility(VISIBLE);
                                        viewPager.setVisibility(GONE);
                                    }
                                }
                                , e -> {
                                    // A failed load shows the same error view as an empty result
                                    // and logs the stack.
                                    errorView.setVisibility(VISIBLE);
                                    viewPager.setVisibility(GONE);
                                    KLog.e("jdoe", "333" + CrashUtil.getStack(e));
                                }));


    }

    private void initViewPager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        viewPager.setAdapter(emojiAdapter);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        emojiBeans = new ArrayList<>(emojiMap.values());
        emojiAdapter.updateData(emojiBeans);
        // The old mediator is detached before a new one is made, so only one mediator keeps tabs
        // and pages in step.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // Clearing comes before attach, so the listener added below does not pile up on each
        // rebuild, while the listener the mediator adds on attach survives.
        tabLayout.clearOnTabSelectedListeners();
        // For each position, a tab view is inflated. The recent entry gets a local drawable and
        // other packs load their image from a URL. The pack id goes into the tag, where
        // onTabSelected reads it.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            View tabIv = LayoutInflater.from(getContext()).inflate(R.layout.emoji_tab_item, tabLayout, false);
            ImageView imageView = tabIv.findViewById(R.id.tab_iv);
            EmojiBean emojiBean = emojiBeans.get(position);
            if (emojiBean.isRecent()) {
                imageView.setImageResource(R.drawable.recent);
            } else if (!NullChecker.isIllegalContext(getContext())) {
                GlideEngine.createGlideEngine().loadCommon(getContext(), emojiBean.getMainImgUrl(), imageView);
            }
            tabIv.setTag(emojiBean.getId());
            tab.setCustomView(tabIv);
        });
        tabLayoutMediator.attach();
        CrashUtil.safeInvoke(() -> {
            List<String> diff = EmojiRepository.getNewEmojiPacketDiff();
            int size = NullChecker.listSize(diff);
            // The red dot shows when the diff list has at least one entry; a size of zero hides
            // it.
            redDot.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{tab}, this, false, 1, new Class[]{TabLayout.Tab.class}, Void.TYPE);
                if (result2.isSupported) {
                    return;
                }
                if (tab != null && tab.getCustomView() != null) {
                    // Only a String tag updates selectedTabId, and the configurator always sets
                    // the pack id there.
                    if (tab.getCustomView().getTag() != null && tab.getCustomView().getTag() instanceof String) {
                        selectedTabId = (String) tab.getCustomView().getTag();
                    }
                }
            }

            // Unselect and reselect have no behaviour beyond the proxy check.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{tab}, this, false, 2, new Class[]{TabLayout.Tab.class}, Void.TYPE);
                if (result2.isSupported) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{tab}, this, false, 3, new Class[]{TabLayout.Tab.class}, Void.TYPE);
                if (result2.isSupported) {
                }
            }
        });

    }

    private void intiView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated layout to this FrameLayout, so root is
        // this view.
        View root = inflate(getContext(), R.layout.fragment_emoji_keyboard, this);
        viewPager = root.findViewById(R.id.viewpager);
        errorView = root.findViewById(R.id.error);
        tabLayout = root.findViewById(R.id.tabs);
        redDot = root.findViewById(R.id.red);
        root.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            callback.onDelete();
        });
        // A tap on the error view reruns the whole load.
        viewClickManager.registerViewClick(errorView, v -> {
            getData();
        });
        viewClickManager.registerViewClick(root.findViewById(R.id.edit), v -> {
            Activity activity = ContextUtil.getActivityFromContext(getContext());
            if (activity != null) {
                Intent intent = new Intent(activity, AllEmojiAct.class);
                activity.startActivity(intent);
            }

        });
        // A change in pack order needs a full reload, since tab order comes from the repository
        // map.
        Messenger.getDefault().register(this, "CHANGE_EMOJI_ORDER", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String innerItem) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{innerItem}, this, false, 1, new Class[]{String.class}, Void.TYPE);
                if (result2.isSupported) {
                    return;
                }
                getData();
            }
        });
        Messenger.getDefault().register(this, "READ_NEW_EMOJI_PACKET", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean innerItem) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{innerItem}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE);
                if (result2.isSupported) {
                    return;
                }
                // Hides the dot directly without recomputing the new-pack diff.
                redDot.setVisibility(GONE);
            }
        });

        Messenger.getDefault().register(this, "EMOJI_REFRESH_RECENT", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE);
                if (result2.isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(() -> {
                    // When the recent tab already exists, only the adapter's recent list is
                    // refreshed. Otherwise a full reload is needed so that the recent entry can be
                    // put in front.
                    if (emojiMap.containsKey(EmojiBean.buildRecent().getId())) {
                        emojiAdapter.refreshRecent();
                    } else {
                        getData();
                    }
                });
            }
        });
        Messenger.getDefault().register(this, "isLogin", Boolean.class, new BindingConsumer<Boolean>() {
            @Override
            public void call(Boolean isLogin) {
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{isLogin}, this, false, 1, new Class[]{Boolean.class}, Void.TYPE);
                if (result2.isSupported) {
                    return;
                }
                CrashUtil.safeInvoke(() -> {
                    // Only a true value acts; a logout event changes nothing here.
                    if (isLogin) {
                        if (emojiMap.containsKey(EmojiBean.buildRecent().getId())) {
                            emojiAdapter.refreshRecent();
                        } else {
                            getData();
                        }
                    }
                });
            }
        });
        // The first load runs after every view lookup and registration above, since its subscriber
        // uses errorView and viewPager.
        getData();
        BaseUtil.viewOnActDestroyClear(getContext(), this::clear);
    }

    public void setCallback(EmojiActionCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, false, 1, new Class[]{EmojiActionCallback.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        this.callback = callback;
    }

    public interface EmojiActionCallback {
        void onEmojiClick(EmojiBean.EmojiNetInnerItem innerItem);

        void onDelete();
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiBean.EmojiNetInnerItem innerItem);
    }

    private void selectPos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            // Nothing to select when there are no packs or no recorded id.
            if (NullChecker.isEmpty(emojiBeans) || TextUtils.isEmpty(selectedTabId)) {
                return;
            }
            int targetIndex = -1;
            // The loop does not break, so the last matching index is kept.
            for (int i = 0; i < emojiBeans.size(); i++) {
                EmojiBean item = emojiBeans.get(i);
                if (item != null && Objects.equals(selectedTabId, item.getId())) {
                    targetIndex = i;
                }
            }
            // The index is also checked against the tab count and for a null tab, so a tab list
            // shorter than the data is not indexed past its end.
            if (targetIndex > -1 && targetIndex < tabLayout.getTabCount() && tabLayout.getTabAt(targetIndex) != null) {
                int finalNum1 = targetIndex;
                // For example, if the id matches the third pack, targetIndex is 2: tab 2 is
                // selected at once, and the pager scrolls to page 2 with animation 200 ms later on
                // the main thread.
                CrashUtil.safeInvokeInMainDelay(() -> viewPager.setCurrentItem(finalNum1, true), 200L);
                tabLayout.getTabAt(targetIndex).select();
            }
        });
    }

    public void clear() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Dropping the load subscription, the click bindings and the Messenger registrations stops
        // later events from reaching this view.
        subscriptionManager.destroy();
        viewClickManager.destroy();
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, false, 5, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // Only a change to VISIBLE restores the selection. post runs selectPos after this callback
        // returns, not inside it.
        if (visibility == VISIBLE) {
            post(() -> {
                selectPos();
            });
        }
    }
}
