/*
 * Shows a user's profile page. initData reads the profile's user id, works out whether it belongs
 * to the signed-in user, requests the profile, and wires the collapsing header, the snapping card
 * list and three content tabs. The profile arrives through mineEvent in setMineBean, which picks
 * one of three layouts: an account notice, a block notice or the normal tabs. It also locks or
 * unlocks header collapsing to match. Card exposure is reported through ExposureItem.trackShow
 * when the list settles on a new centered card and whenever trackEvent fires. Each method first
 * asks PatchProxy and, when the result is supported, returns that result instead of running its
 * body.
 */
package com.eltetix.kjq.profile.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.profile.ui.activity.SearchUserActivity;
import com.eltetix.kjq.profile.ui.view.UserInformationView;
import com.eltetix.kjq.profile.ui.viewmodel.ProfileHomepageViewModel;
import com.eltetix.kjq.userlogin.ui.activity.UpdateInforActivity;
import com.eltetix.librarycommon.ui.dialog.BlackBottomDialog;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import unnamed.FragmentHomepageProfileBinding;
import unnamed.FragmentTabAdapter;
import unnamed.ExposureItem;
import unnamed.LoginPopupManager;
import unnamed.MyCommentFragment;
import unnamed.ProfilePostFragment;
import unnamed.ViewPagerTabSync;
import unnamed.ViewUtils2;

public class ProfileHomepageFragment extends BaseFragment<FragmentHomepageProfileBinding, ProfileHomepageViewModel> {
    /**
     * Key under which newInstance stores the profile's user id and initData reads it back.
     */
    public static final String USER_ID = "userId";

    /**
     * Shared by the card list, which it is attached to in initData, and getCurrentItemPosition,
     * which asks it for the card nearest the center.
     */
    private final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
    /**
     * -1 means nothing has been reported yet, so the first idle stop counts as new even at
     * position 0.
     */
    private int lastReportedPosition = -1; // 记录最后一次上报的位置
    /**
     * True only for the signed-in user's own profile; muteEvent uses it to choose between the
     * edit-info screen and the block dialog.
     */
    private boolean mIsFromMine;
    /**
     * Lets onResume skip requestMine on the first resume and reload on every later one.
     */
    public boolean isFirst = true;

    private String userId;


