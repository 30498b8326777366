/*
 * Sets up a reader who follows an author on the server, lets the author post so the reader's
 * follow-tab red point is 1, then reports entering tab 1 through CommunityRepository.enterTab.
 * Afterwards the red point must be 0, and a further post by the author must raise it to 1 again,
 * so entering the tab clears only what was there before.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MessageRoutes;
import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * Entering the follow ("dynamic") tab, as the main screen reports it (user/notice/enterTab),
 * clears that tab's red point on the server until a followed user posts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EnterTabTest {

    @Test
    public void enteringTheFollowTabClearsItsRedPoint() throws Exception {
        StubServer server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        // The reader is logged into the app with a live session token, so enterTab is counted for
        // this user.
        State.User reader = server.state.userForMobile("13800000091");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(reader.userId);
        bean.setToken(server.state.openSession(reader));
        UserCenter.getInstance().setLoginResponse(bean);

        State.User author = server.state.userForMobile("13800000092");
        Map<String, Object> follow = new HashMap<>();
        // The follow row is written straight into the server's follows table, keyed by a fresh id,
        // linking reader to author.
        follow.put("id", server.state.nextId());
        follow.put("userId", reader.userId);
        follow.put("followUserId", author.userId);
        server.state.table("follows").put((String) follow.get("id"), follow);
        PostRoutes.addPost(server.state, author, "新帖", "<p>内容</p>", 1);
        // MessageRoutes.dynamicRedPoint computes the reader's red point directly from server
        // state, without a request.
        assertEquals(1, MessageRoutes.dynamicRedPoint(server.state, reader));

        AtomicReference<TimeBasicResponse> answer = new AtomicReference<>();
        // Tab 1 is the follow tab whose red point this test tracks.
        CommunityRepository.getInstance().enterTab(1).subscribe(answer::set);
        CommunityRepositoryTest.await(() -> answer.get() != null);
        assertTrue(answer.get().isSuccess());
        assertEquals(0, MessageRoutes.dynamicRedPoint(server.state, reader));

        PostRoutes.addPost(server.state, author, "又一帖", "<p>内容</p>", 1);
        // A new post after the tab was entered sets the red point to 1 again.
        assertEquals(1, MessageRoutes.dynamicRedPoint(server.state, reader));
    }
}
