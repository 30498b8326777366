package com.eltetix.kjq.profile.ui.fragment;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static com.eltetix.kjq.profile.ProfileScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.eltetix.basiclib.base.AppManager;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;
import com.eltetix.kjq.profile.ui.activity.ProfileChildActivity;
import com.eltetix.kjq.profile.ui.activity.RoleSetActivity;
import com.eltetix.kjq.userlogin.ui.activity.LoginActivity;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GrowthRoutes;
import stubserver.QrRoutes;
import stubserver.State;
import stubserver.VersionWidgetRoutes;

/**
 * The "mine" tab (J08.1): ProfileFragment, as the main screen adds it, shows the signed-in user
 * from the server stand-in's user/mineV2 answer (with the user's gold) and lists the entries; "我的帖子" opens the user's
 * posts and the creator entry shows its GIF icon; the role card shows the user's default role; the game-centre entry opens the game centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * The login outlives the test in UserCenter's memory; the next test's app start (AppApplication, PushImp.bindTag)
     * would send it to the emptied server, get 220 and log that test's user out.
     */
    @After
    public void signOut() {
        UserCenter.getInstance().setLoginResponse(new UserDataBean());
    }

    private static AppCompatActivity minePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileFragment()).commitNow();
        return host;
    }

    private static ImageView entryIcon(ViewGroup entries, String name) {
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            if (name.contentEquals(((TextView) entry.findViewById(R.id.text)).getText())) {
                return entry.findViewById(R.id.icon);
            }
        }
        throw new AssertionError("no entry " + name);
    }

    @Test
    public void minePageShowsUserAndOpensMyPosts() throws Exception {
        State.User user = ProfileScreens.signIn("13800000094");
        user.signature = "今天也要加油";
        GrowthRoutes.addGoldLog(ProfileScreens.server.state, user.userId, 2468, "签到", null);
        AppCompatActivity host = minePage();
        // 我的金币 from the same answer, before any gold page has been opened
        await(() -> shows(host, user.userName) && shows(host, "今天也要加油") && shows(host, "2468"));
        // the creator entry's icon, marked as a GIF, is loaded as one
        ImageView creatorIcon = entryIcon(host.findViewById(R.id.service_view), "创作者认证");
        await(() -> creatorIcon.getDrawable() instanceof GifDrawable);

        // one set of entries: the service grid's
        assertEquals(1, count(host.getWindow().getDecorView(), "我的帖子"));
        ProfileScreens.click(host, "我的帖子");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfileChildActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("searchType", 0));
    }

    /** The head badge shows while the server holds an unseen head point; tapping the avatar clears it there. */
    @Test
    public void headBadgeIsClearedOnTap() throws Exception {
        State.User user = ProfileScreens.signIn("13800000094");
        Map<String, Object> points = new HashMap<>();
        points.put("11", 1);
        ProfileScreens.server.state.table("points").put(user.userId, points);
        AppCompatActivity host = minePage();
        View badge = host.findViewById(R.id.badge);
        await(() -> badge.getVisibility() == View.VISIBLE);

        host.findViewById(R.id.avatar).performClick();
        await(() -> badge.getVisibility() == View.GONE);
        assertFalse(points.containsKey("11"));
    }

    /** Of two bound roles of a game, the card shows the default one (user/role/findUserDefaultRole). */
    @Test
    public void roleCardShowsTheDefaultRole() throws Exception {
        State.User user = ProfileScreens.signIn("13800000094");
        for (String name : new String[]{"旅人甲", "旅人乙"}) {
            // as user/role/bindUserRole keeps a bound role: the first of a game is the default
            Map<String, Object> role = new HashMap<>();
            role.put("userId", user.userId);
            role.put("gameId", 2);
            role.put("roleId", "1000" + name.length());
            role.put("roleName", name);
            role.put("serverName", "官服");
            role.put("isDefault", name.equals("旅人甲"));
            ProfileScreens.server.state.table(QrRoutes.ROLES).put(name, role);
        }
        AppCompatActivity host = minePage();
        await(() -> shows(host, "旅人甲") && shows(host, "官服"));
        assertFalse(shows(host, "旅人乙"));
    }

    /** A user without a role gets the bind hint instead of a card; "去绑定" opens the role settings. */
    @Test
    public void withoutRoleTheCardLeadsToRoleSettings() throws Exception {
        ProfileScreens.signIn("13800000094");
        AppCompatActivity host = minePage();
        await(() -> shows(host, "去绑定"));

        ProfileScreens.click(host, "去绑定");
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(RoleSetActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed out, the role card asks to log in, and tapping it opens the login. */
    @Test
    public void signedOutTheCardLeadsToLogin() throws Exception {
        ProfileScreens.signIn("13800000094");
        UserCenter.getInstance().setLoginResponse(new UserDataBean());
        AppCompatActivity host = minePage();
        AppManager.getAppManager().addActivity(host);
        await(() -> shows(host, "登录后查看游戏角色"));

        ProfileScreens.click(host, "登录后查看游戏角色");
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        AppManager.getAppManager().removeActivity(host);
    }

    /** The game-centre entry the operator switched on (user/center/init) opens the game centre through the app's router. */
    @Test
    public void gameCentreEntryOpensTheGameCentre() throws Exception {
        ProfileScreens.signIn("13800000094");
        Map<String, Object> game2 = new HashMap<>();
        game2.put("gameName", "星穹彼岸");
        Map<String, Object> info = new HashMap<>();
        info.put("game2CenterInfo", game2);
        Map<String, Object> config = new HashMap<>();
        config.put("gameEnterState", 1);
        config.put("gameEnterInfo", info);
        ProfileScreens.server.state.table(VersionWidgetRoutes.USER_CENTER).put("config", config);
        AppCompatActivity host = minePage();
        await(() -> shows(host, "游戏中心"));

        ProfileScreens.click(host, "游戏中心");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.widget.TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.zs_name);
        assertEquals("星穹彼岸", name.getText().toString());
    }

    private static int count(View view, String text) {
        int n = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }
}