    /**
     * 获取当前居中卡片的位置
     */
    private int getCurrentItemPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) binding.userNewCharacterCard.getLayoutManager();
        // For a LinearSnapHelper this is the child closest to the list's center, or null when no
        // child is laid out.
        View centerView = linearSnapHelper.findSnapView(layoutManager);
        if (centerView != null && layoutManager != null) {
            return layoutManager.getPosition(centerView);
        }
        // -1 means no centered card; both callers reject it through their bounds check.
        return -1;
    }

    /**
     * isFromMine is stored under "isMine", but initData works out ownership from UserCenter
     * instead of reading it.
     */
    public static ProfileHomepageFragment newInstance(String userId,boolean isFromMine) {
        // The boolean goes to the proxy as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, Byte.valueOf(isFromMine ? (byte) 1 : (byte) 0)},
                null, true, 1, new Class[]{String.class, boolean.class}, ProfileHomepageFragment.class);
        if (result.isSupported) {
            return (ProfileHomepageFragment) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putBoolean("isMine",isFromMine);
        ProfileHomepageFragment myPostFragment = new ProfileHomepageFragment();
        myPostFragment.setArguments(bundle);
        return myPostFragment;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // Relies on arguments being set, as newInstance does.
        userId = getArguments().getString(USER_ID);
        // A missing or empty id closes the host activity and skips all setup below.
        if (TextUtils.isEmpty(userId)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // Example: signed-in id "42" and profile id "42" give true; when nobody is signed in the
        // result is false.
        mIsFromMine = !TextUtils.isEmpty(UserCenter.getInstance().getUserId()) && Objects.equals(UserCenter.getInstance().getUserId(), userId);
        viewModel.tracking = mIsFromMine;
        viewModel.userId = userId;
        // First profile request; its result comes back through mineEvent to setMineBean.
        viewModel.requestMine();
        ViewUtils2.setTouchSlop(binding.viewPager);
        /**
         *监听滑动变化
         */
        //  滚动监视
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // First and second collapse thresholds, converted by DimenUtil from 80 and 100.
            final int firstThreshold = DimenUtil.getDimenValue(80);
            final int secondThreshold = DimenUtil.getDimenValue(100);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, Integer.valueOf(offset)}, this, false, 1,
                        new Class[]{AppBarLayout.class, int.class}, void.class).isSupported) {
                    return;
                }
                // 标题的渐显或渐隐
                int distance = Math.abs(offset);
                // offset is 0 when the header is expanded and grows negative as it collapses; a
                // distance of half firstThreshold gives 0.5, and from firstThreshold on the alpha
                // is clamped at 1.
                float headerAlpha = Math.min(1f, (float) distance / firstThreshold);
                binding.rlScrollBg.setAlpha(headerAlpha);
                binding.toSearch.setAlpha(1 - headerAlpha);
                // Clickability follows alpha so a fully hidden view takes no taps; at partial
                // alpha both views stay clickable.
                binding.rlScrollHead.setClickable(headerAlpha > 0);
                binding.toSearch.setClickable(headerAlpha < 1);
                // 头标题内容的渐显或渐隐
                float contentAlpha;
                // Second stage: the compact avatar, name and follow button stay hidden until the
                // first threshold, then fade in across the gap to the second; midway between them
                // gives 0.5.
                if (distance <= firstThreshold) {
                    contentAlpha = 0;
                } else {
                    contentAlpha = Math.min(1f, (float) (distance - firstThreshold) / (secondThreshold - firstThreshold));
                }
                binding.ivHead2.setAlpha(contentAlpha);
                binding.nickName2.setAlpha(contentAlpha);
                binding.follow.setAlpha(contentAlpha);
                binding.follow.setClickable(contentAlpha > 0);
            }
        });
        // 曝光事件：上报当前居中卡片的展示
        viewModel.events.trackEvent.observe(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean aBoolean) {
                if (PatchProxy.proxy(new Object[]{aBoolean}, this, false, 1, new Class[]{Boolean.class},
                        void.class).isSupported) {
                    return;
                }
                // Reports the card centered right now, without checking or updating
                // lastReportedPosition.
                int currentPosition = getCurrentItemPosition();
                // The bounds check rejects -1 and positions past the end of viewModel.items.
                if (currentPosition >= 0 && currentPosition < viewModel.items.size()) {
                    MultiItemViewModel item = viewModel.items.get(currentPosition);
                    if (item instanceof ExposureItem) {
                        ((ExposureItem) item).trackShow();
                    }
                }
            }
        });
        // 监听滚动事件
        binding.userNewCharacterCard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState)}, this, false, 1,
                        new Class[]{RecyclerView.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts, so a fling reports once, for the card it comes to
                // rest on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentPosition = getCurrentItemPosition();
                    // Stopping again on the same card reports nothing.
                    if (currentPosition >= 0 && currentPosition < viewModel.items.size() && currentPosition != lastReportedPosition) {
                        MultiItemViewModel item = viewModel.items.get(currentPosition);
                        if (item instanceof ExposureItem) {
                            ((ExposureItem) item).trackShow();
                        }
                        // Recorded even when the item is not an ExposureItem, so a later stop on
                        // it is also skipped.
                        lastReportedPosition = currentPosition;
                    }
                }
            }
        });
        // 绑定SnapHelper到RecyclerView
        linearSnapHelper.attachToRecyclerView(binding.userNewCharacterCard);
        binding.userNewCharacterCard.setItemAnimator(null);
        // initTab reads userId, so it must run after userId is set above.
        initTab();
        initBottomBlack();
    }

    /**
     * Builds three tabs in order: posts (ProfilePostFragment type 1), comments, and collections
     * (ProfilePostFragment type 2). titles and fragments must stay the same length and order,
     * because the pager and tab strip are built from them side by side.
     */
    private void initTab() {
        if (PatchProxy.proxy(new Object[0], this, false, 13, new Class[0], void.class).isSupported) {
            return;
        }
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.mine_post));
        titles.add(getString(R.string.mine_comment));
        titles.add(getString(R.string.mine_collect));
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                fragments.add(ProfilePostFragment.newInstance(userId,1,false));
            } else if (i == 1) {
                fragments.add(MyCommentFragment.newInstance(userId));
            } else if (i == 2) {
                fragments.add(ProfilePostFragment.newInstance(userId,2,false));
            }
        }
        binding.viewPager.setAdapter(new FragmentTabAdapter(this, fragments));
        // The limit equals the page count, so all three pages stay loaded while switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabs.setViewPager(new ViewPagerTabSync(binding.viewPager, titles.toArray(new String[0])));
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 14, new Class[0], void.class).isSupported) {
            return;
        }
        // recordEvent triggers a follow on the information view; mineEvent delivers each profile
        // response to setMineBean.
        viewModel.events.recordEvent.observe(this, v -> setMineClickFollow());
        viewModel.events.mineEvent.observe(this, this::setMineBean);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 9, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        if (!isFirst) {
            viewModel.requestMine();
        }
        isFirst = false;
    }

    @Override
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, false, 15, new Class[0], void.class).isSupported) {
            return;
        }
        super.refreshData();
        // Reloads the profile every time, whether or not this is the first resume.
        viewModel.requestMine();
    }

    private void setMineBean(ProfileResponse.MineBean mineBean) {
        if (PatchProxy.proxy(new Object[]{mineBean}, this, false, 10, new Class[]{ProfileResponse.MineBean.class},
                void.class).isSupported) {
            return;
        }
        // A null profile leaves the current screen as it is.
        if (mineBean == null) {
            return;
        }
        // Maps follow status to an icon: 0 gives follow, 2 gives follow_each_img, anything else
        // (such as 1) gives followed. Unit is returned for the Kotlin function type, and the
        // callback is assigned before setData runs.
        binding.information.onFollowStateChanged = (status) -> {
            if (viewModel == null) {
                return Unit.INSTANCE;
            }
            if (status == 0) {
                viewModel.avatarDrawable.set(BaseApplication.getInstance().getDrawable(R.drawable.follow));
            } else if (status == 2) {
                viewModel.avatarDrawable.set(BaseApplication.getInstance().getDrawable(R.drawable.follow_each_img));
            } else {
                viewModel.avatarDrawable.set(BaseApplication.getInstance().getDrawable(R.drawable.followed));
            }
            return Unit.INSTANCE;
        };
        binding.information.setData(mineBean, viewModel.userId, false, null);
        // Status 1 or 2 swaps the content for the empty notice; 1 shows the string resource, 2 a
        // literal message.
        if (mineBean.getStatus() == 1 || mineBean.getStatus() == 2) {
            binding.rlBlack.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            if (mineBean.getStatus() == 1) {
                binding.tvContent.setText(BaseApplication.getInstance().getString(R.string.account_is_abound));
            } else {
                binding.tvContent.setText("该账号不存在");
            }
            binding.toSearch.setVisibility(View.GONE);
            binding.llTab.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
            // The list is emptied before clearItemsEvent fires, so observers see the cleared
            // items.
            viewModel.items.clear();
            viewModel.events.clearItemsEvent.setValue(null);
            // Pins the header so it cannot collapse over the hidden content.
            setTopToolbarLayoutScrollable(false);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
            // Any nonzero block value shows the block notice instead of the tabs.
            if (mineBean.getBlack() != 0) {
                binding.rlBlack.setVisibility(View.VISIBLE);
                binding.toSearch.setVisibility(View.GONE);
                binding.llTab.setVisibility(View.GONE);
                binding.viewPager.setVisibility(View.GONE);
                viewModel.items.clear();
                viewModel.events.clearItemsEvent.setValue(null);
                setTopToolbarLayoutScrollable(false);
                // Values 1 and 3 show blackOther and 2 shows toBlackOther; any other nonzero value
                // shows neither.
                binding.blackOther.setVisibility(mineBean.getBlack() == 1 || mineBean.getBlack() == 3 ? View.VISIBLE : View.GONE);
                binding.toBlackOther.setVisibility(mineBean.getBlack() == 2 ? View.VISIBLE : View.GONE);
            } else {
                binding.rlBlack.setVisibility(View.GONE);
                binding.toSearch.setVisibility(View.VISIBLE);
                binding.llTab.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.VISIBLE);
                // Only this branch loads the cards through viewModel.start and lets the header
                // collapse.
                viewModel.start(userId, true);
                setTopToolbarLayoutScrollable(true);
            }
        }
    }

    /**
     * With the flags, the toolbar scrolls away until it reaches its collapsed height; with 0 it
     * stays fixed. The params are set again in both branches so the toolbar picks up the change.
     */
    private void setTopToolbarLayoutScrollable(boolean scrollable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(scrollable ? (byte) 1 : (byte) 0)}, this, false, 16,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        if (scrollable) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            binding.collapsingToolbar.setLayoutParams(layoutParams);
        } else {
            layoutParams.setScrollFlags(0);
            binding.collapsingToolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Lets other code follow header offsets. It does nothing before the binding exists or when
     * listener is null; pair it with removeAppBarOffsetListener using the same instance.
     */
    public void addAppBarOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, false, 7,
                new Class[]{AppBarLayout.OnOffsetChangedListener.class}, void.class).isSupported) {
            return;
        }
        if (binding != null && listener != null) {
            binding.appBar.addOnOffsetChangedListener(listener);
        }
    }

    public void removeAppBarOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, false, 8,
                new Class[]{AppBarLayout.OnOffsetChangedListener.class}, void.class).isSupported) {
            return;
        }
        if (binding != null && listener != null) {
            binding.appBar.removeOnOffsetChangedListener(listener);
        }
    }

    /**
     * Finds the information view by id, and calls invokeFollow only when that view is a
     * UserInformationView.
     */
    private void setMineClickFollow() {
        if (PatchProxy.proxy(new Object[0], this, false, 11, new Class[0], void.class).isSupported) {
            return;
        }
        if (binding == null || viewModel == null) {
            return;
        }
        if (binding.getRoot() == null) {
            return;
        }
        View view = binding.getRoot().findViewById(R.id.information);
        if (view instanceof UserInformationView) {
            ((UserInformationView) view).invokeFollow();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.fragment_homepage_profile;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public ProfileHomepageViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
                ProfileHomepageViewModel.class);
        if (result.isSupported) {
            return (ProfileHomepageViewModel) result.result;
        }
        //使用自定义的ViewModelFactory来创建ProfileHomepageViewModel
        ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(getActivity().getApplication());
        //使用ViewModelProviders工具类来创建ProfileHomepageViewModel
        return ViewModelProviders.of(this, factory).get(ProfileHomepageViewModel.class);
    }

    /**
     * One dialog is created here and captured by the muteEvent observer, so each show reuses it.
     */
    private void initBottomBlack() {
        if (PatchProxy.proxy(new Object[0], this, false, 12, new Class[0], void.class).isSupported) {
            return;
        }
        BlackBottomDialog blackBottomDialog = new BlackBottomDialog(getActivity());
        // The mute option is wired only for admin users.
        if (UserCenter.getInstance().isAdmin()) {
            blackBottomDialog.setMuteUserListener(new BlackBottomDialog.MuteUserListener() {
                @Override
                public void muteUser(String bannedGroup, int prohibitLevel, int accusation, String otherRemarks) {
                    if (PatchProxy.proxy(new Object[]{bannedGroup, Integer.valueOf(prohibitLevel), Integer.valueOf(accusation), otherRemarks},
                            this, false, 1, new Class[]{String.class, int.class, int.class, String.class},
                            void.class).isSupported) {
                        return;
                    }
                    // Passes the dialog's choices to the view model unchanged.
                    viewModel.muteUser(bannedGroup, prohibitLevel, accusation, otherRemarks);
                }
            });
        }
        blackBottomDialog.setClicklistener(new BlackBottomDialog.BlackListener() {
            @Override
            public void black(int type) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, false, 1, new Class[]{int.class},
                        void.class).isSupported) {
                    return;
                }
                // A click with no view model does nothing.
                if (viewModel == null) {
                    return;
                }
                viewModel.blackUser(type);
            }
        });
        // No token shows the login popup; otherwise the user's own profile opens
        // UpdateInforActivity and any other profile opens the dialog with the current blackStatus.
        viewModel.events.muteEvent.observe(this, v -> {
            if (StringUtils.isEmpty(UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
            } else {
                if (mIsFromMine) {
                    startActivity(UpdateInforActivity.class);
                } else {
                    blackBottomDialog.showDialog(viewModel.blackStatus);
                }
            }
        });
        // Opens SearchUserActivity with this profile's id under "SEARCH_USER_UID".
        viewModel.events.reportEvent.observe(this, v -> {
            Intent intent = new Intent(getContext(), SearchUserActivity.class);
            intent.putExtra("SEARCH_USER_UID", userId);
            startActivity(intent);
        });
    }
}
