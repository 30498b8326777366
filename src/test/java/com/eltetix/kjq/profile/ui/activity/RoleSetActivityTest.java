/*
 * Drives role binding and role-card sorting around RoleSetActivity against StubServer state. setUp
 * signs in a new user and marks the network online. It seeds roles r2 and r3 for games 2 and 3 and
 * turns on role binding for both games in AppPreferences. openWithOfficialServer removes r2 and
 * adds an official server for game 2, leaving one card, so each bind test expects the count to
 * rise to two. bindFromDialog and pickServer fill in the bind dialog, while the other tests drag
 * and hide cards, refresh from the account's phone, or set a default role from the role manager
 * dialog.
 */
package com.eltetix.kjq.profile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.R;
import com.eltetix.kjq.userlogin.data.http.UserRepository;
import com.eltetix.librarycommon.common.Constants;
import com.eltetix.librarycommon.usercenter.GameConfigResponse;
import com.eltetix.kjq.home.data.http.HomeInjection;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.eltetix.librarycommon.usercenter.UserDataBean;
import com.tencent.mmkv.MMKV;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import http.RequestWrapper;
import stubserver.QrRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.AppPreferences;
import unnamed.GameUserDialogs;
import unnamed.RoleAdapter;
import unnamed.RoleListBaseBinding;

