package com.eltetix.kjq.profile.ui.fragment;

import static com.eltetix.kjq.profile.P08Screens.await;
import static com.eltetix.kjq.profile.P08Screens.shows;

import android.content.Intent;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.P08Screens;
import com.eltetix.kjq.profile.ui.activity.ContainHeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.P05Routes;
import stubserver.State;

/**
 * A user's homepage (J08.2): ContainHeadActivity shows another user's header and posts from the
 * server stand-in; the follow button makes the signed-in user follow them there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileHomepageFragmentTest {

    @Test
    public void homepageShowsUserAndFollows() throws Exception {
        State.User user = P08Screens.signIn("13800000095");
        State.User other = P08Screens.server.state.userForMobile("13800000096");
        P05Routes.addPost(P08Screens.server.state, other, "主页上的帖子", "<p>正文</p>", 1);

        ContainHeadActivity activity = P08Screens.open(ContainHeadActivity.class, new Intent().putExtra("userId", other.userId));
        await(() -> shows(activity, other.userName) && shows(activity, "主页上的帖子"));

        activity.findViewById(R.id.follow_btn).performClick();
        await(() -> !P08Screens.server.state.where("follows", "userId", user.userId).isEmpty());
    }
}
