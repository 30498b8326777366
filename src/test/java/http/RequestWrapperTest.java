/*
 * Feeds observables to RequestWrapper.request with a recorder callback that turns each call into a
 * string in calls. awaitCalls pumps the main looper until enough entries have arrived, and each
 * test compares the whole list, so the order and number of onSuccess, onFail and onComplete calls
 * are checked too.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.utils.SPUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.ForumApiService;

/**
 * The HTTP client (J02.1), callback style of request: what each kind of answer turns into.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RequestWrapperTest {
    /**
     * Filled by the recorder's callbacks and cleared between requests within a test; entries such
     * as "success 1" or "fail 220 …" are what the tests compare.
     */
    private final List<String> calls = new ArrayList<>();
    private ForumApiService api;

    @Before
    public void setUp() {
        // Starts the server and empties its state, so no user is logged in and requests go out as
        // a guest.
        StubServer.start().state.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        api = ApiClient.getInstance().create(ForumApiService.class);
    }

    private <T> RequestWrapper.Callback<T> recorder() {
        return new RequestWrapper.Callback<T>() {
            @Override
            public void onSuccess(T data) {
                // A UserCenterEntity is reduced to its humanHelpEnterState, so a decoded entity
                // with state 1 records "success 1".
                calls.add("success " + (data instanceof UserCenterEntity ? ((UserCenterEntity) data).getHumanHelpEnterState() : data));
            }

            @Override
            public void onFail(RequestWrapper.FailReason reason) {
                calls.add("fail " + reason.code + " " + reason.msg);
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        };
    }

    /**
     * Waits up to 10 seconds without throwing; if fewer calls arrived, the assertEquals that
     * follows reports the actual list.
     */
    private void awaitCalls(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (calls.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void answerOfCode200GivesTheData() throws Exception {
        RequestWrapper.request(api.userCenterInit(), recorder());
        awaitCalls(2);
        assertEquals(List.of("success 1", "complete"), calls);
    }

    @Test
    public void otherCodesAndFailuresGiveTheReason() throws Exception {
        // a guest asking for a logged-in user's list
        RequestWrapper.request(api.blockList(), recorder());
        awaitCalls(2);
        assertEquals(List.of("fail 220 登录已失效，请重新登录", "complete"), calls);

        calls.clear();
        // An error observable with no server behind it: a SocketTimeoutException is reported as
        // code 1006 with its message, followed by onComplete.
        RequestWrapper.request(Observable.<com.eltetix.basiclib.http.TimeBasicResponse<Object>>error(new SocketTimeoutException()), recorder());
        awaitCalls(2);
        assertEquals(List.of("fail 1006 连接超时", "complete"), calls);
    }

    @Test
    public void guestGettingCode220IsNotSentAnywhere() throws Exception {
        RequestWrapper.request(api.blockList(), recorder());
        awaitCalls(2);
        // No activity is started for a guest's 220 answer, unlike a logged-in user whose session
        // ended, as CommunityRepositoryTest shows.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