/**
 * Role-card sort (J12.5): RoleSetActivity lists a card per game the user has a role of; dragging a card
 * up and hiding another, then confirming, stores the new order on the server and closes the page; a role
 * bound from its bind dialog (server, role id, code sent to the role) adds that game's card, also when
 * it was bound to another account and the user confirms taking it over; 点我刷新 binds the role the
 * account's phone made in the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RoleSetActivityTest {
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
        user = server.state.userForMobile("13800001205");
        UserDataBean bean = new UserDataBean();
        bean.setUserId(user.userId);
        bean.setUserName(user.userName);
        // The session token makes the app's role and card requests run as this user.
        bean.setToken(server.state.openSession(user));
        UserCenter.getInstance().setLoginResponse(bean);
        // Marks the active network as having internet so the page's requests are sent.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // Stores one role per game, keyed r2 and r3; the role id is "10" followed by the game id,
        // giving 102 and 103, and the name carries the game id the same way.
        for (int gameId : new int[]{2, 3}) {
            Map<String, Object> role = new HashMap<>();
            role.put("userId", user.userId);
            role.put("gameId", gameId);
            role.put("roleId", "10" + gameId);
            role.put("roleName", "旅人" + gameId);
            server.state.table(QrRoutes.ROLES).put("r" + gameId, role);
        }
        // both games bind roles, as the app's start-up switches say
        AppPreferences.SET_BIND_GAME_2(true);
        AppPreferences.SET_BIND_GAME_3(true);
    }

    /**
     * Same polling as the other helpers here: idle the main looper, sleep 10 ms and check again,
     * failing with AssertionError after 5 seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Reads tv_game_name from the holder at an adapter position; that holder must already be laid
     * out, which is why callers wait for findViewHolderForAdapterPosition to return non-null
     * first.
     */
    private static String nameAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_game_name)).getText().toString();
    }

    /** Binds role 10002345 of game 2 on the official server through the page's bind dialog. */
    private void bindFromDialog(RoleSetActivity activity) throws Exception {
        ((RoleListBaseBinding) activity.binding).bindGameUserView.performClick();
        // Clicking bindGameUserView opens the bind dialog, which becomes the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        // the server row asks for a server (its text is cleared on opening) and can be tapped
        View serverRow = bind.findViewById(R.id.server_layout);
        // Waits until the server row is shown and laid out with a nonzero height before reading or
        // clicking it.
        await(() -> serverRow.isShown() && serverRow.getHeight() > 0);
        // The hint shows when the server field is empty, which confirms that no server is chosen
        // yet.
        assertEquals("请选择服务器", ((TextView) bind.findViewById(R.id.server_name)).getHint().toString());
        pickServer(bind, serverRow);
        ((EditText) bind.findViewById(R.id.role_id_input)).setText("10002345");
        bind.findViewById(R.id.send_code_button).performClick();
        // The SMS code is stored under a key made of game id, server id and role id, which for
        // this bind is role:2:s-official:10002345.
        String key = "role:2:s-official:10002345";
        // Sending the code is asynchronous, so the test polls until the server has recorded a code
        // for that key and then types it in.
        await(() -> server.state.lastSmsCode(key) != null);
        ((EditText) bind.findViewById(R.id.code_input)).setText(server.state.lastSmsCode(key));
        bind.findViewById(R.id.bind_button).performClick();
    }

    /**
     * Opens the picker from the server row and waits for a dialog other than the bind dialog that
     * has a tv_server_name view. It climbs from the first such view to an ancestor with a click
     * listener and clicks it. Then it idles the looper so the choice reaches the bind dialog.
     */
    private static void pickServer(Dialog bind, View serverRow) throws Exception {
        serverRow.performClick();
        await(() -> ShadowDialog.getLatestDialog() != bind && ShadowDialog.getLatestDialog().findViewById(R.id.tv_server_name) != null);
        View row = ShadowDialog.getLatestDialog().findViewById(R.id.tv_server_name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A server picked after the role id and code are typed enables the bind button. */
    @Test
    public void serverPickedLastEnablesBinding() throws Exception {
        // Here the role id and code are typed before the server is picked, the reverse of
        // bindFromDialog, and the assertion shows that picking the server last still enables the
        // bind button.
        RoleSetActivity activity = openWithOfficialServer();
        ((RoleListBaseBinding) activity.binding).bindGameUserView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        View serverRow = bind.findViewById(R.id.server_layout);
        await(() -> serverRow.isShown() && serverRow.getHeight() > 0);
        ((EditText) bind.findViewById(R.id.role_id_input)).setText("10002345");
        ((EditText) bind.findViewById(R.id.code_input)).setText("123456");
        pickServer(bind, serverRow);
        assertTrue(bind.findViewById(R.id.bind_button).isEnabled());
    }

    private RoleSetActivity openWithOfficialServer() throws Exception {
        // Removing r2 leaves only game 3's role, so the page opens with one card and a game-2 bind
        // adds the second.
        server.state.table(QrRoutes.ROLES).remove("r2");
        Map<String, Object> official = new HashMap<>();
        official.put("gameId", 2);
        official.put("serverId", "s-official");
        official.put("serverName", "官服");
        // Adds a game-2 server keyed s-official; the bind SMS key and the role taken over from
        // another account both use this server id.
        server.state.table(QrRoutes.SERVERS).put("s-official", official);
        RoleSetActivity activity = Robolectric.buildActivity(RoleSetActivity.class).setup().visible().get();
        RecyclerView list = ((RoleListBaseBinding) activity.binding).recyclerView;
        // Waits for the single starting card, so later counts start from one.
        await(() -> list.getAdapter().getItemCount() == 1);
        return activity;
    }

    @Test
    public void boundRoleAddsItsGamesCard() throws Exception {
        RoleSetActivity activity = openWithOfficialServer();
        bindFromDialog(activity);

        await(() -> ((RoleListBaseBinding) activity.binding).recyclerView.getAdapter().getItemCount() == 2);
        // The new role is found by its role id. It must belong to the signed-in user and be the
        // default, and r2 was removed, so it is the user's only game-2 role.
        Map<String, Object> role = server.state.where(QrRoutes.ROLES, "roleId", "10002345").get(0);
        assertEquals(user.userId, role.get("userId"));
        assertEquals(true, role.get("isDefault"));
    }

    @Test
    public void roleOfAnotherAccountIsTakenOverAfterConfirming() throws Exception {
        RoleSetActivity activity = openWithOfficialServer();
        // A role with the same game, server and role id but owned by another account, so binding
        // it takes the take-over path.
        Map<String, Object> taken = new HashMap<>();
        taken.put("id", "r-other");
        taken.put("userId", server.state.userForMobile("13800001299").userId);
        taken.put("gameId", 2);
        taken.put("roleId", "10002345");
        taken.put("serverId", "s-official");
        server.state.table(QrRoutes.ROLES).put("r-other", taken);
        bindFromDialog(activity);

        // The take-over question is a dialog with a button reading exactly 确定, and clicking it
        // confirms.
        await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();

        await(() -> ((RoleListBaseBinding) activity.binding).recyclerView.getAdapter().getItemCount() == 2);
        // The assertion reads the map that was put into the table, so it only passes if the server
        // updates that row's userId in place.
        assertEquals(user.userId, taken.get("userId"));
    }

    /** 点我刷新 in the bind dialog binds the role the account's phone made in the game, and names it. */
    @Test
    public void refreshBindsTheRoleOfTheAccountsPhone() throws Exception {
        RoleSetActivity activity = openWithOfficialServer();
        // Adds a role on the game side for the user's mobile number, on game 2's official server
        // and named 漂泊者.
        Map<String, Object> role = QrRoutes.addGameRole(server.state, user.mobile, 2, "s-official", "官服", "10002345", "漂泊者");
        // the feature switches the profile tab fetches: binding game 2's roles is on
        boolean[] switched = new boolean[1];
        // Subscribes to timingSwitch and sets the flag on its first result, so the switches are
        // fetched before the bind dialog is opened.
        HomeInjection.provideUserRepository().timingSwitch().subscribe(r -> switched[0] = true);
        await(() -> switched[0]);
        ((RoleListBaseBinding) activity.binding).bindGameUserView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        // Finds the TextView whose text contains 点我刷新 and calls onClick on the first ClickableSpan
        // in its text directly, passing the TextView as the widget.
        TextView detail = (TextView) containing(bind.getWindow().getDecorView(), "点我刷新");
        Spanned text = (Spanned) detail.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(detail);

        // Success is a new dialog, other than the bind dialog, that contains 漂泊者, and the seeded
        // role's userId then being the signed-in user.
        await(() -> ShadowDialog.getLatestDialog() != bind && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "漂泊者") != null);
        assertEquals(user.userId, role.get("userId"));
    }

    /**
     * Depth-first search for the first TextView whose text contains text as a substring; returns
     * null when there is none.
     */
    private static View containing(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = containing(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; a partial match does
     * not count.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The role manager (from the profile's role card) lists the game's roles; tapping one makes it the default. */
    @Test
    public void roleManagerSetsTheTappedRoleAsDefault() throws Exception {
        // Fetches the game config, stores it with SPUtils under Constants.HAVE_GAME_CONFIG, and
        // sets the flag only after it is stored.
        boolean[] config = new boolean[1];
        UserRepository.getInstance().getGameConfig(new RequestWrapper.Callback<List<GameConfigResponse>>() {
            @Override
            public void onSuccess(List<GameConfigResponse> response) {
                SPUtils.putDataList(RuntimeEnvironment.getApplication(), Constants.HAVE_GAME_CONFIG, response);
                config[0] = true;
            }
        });
        await(() -> config[0]);
        // A plain FragmentActivity hosts the game-2 role manager dialog, so RoleSetActivity is not
        // involved here.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        GameUserDialogs.openGameManagerDialog(host, 2, null);
        RecyclerView[] roles = new RecyclerView[1];
        // The dialog is ready when its recycler_view has one child; without
        // openWithOfficialServer, the only game-2 role is r2 from setUp.
        await(() -> ShadowDialog.getLatestDialog() != null
                && (roles[0] = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view)) != null
                && roles[0].getChildCount() == 1);

        ((View) roles[0].getChildAt(0).findViewById(R.id.tv_show).getParent().getParent()).performClick();
        // The click above goes to the grandparent of tv_show, which is the row; the test then
        // polls until r2 is stored with isDefault true.
        await(() -> Boolean.TRUE.equals(server.state.table(QrRoutes.ROLES).get("r2").get("isDefault")));
    }

    @Test
    public void reorderedCardsAreSubmitted() throws Exception {
        // Opened without openWithOfficialServer, so both seeded roles give two cards.
        RoleSetActivity activity = Robolectric.buildActivity(RoleSetActivity.class).setup().visible().get();
        RecyclerView list = ((RoleListBaseBinding) activity.binding).recyclerView;
        // Waits for both cards and for the holder at position 1, since the drag and the reads
        // below need both holders laid out.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // The first card before sorting is the one the drag moves down; the stored sorts below
        // show it is game 2's card.
        assertEquals("星穹彼岸", nameAt(list, 0));

        // a drag of the second card onto the first, then the first game's card hidden from the own page
        activity.new DragSortCallback((RoleAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        // onMove is called directly on a new DragSortCallback rather than through touch events;
        // idling lets the move lay out, so position 1 now holds the card that was first.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking iv_show_self on the card now at position 1, game 2's, hides it from the user's
        // own page.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_show_self).performClick();
        ((RoleListBaseBinding) activity.binding).sureView.performClick();
        // Waits until the page is finishing after the sureView click.
        await(activity::isFinishing);

        // Cards are keyed userId:gameId; after the drag, game 3 has sort 0 and game 2 has sort 1
        // with showSelf false, while game 3 stays shown.
        Map<String, Map<String, Object>> cards = server.state.table(QrRoutes.ROLE_CARDS);
        assertEquals(0, cards.get(user.userId + ":3").get("sort"));
        assertEquals(1, cards.get(user.userId + ":2").get("sort"));
        assertEquals(false, cards.get(user.userId + ":2").get("showSelf"));
        assertTrue((Boolean) cards.get(user.userId + ":3").get("showSelf"));
    }
}
