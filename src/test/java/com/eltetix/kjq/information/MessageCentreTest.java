/*
 * Tests the message centre screens using notices added directly to the StubServer state through
 * MessageRoutes.addNotice. setUp resets the server, creates two users, signs the first one in by
 * handing UserCenter a bean carrying a token from the server, and reports an internet network, so
 * every request the screens make arrives as that user. The tests open InformationFragment in a
 * bare FragmentActivity, or open the child list, likes and detail activities, then poll the view
 * tree with await and the helpers. They check either what is shown or, through the live notice
 * maps, what the screen sent back.
 */
package com.eltetix.kjq.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.information.ui.activity.InformationChildActivity;
import com.eltetix.kjq.information.ui.activity.NoticeDetailActivity;
import com.eltetix.kjq.information.ui.activity.ReceivedLikeActivity;
import com.eltetix.kjq.information.ui.fragment.InformationFragment;
import com.eltetix.kjq.information.entity.InformationBundle;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MessageRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * The message centre's screens against the server stand-in's notices: the tab with its unread counts
 * and senders (J09.1), the category lists and a tool's notices (J09.2), a notice's detail with its appeal (J09.3) and the
 * likes-received screen (J09.4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageCentreTest {
    private StubServer server;
    private Application app;
    private State.User user;
    /**
     * other sends the comment and like notices, while user is signed in and receives them.
     */
    private State.User other;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.state.reset();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        user = server.state.userForMobile("13800000901");
        other = server.state.userForMobile("13800000902");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // openSession returns the token the server will accept on user's requests, so the screens
        // load user's notices.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Unlike the video test's version, idle runs only the tasks already due on the main looper and
     * never moves its clock, so delayed posts stay queued.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Collects, depth first, the text of every TextView whose own visibility is VISIBLE; a
     * parent's visibility is not checked.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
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
     * Returns the first TextView, depth first, whose text equals the given string exactly, whether
     * or not it is visible, or null when there is none.
     */
    private static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, such as styled text, without converting
        // it to a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the first RecyclerView depth first; it returns null until the list is inflated, which
     * is why the awaits check for null before counting children.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void messageTabShowsUnreadCountsAndSenders() throws Exception {
        MessageRoutes.addNotice(server.state, user, "comment", "评论了你的帖子", "第一条", other, null, null);
        MessageRoutes.addNotice(server.state, user, "comment", "评论了你的帖子", "第二条", other, null, null);
        // The help notice has no sending user, so a sender name is put on its row; the tab should
        // show that name and the count 2 for the two unread comments.
        MessageRoutes.addNotice(server.state, user, "help", "帖子被删除", "你的帖子违规", null, "7", "3").put("senderName", "社区小助手");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow attaches the fragment at once, so its loading has started before the await
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InformationFragment()).commitNow();

        View root = host.getWindow().getDecorView();
        await(() -> texts(root).contains("社区小助手"));
        // The whole text list is the failure message, so a failed check shows what was on screen.
        assertTrue(texts(root).toString(), texts(root).contains("2"));
    }

    @Test
    public void repliesListShowsTheUsersReplies() throws Exception {
        MessageRoutes.addNotice(server.state, user, "comment", "评论了你的帖子", "写得真好", other, null, null);
        // Type 1 opens the comments-and-replies list, whose page title is checked below.
        Intent intent = new Intent(app, InformationChildActivity.class).putExtra(InformationChildActivity.INFORMATION_TYPE, 1);
        InformationChildActivity activity = Robolectric.buildActivity(InformationChildActivity.class, intent).setup().visible().get();

        View root = activity.findViewById(R.id.fragment_contain);
        await(() -> list(root) != null && list(root).getChildCount() > 0);
        List<String> shown = texts(root);
        assertEquals("评论和回复", ((TextView) activity.findViewById(R.id.page_title)).getText().toString());
        assertTrue(shown.toString(), shown.contains("写得真好"));
    }

    @Test
    public void leavingAListMarksTheSeenNoticesRead() throws Exception {
        // The returned map is the stored row itself, so changes the server makes to readState can
        // be watched here.
        Map<String, Object> notice = MessageRoutes.addNotice(server.state, user, "comment", "评论了你的帖子", "看过了", other, null, null);
        Intent intent = new Intent(app, InformationChildActivity.class).putExtra(InformationChildActivity.INFORMATION_TYPE, 1);
        InformationChildActivity activity = Robolectric.buildActivity(InformationChildActivity.class, intent).setup().visible().get();
        await(() -> texts(activity.getWindow().getDecorView()).contains("看过了"));

        // Finishing the screen is what should send the read report; await's idling runs the
        // lifecycle calls that follow.
        activity.finish();
        // Comparing from the Integer side means a readState that is still missing just keeps the
        // loop polling instead of throwing.
        await(() -> Integer.valueOf(0).equals(notice.get("readState")));
    }

    @Test
    public void toolNoticesShowTitleAndContent() throws Exception {
        Map<String, Object> notice = MessageRoutes.addNotice(server.state, user, "tool", "版本更新", "新版本已上线", null, "9", "2");
        // The bundle carries the same two ids the notice was added with, so the list asks for that
        // tool's notices.
        Intent intent = new Intent(app, InformationChildActivity.class).putExtra(InformationChildActivity.INFORMATION_TYPE, 5)
                .putExtra("INFORMATION_BUNDLE", new InformationBundle("9", "2", true));
        InformationChildActivity activity = Robolectric.buildActivity(InformationChildActivity.class, intent).setup().visible().get();

        View root = activity.findViewById(R.id.fragment_contain);
        await(() -> texts(root).contains("新版本已上线"));
        assertTrue(texts(root).toString(), texts(root).contains("版本更新"));
        // once laid out, the time lies below the content, not over it
        View time = FeedTestSupport.findText(root, (String) notice.get("showTime"));
        View content = FeedTestSupport.findText(root, "新版本已上线");
        // Views report 0 for top and bottom until they are laid out, so the check waits for a real
        // height first.
        await(() -> content.getHeight() > 0);
        // Equal values pass, so the time may begin exactly where the content ends.
        assertTrue(time.getTop() + " < " + content.getBottom(), time.getTop() >= content.getBottom());
    }

    @Test
    public void likesScreenListsTheLikes() throws Exception {
        MessageRoutes.addNotice(server.state, user, "like", "赞了你的帖子", "我的帖子", other, null, null);
        // No extras are needed: the likes screen loads the signed-in user's likes.
        ReceivedLikeActivity activity = Robolectric.buildActivity(ReceivedLikeActivity.class).setup().visible().get();

        View root = activity.getWindow().getDecorView();
        await(() -> list(root) != null && list(root).getChildCount() > 0);
        assertTrue(texts(root).toString(), texts(root).contains("我的帖子"));
    }

    @Test
    public void noticeDetailShowsTheNoticeAndTakesAnAppeal() throws Exception {
        Map<String, Object> notice = MessageRoutes.addNotice(server.state, user, "help", "帖子被删除", "你的帖子违规", null, "7", "3");
        Intent intent = new Intent(app, NoticeDetailActivity.class).putExtra(NoticeDetailActivity.NOTICE_ID, (String) notice.get("id"));
        NoticeDetailActivity activity = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().visible().get();

        View root = activity.getWindow().getDecorView();
        await(() -> texts(root).contains("你的帖子违规"));
        assertTrue(texts(root).contains("帖子被删除"));

        // withText returns null when the label is absent, and the click would then fail with a
        // NullPointerException rather than an assertion.
        withText(root, "申诉").performClick();
        // The dialog is built only after the tap, so both the dialog and its edit field are waited
        // for.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("误删了");
        dialog.findViewById(R.id.submit).performClick();
        // The server sets hasAppealed when the appeal arrives; comparing from the TRUE side
        // tolerates the key still being absent.
        await(() -> Boolean.TRUE.equals(notice.get("hasAppealed")));
        assertEquals("误删了", notice.get("appealReason"));
    }

    @Test
    public void aNoticeWithoutALinkTypeStillOffersTheAppeal() throws Exception {
        Map<String, Object> notice = MessageRoutes.addNotice(server.state, user, "help", "帖子被删除", "你的帖子违规", null, "7", "3");
        // Removing the key means the served notice has no link type at all, and the detail screen
        // must still offer the appeal.
        notice.remove("linkType");
        Intent intent = new Intent(app, NoticeDetailActivity.class).putExtra(NoticeDetailActivity.NOTICE_ID, (String) notice.get("id"));
        View root = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        await(() -> texts(root).contains("你的帖子违规"));
        assertTrue(texts(root).toString(), texts(root).contains("申诉"));
    }
}
