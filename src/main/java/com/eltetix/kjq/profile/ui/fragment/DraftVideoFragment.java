/*
 * Lists the user's video-post drafts and reopens one in PublishPostActivity in video-only mode.
 * initData starts the load, and the view model drives the screen through four events. Refresh and
 * load-more completion end the refresh layout's animations, openDraftEvent becomes a populated
 * edit Intent, and deleteEvent asks for confirmation before calling draftDelete. The editor is
 * started from the host activity with request code 11. activityResult reloads the list through
 * requestNetWork when the request and result codes are both 11.
 */
package com.eltetix.kjq.profile.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.DraftVideoViewModel;
import com.eltetix.kjq.trend.entity.CoverBean;
import com.eltetix.kjq.trend.entity.PublishContentWrapper;
import com.eltetix.kjq.trend.entity.VideoDraft;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.trend.ui.activity.PublishPostSettingActivity;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommunityPostHelper;
import unnamed.DialogUtil;
import unnamed.FrDraftVideoBinding;
import unnamed.GameConfigUtils;
import unnamed.RichTextHtmlUtils;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

public class DraftVideoFragment extends BaseFragment<FrDraftVideoBinding, DraftVideoViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fr_draft_video;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    /**
     * Reloads only when both codes are 11, which is the request code used to open the editor. Any
     * other result leaves the list as it is.
     */
    public void activityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 11 && resultCode == 11) {
            if (viewModel != null) {
                viewModel.requestNetWork();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.requestNetWork();
        // Clearing the item animator makes reloaded rows redraw without change animations.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void initViewObservable() {
        // Stops the pull-to-refresh indicator whatever value the event carries.
        viewModel.events.refreshFinished.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.refreshLayout.finishRefresh();
            }
        });

        // The posted flag is not read, so every load-more completion marks the footer as having no
        // more data.
        viewModel.events.loadMoreFinished.observe(this, (Boolean noMoreData) -> {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            // When the list holds a post_empty item, load-more is switched off entirely, so only
            // the empty view shows.
            if (CommunityPostHelper.findHaveItemByType(viewModel.items, "post_empty")) {
                //隐藏没有更多
                binding.refreshLayout.setEnableLoadMore(false);
            }
        });

        viewModel.events.openDraftEvent.observe(this, new Observer<VideoDraft>() {
            @Override
            public void onChanged(VideoDraft bean) {
                // Null events and a detached fragment end here, because the Intent needs the
                // activity as its context.
                if (bean == null || getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PublishPostActivity.class);
                intent.putExtra("postTitle", bean.getPostTitle());
                intent.putExtra("gameId", bean.getGameId());
                // Unlike image drafts, the video preview is passed along and the mode is set to
                // video only.
                intent.putExtra("VIDEO_PRE", bean.getVideoPre());
                intent.putExtra("MODE", "MODE_ONLY_VIDEO");
                intent.putExtra(PublishPostSettingActivity.SHOW_RANGE, bean.getShowRange());
                intent.putExtra(PublishPostSettingActivity.PUBLISH_TYPE, bean.getPublishType());
                // The publish time is added only for publish type 1.
                if (bean.getPublishType() == 1) {
                    intent.putExtra(PublishPostSettingActivity.PUBLISH_TIME, bean.getPublishTime());
                }
                GameConfigResponse.GameForumListBean forum = GameConfigUtils.getGameForumByForumId(bean.getForumId());
                if (forum != null) {
                    intent.putExtra("plate", forum.getName());
                    intent.putExtra("plateId", forum.getId());
                }

                // Topics and covers share one try block, in that order. If topic parsing throws,
                // cover parsing is skipped too and the editor opens with neither. A null cover
                // JSON makes Gson return null, so COVER_TAG is put as null.
                try {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(bean.getTopicListJson())) {
                        Type type = new TypeToken<List<TopicItemBean>>() {
                        }.getType();
                        List<TopicItemBean> mTopicList = GsonUtils.fromJson(bean.getTopicListJson(), type);
                        bundle.putParcelableArrayList("topic_list_tag", new ArrayList<>(mTopicList));
                        intent.putExtras(bundle);
                    }

                    Gson gson = new Gson();
                    Type xType = new TypeToken<ArrayList<CoverBean>>() {
                    }.getType();
                    ArrayList<CoverBean> mCoverBeans = gson.fromJson(bean.getCoverImageInfo(), xType);
                    intent.putParcelableArrayListExtra("COVER_TAG", mCoverBeans);


                } catch (Exception ignored) {

                }
                // Here the draft id comes from getDraftId, whereas image drafts use getId.
                intent.putExtra("draftId", bean.getDraftId());
                intent.putExtra("postDraftId", bean.getPostDraftId());

                // The newer H5 content wins, and the older content is used only when the newer is
                // null or empty.
                intent.putExtra("publishContent", new PublishContentWrapper(RichTextHtmlUtils.getCanEditHtml(TextUtils.isEmpty(bean.getNewH5Content()) ? bean.getH5Content() : bean.getNewH5Content())));
                intent.putExtra("isEditPost", true);

                intent.putExtra(PublishPostSettingActivity.TAG, bean.isCopyright());
                intent.putExtra(PublishPostSettingActivity.AIGC_TAG, bean.isAigc());
                // Started on the host activity, so the result lands in that activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 11);
            }
        });

        viewModel.events.deleteEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String draftId) {
                // The check is on the activity's state rather than the draft id. No dialog is
                // opened on an activity that is already finishing or destroyed, and the id is
                // passed to draftDelete as received.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                DialogUtil.twoButtonDialog(getActivity(), getString(R.string.delete_draft), new DialogUtil.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The confirm tap can come long after the event, so the view model is
                        // checked again before deleting.
                        if (viewModel != null) {
                            viewModel.draftDelete(draftId);
                        }
                    }

                    @Override
                    public void onCancel() {
                        DialogUtil.DialogCallback.super.onCancel();
                    }
                });
            }
        });
    }

    @Override
    public DraftVideoViewModel initViewModel() {
        // The view model is scoped to this fragment, so it survives configuration changes together
        // with it.
        final ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(BaseApplication.getInstance());
        DraftVideoViewModel viewModel = ViewModelProviders.of(this, factory).get(DraftVideoViewModel.class);
        return viewModel;
    }
}
