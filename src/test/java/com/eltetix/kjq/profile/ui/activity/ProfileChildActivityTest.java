/*
 * Checks ProfileChildActivity's lists against rows seeded into StubServer state; the searchType
 * extra picks the list, with 1 for posts, 2 for collections and 3 for comments as these tests use
 * it. setUp signs in a new user with a server session and marks the network as online. open builds
 * and shows the activity with that extra. await polls the main looper until shows finds the
 * expected text in a visible TextView of the window. The cleaned-collect test also confirms the
 * cancel dialog, then waits for the collects table to empty and for the placeholder to disappear.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * My posts, comments and collections (J08.3): ProfileChildActivity lists what the server stand-in
 * holds for the signed-in user; a collected post that was cleaned up shows as a placeholder whose
 * more button drops the collect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileChildActivityTest {
    private StubServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000082");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The session token ties the app's requests to this user, so the lists are loaded for this
        // user.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // Marks the active network as having internet so the app's connectivity check lets
        // requests through.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Checks done every 10 ms and idles the main looper between checks so posted UI work runs; it
     * throws AssertionError after 10 seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Collects the text of every shown TextView in the subtree, depth first. isShown is false for
     * a view that is hidden itself or sits under a hidden parent, so such rows add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Matches by substring, so any shown text that contains the argument counts, for example a
     * longer line that includes a title.
     */
    private static boolean shows(ProfileChildActivity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private ProfileChildActivity open(int searchType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileChildActivity.class);
        intent.putExtra("searchType", searchType);
        // setup drives the activity through create, start and resume, and visible attaches its
        // window, which TextViews need before isShown can return true.
        return Robolectric.buildActivity(ProfileChildActivity.class, intent).setup().visible().get();
    }

    /** A post of the user as the publisher stores it; status 0 is a post in good standing. */
    private Map<String, Object> post(String title, int status) {
        // postStatus is overwritten after the route adds the post; the cleaned-collect test passes
        // 2 to get a cleaned post.
        Map<String, Object> post = PostRoutes.addPost(server.state, user, title, "<p>" + title + "的正文</p>", 1);
        post.put("postStatus", status);
        return post;
    }

    @Test
    public void myPostsAndCommentsAreListed() throws Exception {
        // The user's own post should appear in list 1; the comment goes under another author's
        // post and should appear in list 3.
        PostRoutes.addPost(server.state, user, "第一次发帖", "<p>第一次发帖的正文</p>", 2);
        State.User author = server.state.userForMobile("13800000081");
        PostRoutes.addComment(server.state, PostRoutes.addPost(server.state, author, "攻略合集", "<p>合集</p>", 2), user, "写得真好");

        ProfileChildActivity posts = open(1);
        await(() -> shows(posts, "第一次发帖"));
        // A post with the default status must not be shown as the cleaned placeholder.
        assertFalse(shows(posts, "该内容已被清理"));

        // the comment was written by the user, under another user's post
        ProfileChildActivity comments = open(3);
        await(() -> shows(comments, "写得真好"));
        // The comment row has to show the user's name, the 评论了帖子 label and the title of the post
        // that was commented on.
        assertTrue(shows(comments, user.userName) && shows(comments, "评论了帖子") && shows(comments, "攻略合集"));
    }

    @Test
    public void cleanedCollectCanBeDropped() throws Exception {
        // Status 2 makes the collected post show up as the placeholder row instead of a normal
        // card.
        Map<String, Object> cleaned = post("已被清理的帖子", 2);
        Map<String, Object> collect = new HashMap<>();
        collect.put("id", server.state.nextId());
        collect.put("userId", user.userId);
        collect.put("postId", cleaned.get("id"));
        collect.put("createTime", System.currentTimeMillis());
        server.state.table("collects").put((String) collect.get("id"), collect);

        ProfileChildActivity activity = open(2);
        await(() -> shows(activity, "该内容已被清理"));
        // the more button of the placeholder row opens the cancel-collect question
        activity.findViewById(R.id.clean_more).performClick();
        // The cancel question is the latest dialog, and its positive button confirms dropping the
        // collect.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the server to remove the collect first, and then for the list to refresh
        // without the placeholder.
        await(() -> server.state.table("collects").isEmpty());
        await(() -> !shows(activity, "该内容已被清理"));
    }
}
