/*
 * Shows a topic's detail screen: a collapsing header with the topic's blurred cover, icon, remark,
 * counters and label row, above a ViewPager2 of TopicListFragment tabs. initData wires the back,
 * refresh and publish buttons and the app-bar fade, then requests the topic. A successful response
 * goes to refreshHead, which fills the header and view model and, for an active topic, builds the
 * tabs through setFragments; a failed response or error builds the tabs at once. The tab set
 * depends on haveActivityTopic, so tabs are rebuilt only when that flag is first set or flips.
 * Each method first calls PatchProxy and returns early when the result reports isSupported.
 */
package com.eltetix.kjq.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.basiclib.utils.GlideEngine;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.StringUtils;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.kjq.home.data.http.HomeViewModelFactory;
import com.eltetix.kjq.home.entity.LabelBean;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.home.ui.activity.PostDetailActivity;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemBinder;
import androidx.annotation.Nullable;
import unnamed.FragmentTabAdapter;
import jp.wasabeef.glide.transformations.BlurTransformation;
import unnamed.TopicLabelItem;
import unnamed.BdcEventTracker;
import unnamed.SpecialTopicItem;
import androidx.lifecycle.ViewModelProviders;
import unnamed.SpacerItem;
import unnamed.TopicTagItem;
import unnamed.ViewPagerTabSync;
import unnamed.RxLifeRegister;
import unnamed.TopicListFragment;
import unnamed.LoginPopupManager;
import kotlin.Unit;
import unnamed.HomeTopicBinding;
import unnamed.EllipsizeUtils;
import unnamed.ViewUtils2;
import unnamed.SpaceItemDecoration;
import unnamed.ModelAdapter;

public class HomeTopicFragment extends com.eltetix.basiclib.base.BaseFragment<HomeTopicBinding, com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel> {

    /**
     * Last bean passed to refreshHead, stored even when it is null or inactive; the publish button
     * and trackShow read it.
     */
    public TopicItemBean nowTopicBean;
    /**
     * Null until refreshHead first decides; true when the topic's creationNum is non-empty, which
     * adds a leading hot tab in setFragments.
     */
    private Boolean haveActivityTopic = null;
    /**
     * Read from the "topicId" argument, staying 0 when there are no arguments; used by the request
     * and by every tab page.
     */
    private int topicId;

    private final RxLifeRegister rxLifeRegister = new RxLifeRegister();

    private final ModelAdapter baseAdapter = new ModelAdapter();

    /**
     * Reused item list for the label row, cleared and rebuilt on each header refresh before being
     * handed to baseAdapter.
     */
    private final List<BaseItemBinder<?>> list = new ArrayList<>();

    /**
     * Starts true to match the two-line remark that refreshHead first shows; the remark's click
     * listener flips it on every tap.
     */
    private boolean collapsed = true;

    /**
     * Tab titles in the same order as the pager pages, so trackShow can look up a title by page
     * position; null until setFragments runs.
     */
    private List<String> dataList;

    /**
     * Mirrors isStatus of the latest non-null bean; stays true if no bean has arrived.
     */
    public boolean topicNotNull = true;

    /**
     * Stays true until showError(true); while true, a failure shows the error view.
     */
    private boolean isFirst = true;

    /**
     * Starts at -1 so the first selected page, including page 0, is reported.
     */
    private int lastIndex = -1;

