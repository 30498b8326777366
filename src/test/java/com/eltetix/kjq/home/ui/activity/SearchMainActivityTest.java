package com.eltetix.kjq.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.home.FeedTestSupport;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;
import com.eltetix.kjq.profile.ui.view.MFlowLayout;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.PostRoutes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.ClickUtils;
import unnamed.SearchHistoryRepository;
import unnamed.SearchUserFragment;

/**
 * Global search (J07.1): a word searched from the search screen lists, on the result page's first
 * tab, the game's posts the server finds for it, and goes into that game's search history; the
 * other tabs list the wiki entries, topics and users found; the page before a search offers the
 * history, the hot words and, while typing, suggestions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchMainActivityTest {

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static StubServer startApp() throws ReflectiveOperationException {
        // a new process: the search key's gate against a second press within 300 ms is open (the
        // test clock restarts with each test, the gate's last press would stay from the test before)
        Field lastPress = ClickUtils.class.getDeclaredField("lastSmallClickTime");
        lastPress.setAccessible(true);
        lastPress.setLong(null, 0);
        StubServer server = StubServer.start();
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        UserCenter.getInstance().initialize(app);
        // the screens show the no-network page unless the active network reaches the internet
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        return server;
    }

    /** The texts of the shown TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Opens the search screen as the home page's search button does, and searches the word typed. */
    private static SearchMainActivity search(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class)
                .putExtra("gameId", 2)
                .putExtra("keyWorld", "");
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().visible().get();
        activity.binding.etSearch.setText(word);
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private static SearchResultFragment results(SearchMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment) {
                return (SearchResultFragment) f;
            }
        }
        return null;
    }

    @Test
    public void searchedWordListsTheGamesMatchingPostsAndIsRemembered() throws Exception {
        StubServer server = startApp();
        State.User author = server.state.userForMobile("13800000071");
        PostRoutes.addPost(server.state, author, "深渊十二层攻略", "<p>阵容与打法</p>", 2);
        PostRoutes.addPost(server.state, author, "今日闲聊", "<p>随便聊聊</p>", 2);
        PostRoutes.addPost(server.state, author, "深渊另一款游戏", "<p>不同游戏</p>", 3);
        SearchHistoryRepository.clearHistSearchList(RuntimeEnvironment.getApplication(), "2");

        SearchMainActivity activity = search("深渊");
        View page = activity.findViewById(android.R.id.content);
        await(() -> texts(page).contains("深渊十二层攻略"));

        assertTrue(results(activity).isVisible());
        assertFalse(texts(page).contains("今日闲聊"));
        assertFalse(texts(page).contains("深渊另一款游戏"));
        assertEquals("深渊", SearchHistoryRepository.getHisSearchList("2").get(0).getContent());
    }

    @Test
    public void theOtherTabsListTheWikiTopicsAndUsersFound() throws Exception {
        StubServer server = startApp();
        server.state.userForMobile("13800000076").userName = "角色控";

        SearchMainActivity activity = search("角色");
        await(() -> results(activity) != null && results(activity).binding.viewPager.getAdapter() != null);
        SearchResultFragment results = results(activity);
        // tabs 3, 4, 5: Wiki, topics, users
        String[] expected = {"角色图鉴", "#角色养成", "角色控"};
        // a wiki entry's catalogue and a topic's remark lie under its title, not over it
        String[] under = {"图鉴", "角色养成讨论区", null};
        for (int tab = 3; tab <= 5; tab++) {
            results.binding.viewPager.setCurrentItem(tab, false);
            String shown = expected[tab - 3];
            await(() -> texts(results.binding.viewPager).contains(shown));
            if (under[tab - 3] != null) {
                View title = FeedTestSupport.findText(results.binding.viewPager, shown);
                View second = FeedTestSupport.findText(results.binding.viewPager, under[tab - 3]);
                assertTrue(second.getTop() >= title.getBottom() && second.getParent() == title.getParent());
            }
        }
    }

    @Test
    public void thePrePageOffersHistoryHotWordsAndSuggestions() throws Exception {
        StubServer server = startApp();
        State.User author = server.state.userForMobile("13800000077");
        PostRoutes.addPost(server.state, author, "深渊十二层攻略", "<p>阵容与打法</p>", 2);
        SearchHistoryRepository.clearHistSearchList(RuntimeEnvironment.getApplication(), "2");
        SearchMainActivity first = search("深渊");
        await(() -> texts(first.findViewById(android.R.id.content)).contains("深渊十二层攻略"));

        // opened again: the word is in the history and, searched once, among the game's hot words
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class).putExtra("gameId", 2);
        SearchMainActivity again = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().visible().get();
        View page = again.findViewById(android.R.id.content);
        await(() -> texts(page).stream().filter("深渊"::equals).count() == 2);
        assertTrue(texts(page).contains("热门搜索"));

        again.binding.etSearch.setText("深");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> texts(again.binding.searchGuessView).contains("深渊十二层攻略"));
    }

    @Test
    public void aWordPassedInIsSearchedAndItsResultsStayShown() throws Exception {
        StubServer server = startApp();
        PostRoutes.addPost(server.state, server.state.userForMobile("13800000078"), "深渊十二层攻略", "<p>阵容与打法</p>", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class)
                .putExtra("gameId", 2)
                .putExtra(SearchMainActivity.SEARCH_MAIN_SEARCH_WORD, "深渊");
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().visible().get();
        assertEquals("深渊", activity.binding.etSearch.getText().toString());
        await(() -> texts(activity.findViewById(android.R.id.content)).contains("深渊十二层攻略"));
    }

    /**
     * The history's chips flow in lines: a chip taller than the line before it that wraps starts
     * right under that line, and the flow is as tall as its lines.
     */
    @Test
    public void aTallerChipThatWrapsStartsRightUnderTheLineBefore() {
        MFlowLayout flow = new MFlowLayout(RuntimeEnvironment.getApplication());
        View low = new View(RuntimeEnvironment.getApplication());
        View tall = new View(RuntimeEnvironment.getApplication());
        flow.addView(low, new FrameLayout.LayoutParams(60, 20));
        flow.addView(tall, new FrameLayout.LayoutParams(60, 40));
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(20, tall.getTop());
        assertEquals(60, flow.getMeasuredHeight());
    }

    /** A chip lower than the one before it on the last line leaves the flow as tall as that line. */
    @Test
    public void aLowerChipAfterATallerOneKeepsTheLastLineWhole() {
        MFlowLayout flow = new MFlowLayout(RuntimeEnvironment.getApplication());
        flow.addView(new View(RuntimeEnvironment.getApplication()), new FrameLayout.LayoutParams(40, 40));
        flow.addView(new View(RuntimeEnvironment.getApplication()), new FrameLayout.LayoutParams(40, 20));
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(40, flow.getMeasuredHeight());
    }

    /** Users paged on, then a new word searched from another tab: the users tab lists the new word's users. */
    @Test
    public void aNewWordListsItsUsersOnTheUsersTabAfterPagingOn() throws Exception {
        StubServer server = startApp();
        for (int i = 10; i <= 30; i++) {
            server.state.userForMobile("138000002" + i).userName = "角色人" + i;
        }
        server.state.userForMobile("13800000299").userName = "新来的";
        SearchMainActivity activity = search("角色人");
        await(() -> results(activity) != null && results(activity).binding.viewPager.getAdapter() != null);
        SearchResultFragment results = results(activity);
        results.binding.viewPager.setCurrentItem(5, false);
        SearchUserFragment users = (SearchUserFragment) results.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchUserFragment).findFirst().get();
        await(() -> texts(users.getView()).contains("角色人10"));
        users.viewModel.loadMoreCommand.execute();
        await(() -> users.viewModel.items.size() > 20);

        results.binding.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.binding.etSearch.setText("新来的");
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        results.binding.viewPager.setCurrentItem(5, false);
        await(() -> texts(users.getView()).contains("新来的"));
    }
}
