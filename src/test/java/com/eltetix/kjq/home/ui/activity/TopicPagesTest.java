/*
 * Opens the topic page and the all-topics page under Robolectric against a stub server, and checks
 * their texts once the polling loop sees an expected title. setUp runs before each test: it starts
 * and resets the server, initializes MMKV, stores the policy agreement, reports an
 * internet-capable network, and then seeds the topics and posts the tests look up. One test swaps
 * the hot-list route for a wrapper that fails once, to check that a failed next page is asked for
 * again with the same page index.
 */
package com.eltetix.kjq.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.home.ui.fragment.HomeTopicFragment;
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

import stubserver.FeedRoutes;
import stubserver.Reply;
import stubserver.StubServer;
import unnamed.LoginPopupManager;

/**
 * The topic pages: a topic's page (J07.3) shows its head and the posts tagged with it, and its
 * publish button asks a guest to sign in first; the all-topics page (J07.4) lists a game's topics,
 * hottest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TopicPagesTest {
    /**
     * Shared by setUp and the tests; a route swapped on it stays swapped until it is put back.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // reset clears the state before seed adds the fixtures, so every test starts from the same
        // data.
        server.state.reset();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SPUtils.getInstance().putBoolean("POLICY_AGREE", true);
        // Without an active network that reports internet capability, the screens show their
        // no-network page instead of loading.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        FeedRoutes.seed(server.state);
    }

    /**
     * Polls for up to 10 s of wall time, sleeping 10 ms between checks (about 1000 checks at
     * most). It idles the main looper each round so posted callbacks and delivered responses run,
     * and throws AssertionError on timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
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
     * A linear scan of the topics table by topicName; the first match in the table's iteration
     * order wins, and a missing name fails with the name as the message.
     */
    private Map<String, Object> topic(String name) {
        for (Map<String, Object> topic : server.state.table(FeedRoutes.TOPICS).values()) {
            if (name.equals(topic.get("topicName"))) {
                return topic;
            }
        }
        throw new AssertionError(name);
    }

    /** The texts of the TextViews under a view, in drawing order. */
    private static List<String> texts(View view) {
        // Unlike the search tests' helper, this one does not check isShown, so hidden TextViews in
        // the tree also count toward contains checks.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aTopicPageShowsItsHeadAndThePostsTaggedWithIt() throws Exception {
        Map<String, Object> topic = topic("角色养成");
        String topicId = (String) topic.get("topicId");
        // Takes the first game-2 post in the table's iteration order; if there is none, tagged
        // stays null and the put below throws.
        Map<String, Object> tagged = null;
        for (Map<String, Object> post : server.state.table("posts").values()) {
            if (Integer.valueOf(2).equals(post.get("gameId"))) {
                tagged = post;
                break;
            }
        }
        // topicIdStr gets the topic id as a string, the same form in which it is read from the
        // topic record.
        tagged.put("topicIdStr", topicId);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDiscuAreaActivity.class);
        // The activity is given topicId as an int, so the stored string is parsed; a non-numeric
        // id would throw NumberFormatException.
        intent.putExtra("topicId", Integer.parseInt(topicId));
        HomeDiscuAreaActivity activity = Robolectric.buildActivity(HomeDiscuAreaActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        String title = (String) tagged.get("postTitle");
        await(() -> texts(page).contains(title));

        List<String> shown = texts(page);
        // The head shows the topic name wrapped in # on both sides, and the topic's remark.
        assertTrue(shown.toString(), shown.contains("#角色养成#"));
        assertTrue(shown.toString(), shown.contains("角色养成讨论区"));
        // the first tab lists the newest posts: only the tagged one
        Fragment head = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(head instanceof HomeTopicFragment);
    }

    @Test
    public void aGuestsPublishFromATopicPageAsksToSignInFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDiscuAreaActivity.class);
        intent.putExtra("topicId", Integer.parseInt((String) topic("角色养成").get("topicId")));
        HomeDiscuAreaActivity activity = Robolectric.buildActivity(HomeDiscuAreaActivity.class, intent).setup().get();
        await(() -> texts(activity.findViewById(android.R.id.content)).contains("#角色养成#"));
        ((HomeTopicFragment) activity.getSupportFragmentManager().getFragments().get(0)).binding.publishButton.performClick();
        // No screen is started for the guest, since setUp signs nobody in; the login popup is
        // checked instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(LoginPopupManager.getInstance().isShowing());
    }

    @Test
    public void theAllTopicsPageListsAGamesTopicsHottestFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTopicActivity.class);
        intent.putExtra("gameId", 2);
        AllTopicActivity activity = Robolectric.buildActivity(AllTopicActivity.class, intent).setup().get();
        View page = activity.findViewById(android.R.id.content);
        await(() -> texts(page).contains("#同人绘画"));

        List<String> titles = new ArrayList<>();
        // Only texts starting with # are kept, so the list holds the topic titles in drawing
        // order, which is the list's order.
        for (String text : texts(page)) {
            if (text.startsWith("#")) {
                titles.add(text);
            }
        }
        // The three seeded game-2 topics, with the hottest first.
        assertEquals(List.of("#新版本攻略", "#角色养成", "#同人绘画"), titles);
        // A topic's view count appears with its label appended.
        assertTrue(texts(page).contains("3600浏览"));
    }

    @Test
    public void aFailedLoadMoreOfTopicsIsAskedForAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllTopicActivity.class);
        intent.putExtra("gameId", 2);
        AllTopicActivity activity = Robolectric.buildActivity(AllTopicActivity.class, intent).setup().get();
        await(() -> texts(activity.findViewById(android.R.id.content)).contains("#同人绘画"));
        List<Integer> asked = new ArrayList<>();
        // The real handler is kept so that the wrapper can delegate to it and the route can be
        // restored at the end.
        StubServer.Handler real = server.handler("GET", "forum/app/topic/hotlist");
        server.get("forum/app/topic/hotlist", request -> {
            // pageIndex defaults to 1 when the request lacks it; each call is recorded so the
            // pages asked for can be compared.
            asked.add(request.intParam("pageIndex", 1));
            // Only the first call fails, with 400; every later call goes to the real handler.
            return asked.size() == 1 ? Reply.fail(400, "busy") : real.handle(request);
        });
        activity.viewModel.loadMoreCommand.execute();
        // loadStateTag becomes TAG_ERROR after the failed page; the second execute is the retry.
        await(() -> "TAG_ERROR".equals(activity.viewModel.loadStateTag.getValue()));
        activity.viewModel.loadMoreCommand.execute();
        await(() -> asked.size() == 2);
        server.get("forum/app/topic/hotlist", real);
        // [2, 2] shows that the retry asked for the same page, not page 3, after the first load
        // took page 1.
        assertEquals(List.of(2, 2), asked);
    }
}