    /**
     * Builds titles and pages in parallel. With haveActivityTopic true there are 4 pages with tab
     * codes 0, 1, 2, 4 and an offscreen limit of 4; otherwise 3 pages with codes 1, 2, 4.
     */
    private void setFragments() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }

        final String[] units = {"最新发布", "最新回复", "精选"};
        dataList = new ArrayList<>();
        final List<Fragment> fragmentList = new ArrayList<>();
        // Boolean.TRUE.equals treats a still-null flag as false without unboxing it.
        if (Boolean.TRUE.equals(haveActivityTopic)) {
            dataList.add(BaseApplication.getInstance().getString(R.string.hot_str));
            fragmentList.add(TopicListFragment.newInstance(topicId, 0));
        }
        for (int tabPosition = 0; tabPosition < units.length; tabPosition++) {
            dataList.add(units[tabPosition]);
             int tab;
            // Maps the loop index to the tab code passed to TopicListFragment: 0 to 1, 1 to 2,
            // anything else to 4.
            switch (tabPosition) {
                case 0 :
                    tab = 1;
                    break;
                case 1:
                    tab = 2;
                    break;
                case 2:
                default:
                    tab = 4;
                    break;
            }
            fragmentList.add(TopicListFragment.newInstance(topicId, tab));
        }

        // A new adapter replaces any previous one, so a rebuild after the flag flips swaps out
        // every page.
        binding.viewPager.setAdapter(new FragmentTabAdapter(this, fragmentList));
        binding.tabLayout.setViewPager(new ViewPagerTabSync(binding.viewPager, dataList.toArray(new String[]{})));
        // An offscreen limit equal to the page count keeps all tab pages alive.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                2, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return com.eltetix.kjq.R.layout.fragment_base_pager_topic;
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
    public com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 1, new Class[0],
                com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel.class);
        if (result.isSupported) {
            return (com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel) result.result;
        }
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, built by the
        // shared HomeViewModelFactory.
        HomeViewModelFactory factory = HomeViewModelFactory.getInstance(com.eltetix.basiclib.base.BaseApplication.getInstance());
        com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel viewModel = ViewModelProviders.of(this, factory).get(com.eltetix.kjq.home.ui.viewmodel.HomeTopicViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // topicId must be set before the request and before setFragments, since both use it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            topicId = arguments.getInt("topicId", 0);
        }

        binding.backButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if(activity != null) {
                activity.finish();
            }
        });

        // Fades the header into the title as the app bar collapses. With a scroll range of 400 and
        // offset -300, alpha is 0.75: the title shows at alpha 0.5 and the header drops to 0.5; at
        // -380 alpha is 0.95 and the header becomes invisible; at -100 alpha is 0.25, so the
        // header stays opaque and the title is gone.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> CrashUtil.safeInvoke(() -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // A zero scroll range would make the division below meaningless, so nothing changes.
            if (totalScrollRange == 0) {
                return;
            }
            // An offset beyond the range hides the title and skips the fade.
            if (Math.abs(verticalOffset) > totalScrollRange) {
                binding.actionTextView.setVisibility(View.GONE);
                return;
            }
            float alpha = (float) Math.abs(verticalOffset) / totalScrollRange;
            if (alpha > 0.5f) {
                binding.actionTextView.setAlpha((alpha - 0.5f) * 2);
                binding.actionTextView.setVisibility(View.VISIBLE);
                binding.headContent.setAlpha(1 - (alpha - 0.5f) * 2);
                if (alpha > 0.9) {
                    binding.headContent.setVisibility(View.INVISIBLE);
                } else {
                    binding.headContent.setVisibility(View.VISIBLE);
                }
            } else {
                binding.headContent.setAlpha(1f);
                binding.headContent.setVisibility(View.VISIBLE);
                binding.actionTextView.setVisibility(View.GONE);
            }
        }));
        ViewUtils2.setTouchSlop(binding.viewPager);

        // Of the three callbacks, only onPageSelected acts: it reports the shown tab.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels}, this, false, 1,
                        new Class[]{int.class, float.class, int.class}, void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{state}, this, false, 3, new Class[]{int.class},
                        void.class).isSupported) {
                    return;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, false, 2, new Class[]{int.class},
                        void.class).isSupported) {
                    return;
                }
                trackShow(position);
            }
        });
        // Refreshes only the first fragment in the child fragment manager's list, and only if it
        // is a TopicListFragment, then shows a dialog with false as its argument.
        rxLifeRegister.registerViewClick(binding.refreshButton, p1 ->
                CrashUtil.safeInvoke(() -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        List<Fragment> list = getChildFragmentManager().getFragments();
                        if (!NullChecker.isEmpty(list)) {
                            Fragment fragment = list.get(0);
                            if (fragment instanceof TopicListFragment) {
                                ((TopicListFragment) fragment).refresh();
                                showDialog(false);
                            }
                        }
                    }
                })
        );

        rxLifeRegister.registerViewClick(binding.publishButton, unit -> {
            // An empty token opens the login popup instead of the publish screen.
            if (StringUtils.isEmpty(com.eltetix.librarycommon.usercenter.UserCenter.getInstance().getToken())) {
                LoginPopupManager.getInstance().showPopupWindow();
            } else {
                if (getContext() == null) {
                    return;
                }
                // A finishing host activity gets no new screen started from it.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                Intent intent = new Intent(getContext(), PublishPostActivity.class);
                intent.putExtra("post_comefrom", "话题详情页");
                Bundle bundle = new Bundle();
                if (nowTopicBean != null) {
                    // Without nowTopicBean the intent carries only the source extra and an empty
                    // bundle; with it, a copyNormal of the topic goes under "topic_list_tag" along
                    // with its gameId.
                    ArrayList topicList = new ArrayList();
                    topicList.add(nowTopicBean.copyNormal());
                    bundle.putParcelableArrayList("topic_list_tag", topicList);
                    intent.putExtra("gameId", nowTopicBean.getGameId());
                }
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
        // LinkMovementMethod lets clickable spans in the remark, such as the expand and collapse
        // suffix, receive taps.
        binding.tvRemark.setMovementMethod(LinkMovementMethod.getInstance());
        binding.rvLabels.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvLabels.setAdapter(baseAdapter);
        binding.rvLabels.addItemDecoration(new SpaceItemDecoration(DimenUtil.getDimenValue(8), 2));
        // The response data is a TopicItemBean used for the header; on failure or error the tabs
        // are built with haveActivityTopic still null, so no hot tab appears.
        addSubscribe(HomeInjection.provideUserRepository().getPostByTopic(null,true,1,20,topicId)
                .subscribe(response->{
                    if(response.isSuccess()){
                        TopicItemBean data = response.getData();
                        refreshHead(data);
                    }else {
                        setFragments();
                    }
                },throwable -> setFragments()));
    }

    /**
     * Reports a page only when it differs from the last one reported, sending a 1-based position
     * and its title; selecting page 2 sends 3 and dataList.get(2). lastIndex moves even when
     * nowTopicBean is null, so that page is not reported later.
     */
    private void trackShow(final int newPosition) {
        if (PatchProxy.proxy(new Object[]{newPosition}, this, false, 10, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        CrashUtil.safeInvoke(() -> {
            if (lastIndex == newPosition) {
                return;
            }
            if (nowTopicBean != null) {
                BdcEventTracker.topicChannel(TopicTagItem.createOneList(nowTopicBean), newPosition + 1,
                        dataList.get(newPosition));
            }
            lastIndex = newPosition;
        });
    }

    public void refreshHead(final TopicItemBean topicItemBean) {
        if (PatchProxy.proxy(new Object[]{topicItemBean}, this, false, 7, new Class[]{TopicItemBean.class}, void.class).isSupported) {
            return;
        }
        try {
            // An identical bean, as judged by isNormalDataSame, leaves the screen untouched.
            if (nowTopicBean != null && nowTopicBean.isNormalDataSame(topicItemBean)) {
                return;
            }
            // Stored before the null and status checks, so a null or inactive bean replaces the
            // previous one.
            this.nowTopicBean = topicItemBean;
            if (topicItemBean != null) {
                topicNotNull = topicItemBean.isStatus();
                // An inactive topic only sets topicInvalid; header, labels and tabs are not
                // filled.
                if (!topicItemBean.isStatus()) {
                    if (viewModel != null) {
                        viewModel.topicInvalid.set(true);
                    }
                    return;
                }
                String topicIcon = topicItemBean.getTopicIcon();
                // An empty icon falls back to the bundled topic_detail_head drawable for the
                // background.
                RequestBuilder<Drawable> request = Glide.with(this).load(TextUtils.isEmpty(topicIcon) ? R.drawable.topic_detail_head : topicIcon);
                // Center-crops, then applies BlurTransformation with radius 25 and sampling 8.
                request.apply(new RequestOptions().transform(new CenterCrop(), new BlurTransformation(25, 8))).into(binding.ivHeadBg);
                GlideEngine.createGlideEngine().commonLoadStateSmall(getContext(), topicIcon, binding.ivTopicIcon, binding.topicIconState);
                String remark = topicItemBean.getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    // Shows the remark collapsed with an expand suffix; the listener passes itself
                    // back so the same object handles later taps, switching between 1000 and 2
                    // according to collapsed.
                    EllipsizeUtils.toggleEllipsize(binding.tvRemark, 2, remark, "… " + getString(R.string.str_expand), -1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            if (collapsed) {
                                EllipsizeUtils.toggleEllipsize(binding.tvRemark, 1000, remark, " " + getString(R.string.str_collect), -1, this);
                            } else {
                                EllipsizeUtils.toggleEllipsize(binding.tvRemark, 2, remark, "…" + " " + getString(R.string.str_expand), -1, this);
                            }
                            collapsed = !collapsed;
                        }
                    });
                } else {
                    // Clears the remark so text from an earlier topic does not remain.
                    binding.tvRemark.setText("");
                }

                if (viewModel != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so the creation block is hidden when
                    // creationNum is empty.
                    viewModel.creationVisibility.set(!TextUtils.isEmpty(topicItemBean.getCreationNum())?0:8);
                    viewModel.creationNum.set(topicItemBean.getCreationNum() + " ");
                    viewModel.browseCnt.set(topicItemBean.getBrowseCnt() + " ");
                    viewModel.discussCnt.set(topicItemBean.getDiscussCnt() + " ");
                    viewModel.topicName.set("#"+topicItemBean.getTopicName()+"#");
                }
                // The label row always starts and ends with a 16 spacer; null labels are skipped.
                list.clear();
                list.add(new SpacerItem(DimenUtil.getDimenValue(16)));
                if(!NullChecker.isEmpty(topicItemBean.getLabels())){
                    for (int i = 0; i < topicItemBean.getLabels().size(); i++) {
                        LabelBean labelBean = topicItemBean.getLabels().get(i);
                        if(labelBean!=null){
                            BaseItemBinder<?> baseItemBinder;
                            // Type 1 labels open PostDetailActivity with their extra parsed as the
                            // post id; an empty or unparsable extra does nothing. Other types
                            // become plain labels with no click action.
                            if(labelBean.getType() == 1){
                                baseItemBinder = new SpecialTopicItem(labelBean.getName(),unit -> {
                                    if(!TextUtils.isEmpty(labelBean.getExtra())){
                                        try {
                                            long postID=Long.parseLong(labelBean.getExtra());
                                            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("post_comefrom", "话题详情页");
                                            bundle.putInt("enterSource", 12);
                                            bundle.putLong("postId", postID);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }catch (Exception e){
                                            //若参数不对不做操作，提前判空
                                        }
                                    }
                                    // The click lambda is a Kotlin function type, so it must
                                    // return Unit.INSTANCE.
                                    return Unit.INSTANCE;
                                });
                            }else {
                                baseItemBinder = new TopicLabelItem(labelBean.getName(),null);
                            }
                            list.add(baseItemBinder);
                        }
                    }
                }
                list.add(new SpacerItem(DimenUtil.getDimenValue(16)));
                baseAdapter.setData(list);
                // Rebuilds tabs when the flag is unset or disagrees with creationNum. First call
                // with "12": null, so the flag becomes true and 4 tabs are built; next call with
                // "": flag true but empty, so it becomes false and 3 tabs are built; another ""
                // call rebuilds nothing.
                if (haveActivityTopic == null ||
                        (!TextUtils.isEmpty(topicItemBean.getCreationNum()) && !haveActivityTopic) ||
                        (TextUtils.isEmpty(topicItemBean.getCreationNum()) && haveActivityTopic)) {
                    haveActivityTopic = !TextUtils.isEmpty(topicItemBean.getCreationNum());
                    setFragments();
                }
            }
        } catch (final Exception e) {
            // Any exception while filling the header goes to CrashUtil.crashAndReport rather than
            // propagating.
            CrashUtil.crashAndReport(e);
        }
    }

    /**
     * Lets outside code follow the app bar offset; it is ignored before the binding exists or for
     * a null listener, and should be paired with removeAppBarOffsetListener.
     */
    public void addAppBarOffsetListener(final AppBarLayout.OnOffsetChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, false, 8,
                new Class[]{AppBarLayout.OnOffsetChangedListener.class}, void.class).isSupported) {
            return;
        }
        if (binding != null && listener != null) {
            binding.appBarLayout.addOnOffsetChangedListener(listener);
        }
    }

    public void removeAppBarOffsetListener(final AppBarLayout.OnOffsetChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, false, 9,
                new Class[]{AppBarLayout.OnOffsetChangedListener.class}, void.class).isSupported) {
            return;
        }
        if (binding != null && listener != null) {
            binding.appBarLayout.removeOnOffsetChangedListener(listener);
        }
    }

    /**
     * Always dismisses the dialog first. Success clears the error and ends the first-load phase; a
     * failure shows the error only before the first success, so later failures keep content
     * already on screen.
     */
    public void showError(final boolean succeed) {
        // The boolean is passed to PatchProxy boxed as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(succeed ? (byte) 1 : (byte) 0)}, this, false, 6,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        dismissDialog();
        CrashUtil.safeInvoke(() -> {
            if (succeed) {
                isFirst = false;
                viewModel.errorVisible.set(false);
            } else if (isFirst) {
                if (viewModel != null) {
                    viewModel.errorVisible.set(true);
                }
            }
        });
    }
}
