/*
 * Runs the vote calls of ForumApiService, created by ApiClient, against the stub server and blocks
 * on each Observable. Setup resets the server state, makes an author and a voter, and opens a
 * session for the voter. It also adds a post with a vote activity that allows three votes, and
 * puts the voter's token into the request headers. The test reads the activity info, spends two
 * votes and reads again. It then tries two more votes and checks that the server kept only the
 * first two.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.librarycommon.entity.CollectActivityEntity;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;

/**
 * J05.6: the vote bar of a post taking part in an activity, through the app's ApiClient and
 * ForumApiService against the server stand-in: what the bar shows, a vote, and a vote beyond the
 * user's share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PostActivityVoteTest {
    private StubServer server;
    private State.User voter;
    private String postId;

    @Before
    public void setUp() {
        // what AppApplication does at start; the header build reads the channel from MMKV
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server = StubServer.start();
        server.state.reset();
        State.User author = server.state.userForMobile("13800000001");
        voter = server.state.userForMobile("13800000002");
        String token = server.state.openSession(voter);
        postId = (String) PostRoutes.addPost(server.state, author, "参赛作品", "<p>作品</p>", 2).get("id");
        PostRoutes.addVoteActivity(server.state, postId, "创作大赛", 3);
        // The headers carry the voter's session token, so the calls below are made with the
        // voter's session.
        NetworkHeaders.updateHttpHeader(RuntimeEnvironment.getApplication(), token);
    }

    /**
     * blockingFirst waits for the first emission and rethrows an error, so a failed call fails the
     * test at this point.
     */
    private static <T> T await(Observable<T> observable) {
        return observable.blockingFirst();
    }

    @Test
    public void theBarShowsTheUsersVotesAndAVoteBeyondTheShareIsRefused() {
        ForumApiService repository = ApiClient.getInstance().create(ForumApiService.class);

        // The voter has used none of the three votes yet, so the rest is 3 and the user's count is
        // 0.
        TimeBasicResponse<CollectActivityEntity> before = await(repository.findActivityInfo(postId, voter.userId, 1));
        assertTrue(before.isSuccess());
        assertTrue(before.getData().isShowVoteEntrance());
        assertFalse(before.getData().isEnd());
        assertEquals(3, before.getData().getRestVoteNum());
        assertEquals(0, before.getData().getUserVote());

        // Spending 2 of the 3 votes leaves a rest of 1 and a total of 2. The total comes back as
        // the string "2".
        assertTrue(await(repository.activityVote(postId, voter.userId, 2)).isSuccess());

        CollectActivityEntity after = await(repository.findActivityInfo(postId, voter.userId, 1)).getData();
        assertEquals(2, after.getUserVote());
        assertEquals("2", after.getCountVote());
        assertEquals(1, after.getRestVoteNum());

        // Another 2 votes exceed the single vote left, so the call must report failure. The raw
        // type is used because only isSuccess is read.
        TimeBasicResponse refused = await(repository.activityVote(postId, voter.userId, 2));
        assertFalse(refused.isSuccess());
        // Sums voteNum over the server's stored vote rows for the post. A total of 2 shows the
        // refused vote wrote nothing.
        int recorded = 0;
        for (Map<String, Object> vote : server.state.where("activityVotes", "postId", postId)) {
            recorded += (Integer) vote.get("voteNum");
        }
        assertEquals(2, recorded);
    }
}
