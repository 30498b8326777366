package com.eltetix.kjq.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.base.MultiItemViewModel;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.kjq.home.entity.HomeOffWaterResponse;
import com.eltetix.kjq.home.ui.fragment.SearchResultFragment;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.tencent.mmkv.MMKV;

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

import stubserver.P05Routes;
import stubserver.State;
import stubserver.StubServer;
import unnamed.AllResultFragment;
import unnamed.PostItemViewModel;
import unnamed.SearchHistoryRepository;

/**
 * Global search (J07.1): a word searched from the search screen lists, on the result page's first
 * tab, the game's posts the server finds for it, and goes into that game's search history.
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

    public static StubServer startApp() {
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

    private static List<String> titles(AllResultFragment tab) {
        List<String> titles = new ArrayList<>();
        for (MultiItemViewModel item : new ArrayList<>(tab.viewModel.items)) {
            if (item instanceof PostItemViewModel) {
                HomeOffWaterResponse.PostListBean post = ((PostItemViewModel) item).post.get();
                titles.add(post.getPostTitle());
            }
        }
        return titles;
    }

    @Test
    public void searchedWordListsTheGamesMatchingPostsAndIsRemembered() throws Exception {
        StubServer server = startApp();
        State.User author = server.state.userForMobile("13800000071");
        P05Routes.addPost(server.state, author, "深渊十二层攻略", "<p>阵容与打法</p>", 2);
        P05Routes.addPost(server.state, author, "今日闲聊", "<p>随便聊聊</p>", 2);
        P05Routes.addPost(server.state, author, "深渊另一款游戏", "<p>不同游戏</p>", 3);
        SearchHistoryRepository.clearHistSearchList(RuntimeEnvironment.getApplication(), "2");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMainActivity.class)
                .putExtra("gameId", 2)
                .putExtra("keyWorld", "");
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
        // typed into the box and sent with the keyboard's search key, as the home page's search opens it
        activity.binding.etSearch.setText("深渊");
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        SearchResultFragment[] result = new SearchResultFragment[1];
        AllResultFragment[] all = new AllResultFragment[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchResultFragment) {
                    result[0] = (SearchResultFragment) f;
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (child instanceof AllResultFragment) {
                            all[0] = (AllResultFragment) child;
                        }
                    }
                }
            }
            return all[0] != null && all[0].viewModel != null && !titles(all[0]).isEmpty();
        });

        assertTrue(result[0].isVisible());
        assertEquals("深渊", activity.binding.etSearch.getText().toString());
        assertEquals(java.util.Collections.singletonList("深渊十二层攻略"), titles(all[0]));
        assertEquals("深渊", SearchHistoryRepository.getHisSearchList("2").get(0).getContent());
    }
}
