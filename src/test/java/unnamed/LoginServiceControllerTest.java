/*
 * Checks with Robolectric that the login service controller binds a service when a user with an id
 * and a token is logged in. It also checks that the service is unbound once the login is replaced
 * by an empty one and the bind-update event is sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login service (J02.4) stays bound while a user is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginServiceControllerTest {

    @Test
    public void serviceFollowsTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        UserDataBean bean = new UserDataBean();
        bean.setUserId("20001");
        bean.setToken("t-20001");
        UserCenter.getInstance().setLoginResponse(bean);

        // Getting the instance is all it takes to bind: with a logged-in user, exactly one service
        // connection is open right after.
        LoginServiceController.getInstance(app);
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // An empty bean stands in for logging out. The count is read only after the
        // BIND_SERVICE_UPDATE message is sent and the main looper is idled.
        UserCenter.getInstance().setLoginResponse(new UserDataBean());
        Messenger.getDefault().send(true, EventKeys.BIND_SERVICE_UPDATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }
}
