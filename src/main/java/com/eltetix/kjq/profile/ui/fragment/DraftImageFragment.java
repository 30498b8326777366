/*
 * Shows the user's image-post drafts in a refreshable list and reopens a chosen draft in
 * PublishPostActivity for editing. initData starts loading, and the view model reports user
 * actions through two events. openDraftEvent is turned into a fully populated edit Intent, and
 * deleteEvent asks for confirmation before calling draftDelete. The editor is launched from the
 * host activity with request code 11. When activityResult later sees 11 as both request and result
 * code, it fires refreshCommand so the list reflects the edited draft.
 */
package com.eltetix.kjq.profile.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.PostDetailResponse;
import com.eltetix.kjq.home.entity.TopicItemBean;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.entity.DraftBean;
import com.eltetix.kjq.profile.ui.viewmodel.DraftViewModel;
import com.eltetix.kjq.trend.entity.AiMarkBean;
import com.eltetix.kjq.trend.entity.PublishContentWrapper;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.trend.ui.activity.PublishPostSettingActivity;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AiMarkDetector;
import unnamed.CommunityPostHelper;
import unnamed.DialogUtil;
import unnamed.FrDraftImageBinding;
import unnamed.GameConfigUtils;
import unnamed.RichTextHtmlUtils;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.Observer;

public class DraftImageFragment extends BaseFragment<FrDraftImageBinding, DraftViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fr_draft_image;
    }

    @Override
    public int initVariableId() {
        return 15;
    }

    /**
     * Refreshes only when the request and result codes are both 11, and 11 is the request code
     * used to open the editor below. Any other pair, such as a cancelled editor, leaves the list
     * unchanged. The null check covers a call that arrives before the view model exists.
     */
    public void activityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 11 && resultCode == 11) {
            if (viewModel != null) {
                viewModel.refreshCommand.execute();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the first load of drafts. Clearing the item animator makes rows redraw without
        // change animations after a refresh.
        viewModel.requestNetWork();
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public void initViewObservable() {

        // Pull-to-refresh and load-more handling for refreshLayout is handed to
        // CommunityPostHelper, with this fragment as lifecycle owner.
        CommunityPostHelper.resignRefreshView(this, viewModel, binding.refreshLayout);

        viewModel.uiState.openDraftEvent.observe(this, new Observer<DraftBean.DraftListBean>() {
            @Override
            public void onChanged(DraftBean.DraftListBean bean) {
                // Null events and events that arrive while the fragment is detached are ignored,
                // because the Intent needs an activity as its context.
                if (bean == null || getActivity() == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), PublishPostActivity.class);
                intent.putExtra("postTitle", bean.getPostTitle());
                intent.putExtra("gameId", bean.getGameId());
                intent.putExtra("MODE", "MODE_ONLY_IMAGE");
                intent.putExtra(PublishPostSettingActivity.SHOW_RANGE, bean.getShowRange());
                intent.putExtra(PublishPostSettingActivity.PUBLISH_TYPE, bean.getPublishType());
                // The scheduled publish time is sent only when the publish type is 1. For any
                // other type the editor gets no time extra.
                if (bean.getPublishType() == 1) {
                    intent.putExtra(PublishPostSettingActivity.PUBLISH_TIME, bean.getPublishTime());
                }
                // If the forum id is not found in the game config, the plate name and id extras
                // are left out.
                GameConfigResponse.GameForumListBean forum = GameConfigUtils.getGameForumByForumId(bean.getForumId());
                if (forum != null) {
                    intent.putExtra("plate", forum.getName());
                    intent.putExtra("plateId", forum.getId());
                }

                // Topic parsing is best effort. Malformed JSON, or a null parse result reaching
                // the ArrayList copy, throws inside the try and is swallowed, so the editor opens
                // without topics but still gets the extras that follow.
                try {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(bean.getTopicListJson())) {
                        Type type = new TypeToken<List<TopicItemBean>>() {
                        }.getType();
                        List<TopicItemBean> mTopicList = GsonUtils.fromJson(bean.getTopicListJson(), type);
                        bundle.putParcelableArrayList("topic_list_tag", new ArrayList<>(mTopicList));
                        intent.putExtras(bundle);
                    }
                } catch (Exception ignored) {

                }

                intent.putParcelableArrayListExtra("COVER_TAG", bean.getCoverImages());

                // 恢复图片的 AI 标记信息，key 为去掉 Query 的图片 url
                if (bean.getPostContent() != null) {
                    HashMap<String, AiMarkBean> aiMarkMap = new HashMap<>();
                    for (PostDetailResponse.PostDetailBean.PostContentBean item : bean.getPostContent()) {
                        if (item == null) {
                            continue;
                        }
                        // Only entries of content type 2 that carry both a url and an AI rule id
                        // are recorded. If two entries give the same stripped key, the later one
                        // overwrites the earlier.
                        if (item.getContentType() == 2
                                && !TextUtils.isEmpty(item.getUrl())
                                && !TextUtils.isEmpty(item.getAiRuleId())) {
                            aiMarkMap.put(AiMarkDetector.stripUrlQuery(item.getUrl()),
                                    new AiMarkBean(item.getAiRuleId(), item.getAiInfo()));
                        }
                    }
                    // An empty map is not attached, so the editor finds the extra absent rather
                    // than empty.
                    if (!aiMarkMap.isEmpty()) {
                        intent.putExtra("aiMarkUrlMap", aiMarkMap);
                    }
                }

                intent.putExtra("draftId", bean.getId());
                intent.putExtra("postDraftId", bean.getPostDraftId());

                // The newer H5 content is preferred, and the older content is used when it is null
                // or empty. For example, new content "" and old "<p>a</p>" sends "<p>a</p>"
                // through getCanEditHtml.
                intent.putExtra("publishContent", new PublishContentWrapper(RichTextHtmlUtils.getCanEditHtml(TextUtils.isEmpty(bean.getPostNewH5Content()) ? bean.getPostH5Content() : bean.getPostNewH5Content())));
                intent.putExtra("isEditPost", true);

                intent.putExtra(PublishPostSettingActivity.TAG, bean.isCopyright());
                intent.putExtra(PublishPostSettingActivity.AIGC_TAG, bean.isAiContent());
                intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                intent.putExtra("ACTIVITY_DRAFT_ID", bean.getActivityDraftId());
                // Because the editor is started on the host activity, its result arrives in the
                // activity's onActivityResult, not in this fragment's. The request code must stay
                // equal to the 11 checked in activityResult.
                getActivity().startActivityForResult(intent, 11);
            }
        });

        viewModel.uiState.deleteEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String draftId) {
                // An empty draft id ends here without a dialog, so confirmation is only asked for
                // a concrete draft.
                if (getActivity() == null || TextUtils.isEmpty(draftId)) {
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
    public DraftViewModel initViewModel() {
        // ViewModelProviders scopes the view model to this fragment, so it survives configuration
        // changes together with the fragment.
        final ProfileViewModelFactory factory = ProfileViewModelFactory.getInstance(BaseApplication.getInstance());
        DraftViewModel viewModel = ViewModelProviders.of(this, factory).get(DraftViewModel.class);
        return viewModel;
    }
}
