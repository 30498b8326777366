/*
 * Drives another user's homepage, ContainHeadActivity opened with that user's id, against the test
 * server. Each test signs one user in, seeds the server's tables, opens the page and polls with
 * ProfileScreens.await until the screen or a table changes. Menu actions start from the more icon,
 * found by its drawable resource, and continue in the dialog that ShadowDialog.getLatestDialog
 * returns at that moment. The result is then checked in the server's rows, such as follows, blacks
 * or mutes.
 */
package com.eltetix.kjq.profile.ui.fragment;

import static com.eltetix.kjq.profile.ProfileScreens.await;
import static com.eltetix.kjq.profile.ProfileScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.ProfileScreens;
import com.eltetix.kjq.profile.ui.activity.ContainHeadActivity;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PostRoutes;
import stubserver.QrRoutes;
import stubserver.StartupLoginRoutes;
import stubserver.State;

/**
 * A user's homepage (J08.2): ContainHeadActivity shows another user's header and posts from the
 * server stand-in; the follow button makes the signed-in user follow them there; blacking from the
 * more menu is stored there and can be lifted from the page; the role cards are the ones the user
 * chose to show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProfileHomepageFragmentTest {

    @Test
    public void homepageShowsUserAndFollows() throws Exception {
        // The signed-in user is the one who acts; the other user, looked up or created by mobile
        // number, owns the page being viewed.
        State.User user = ProfileScreens.signIn("13800000095");
        State.User other = ProfileScreens.server.state.userForMobile("13800000096");
        PostRoutes.addPost(ProfileScreens.server.state, other, "主页上的帖子", "<p>正文</p>", 1);

        // The page is chosen only by the userId extra, so the header and posts shown must come
        // from the server's data for that id.
        ContainHeadActivity activity = ProfileScreens.open(ContainHeadActivity.class, new Intent().putExtra("userId", other.userId));
        await(() -> shows(activity, other.userName) && shows(activity, "主页上的帖子"));
        // the IP region and the signature stack (the UID line between them is hidden here)
        assertTrue(activity.findViewById(R.id.ip).getBottom() <= activity.findViewById(R.id.tvDsec).getTop());

        // Success is read from the server, not the button: the wait ends once a follows row has
        // the signed-in user's id as userId.
        activity.findViewById(R.id.follow_btn).performClick();
        await(() -> !ProfileScreens.server.state.where("follows", "userId", user.userId).isEmpty());
    }

    /**
     * Depth-first search for the first ImageView whose drawable Robolectric records as made from
     * the given resource id, used to reach icons that the tests find by their image; it returns
     * null when nothing in the tree matches.
     */
    private static View withDrawable(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withDrawable(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Blacking from the more menu, once confirmed, is stored and noticed on the page; its link lifts it. */
    @Test
    public void blackIsStoredAndLifted() throws Exception {
        State.User user = ProfileScreens.signIn("13800000095");
        State.User other = ProfileScreens.server.state.userForMobile("13800000096");
        ContainHeadActivity activity = ProfileScreens.open(ContainHeadActivity.class, new Intent().putExtra("userId", other.userId));
        await(() -> shows(activity, other.userName));

        // The more icon raises a menu dialog whose black option is then tapped; that tap raises a
        // confirm dialog, which is then the latest dialog, and the confirm text is clicked inside
        // its window.
        withDrawable(activity.getWindow().getDecorView(), R.drawable.icon_more_black).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_black).performClick();
        ProfileScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sure_black_user));
        await(() -> !ProfileScreens.server.state.where("blacks", "userId", user.userId).isEmpty());
        // The lift link's text comes from the app's string resources, so the check follows
        // whatever the resource says.
        String lift = activity.getString(R.string.black_remove);
        await(() -> shows(activity, lift));
        // the notice shows below the user's header, not over its banner
        int[] notice = new int[2];
        int[] header = new int[2];
        activity.findViewById(R.id.rl_black).getLocationInWindow(notice);
        activity.findViewById(R.id.information).getLocationInWindow(header);
        // Both positions are in window coordinates, so the notice's top must be at or below the
        // header's top plus its height, which is the header's bottom edge.
        assertTrue(notice[1] >= header[1] + activity.findViewById(R.id.information).getHeight());

        // Lifting must both delete the blacks row on the server and remove the link text from the
        // page; the two are awaited separately.
        ProfileScreens.click(activity, lift);
        await(() -> ProfileScreens.server.state.where("blacks", "userId", user.userId).isEmpty());
        await(() -> !shows(activity, lift));
    }

    /** An admin of game 2 mutes the user from the more menu: the reason, duration and forum tapped are stored. */
    @Test
    public void adminMutesTheUser() throws Exception {
        State.User user = ProfileScreens.signIn("13800000095");
        // Admin rights are set on both sides: on the server's user record and in the local login
        // bean, whose game range "2" matches the game whose mute is asserted below.
        user.isAdmin = true;
        UserDataBean bean = UserCenter.getInstance().getLoginResponse();
        bean.setAdmin(true);
        bean.setGameRange("2");
        UserCenter.getInstance().setLoginResponse(bean);
        // A JSON round trip through Gson turns the server's game objects into GameConfigResponse
        // instances, which are then stored under Constants.HAVE_GAME_CONFIG before the page opens.
        List<GameConfigResponse> games = new Gson().fromJson(new Gson().toJson(StartupLoginRoutes.games(ProfileScreens.server.state)),
                new TypeToken<List<GameConfigResponse>>() { }.getType());
        SPUtils.putDataList(RuntimeEnvironment.getApplication(), Constants.HAVE_GAME_CONFIG, games);
        State.User other = ProfileScreens.server.state.userForMobile("13800000096");
        ContainHeadActivity activity = ProfileScreens.open(ContainHeadActivity.class, new Intent().putExtra("userId", other.userId));
        await(() -> shows(activity, other.userName));

        withDrawable(activity.getWindow().getDecorView(), R.drawable.icon_more_black).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ban).performClick();
        // The mute form is ready once its channel list exists and shows the game name that appears
        // in the server's game data.
        await(() -> activity.findViewById(R.id.rv_ban_user_channel) != null && shows(activity, "星穹彼岸"));
        activity.findViewById(R.id.rb2).performClick();
        activity.findViewById(R.id.ban_duration_12_hour).performClick();
        ProfileScreens.click(activity.findViewById(R.id.rv_ban_user_channel), "星穹彼岸");
        activity.findViewById(R.id.tv_submit).performClick();
        // The mute row is found by the muteUserId of the page's user; the assertions that follow
        // tie the taps to the stored codes: the tapped forum to gameIds [2], the 12-hour choice to
        // durationType 2 and the rb2 reason to cause 5.
        await(() -> !ProfileScreens.server.state.where("mutes", "muteUserId", other.userId).isEmpty());
        Map<String, Object> mute = ProfileScreens.server.state.where("mutes", "muteUserId", other.userId).get(0);
        assertEquals(Arrays.asList(2), mute.get("gameIds"));
        assertEquals(2, mute.get("durationType"));
        assertEquals(5, mute.get("cause"));
    }

    /** Of another user's default roles, the card of a game they hid in the role settings is not shown. */
    @Test
    public void showsOnlyTheRoleCardsTheUserShows() throws Exception {
        ProfileScreens.signIn("13800000095");
        State.User other = ProfileScreens.server.state.userForMobile("13800000096");
        // Two default roles are seeded, for games 2 and 3, with role ids "202" and "203"; each
        // game also gets a card row keyed "userId:gameId" whose showSelf is true only for game 3.
        for (int gameId : new int[]{2, 3}) {
            Map<String, Object> role = new HashMap<>();
            role.put("userId", other.userId);
            role.put("gameId", gameId);
            role.put("roleId", "20" + gameId);
            role.put("roleName", "角色" + gameId);
            role.put("isDefault", true);
            ProfileScreens.server.state.table(QrRoutes.ROLES).put("r" + gameId, role);
            // as user/tool/card/submit keeps the role settings: game 2's card not shown
            Map<String, Object> card = new HashMap<>();
            card.put("sort", gameId);
            card.put("showSelf", gameId == 3);
            ProfileScreens.server.state.table(QrRoutes.ROLE_CARDS).put(other.userId + ":" + gameId, card);
        }
        ContainHeadActivity activity = ProfileScreens.open(ContainHeadActivity.class, new Intent().putExtra("userId", other.userId));
        // Waiting for the shown role first makes the absence check on the hidden one meaningful,
        // since the cards have loaded by then.
        await(() -> shows(activity, "角色3"));
        assertFalse(shows(activity, "角色2"));
    }
}
