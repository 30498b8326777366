/*
 * Robolectric tests of the drafts box, built on PublishTestBase, which supplies the server, the
 * signed-in user and the await and shows helpers. The first test seeds one server draft, waits for
 * it on DraftActivity and taps its row to check the editor intent. It then long-presses the same
 * row and confirms the dialog, and the draft must disappear from the server and from the list. The
 * second test writes two video drafts 40 days apart through SPUtils and checks that
 * DraftVideoViewModel lists the newer one first.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.profile.ui.viewmodel.DraftVideoViewModel;
import com.eltetix.kjq.trend.entity.VideoDraft;
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity;
import com.eltetix.kjq.trend.ui.activity.PublishTestBase;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostVideoViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DraftVideoItemViewModel;

/** The drafts box (J06.6): the user's server drafts are listed, one reopens in the editor, one is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DraftActivityTest extends PublishTestBase {

    /**
     * Seeds one drafts row for the base class's user, keyed by a fresh id from the server state;
     * editTime is stored as a millisecond string.
     */
    private Map<String, Object> draft(String title) {
        Map<String, Object> draft = new HashMap<>();
        draft.put("id", server.state.nextId());
        draft.put("userId", user.userId);
        draft.put("postTitle", title);
        draft.put("postType", 1);
        draft.put("postH5Content", "<p>" + title + "的正文</p>");
        draft.put("gameId", 2);
        draft.put("forumId", 23);
        draft.put("editTime", String.valueOf(System.currentTimeMillis()));
        server.state.table("drafts").put((String) draft.get("id"), draft);
        return draft;
    }

    @Test
    public void listsReopensAndDeletesDrafts() throws Exception {
        Map<String, Object> kept = draft("没写完的攻略");
        DraftActivity activity = Robolectric.buildActivity(DraftActivity.class).setup().visible().get();
        await(() -> shows(activity, "没写完的攻略"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The draft sits at position 1, not 0; the activity was made visible so the list is laid
        // out and this lookup finds the row.
        View row = list.getLayoutManager().findViewByPosition(1);
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), opened.getComponent().getClassName());
        // draftId must equal the seeded row's id.
        assertEquals(kept.get("id"), opened.getStringExtra("draftId"));
        assertEquals("没写完的攻略", opened.getStringExtra("postTitle"));

        // A long press on the same row opens the delete confirmation, which getLatestDialog picks
        // up.
        row.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        // The delete is checked on the server and then in the list, each awaited because both
        // happen asynchronously.
        await(() -> server.state.table("drafts").isEmpty());
        await(() -> !shows(activity, "没写完的攻略"));
    }

    /** Video drafts kept on the device list newest first, also when their edit times lie 40 days apart. */
    @Test
    public void videoDraftsListNewestFirst() {
        // Edit times are now and now minus 40 days; 40 days is 3,456,000,000 ms, more than
        // Integer.MAX_VALUE, so the ordering is checked on a gap an int cannot hold.
        long now = System.currentTimeMillis();
        // One day is 86,400,000 ms, computed in long from the 24L factor onward.
        long day = 24L * 60 * 60 * 1000;
        // The older draft is stored first, so newest-first order shows up only if the view model
        // sorts.
        SPUtils.putDataList(BaseApplication.getInstance(), PublishPostVideoViewModel.getVideoDraftKey(), Arrays.asList(
                new VideoDraft(null, "[]", "v1", "", "旧视频", false, false, 2, 23, null, 0, null, 0, null, null, null, now - 40 * day),
                new VideoDraft(null, "[]", "v2", "", "新视频", false, false, 2, 23, null, 0, null, 0, null, null, null, now)));
        DraftVideoViewModel viewModel = new DraftVideoViewModel(BaseApplication.getInstance(), ProfileRepository.getInstance());
        // The items are read as soon as requestNetWork returns.
        viewModel.requestNetWork();
        // The drafts are read at indexes 1 and 2; index 0 is never cast to a draft row.
        assertEquals("新视频", ((DraftVideoItemViewModel) viewModel.items.get(1)).title.get());
        assertEquals("旧视频", ((DraftVideoItemViewModel) viewModel.items.get(2)).title.get());
    }
}
