/*
 * Starts app-wide background loading, then chooses and returns the FullLifeObserver for the main
 * screen. Emoji pages and the block list load for every user. In teen mode, a TeenMode is returned
 * and nothing further runs. Otherwise the method refreshes the splash icon now and on each
 * bottom-tab emission, requests user-center data, creates three dialog helpers it does not keep,
 * and returns a NormalMode.
 */
package unnamed;

import android.view.View;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.utils.teenMode.FullLifeObserver;
import com.eltetix.kjq.home.utils.teenMode.NormalMode;
import com.eltetix.kjq.home.utils.teenMode.TeenMode;

public class LifeObserverFactory {

    public static FullLifeObserver build(MainActivity mainActivity, GlobalDialogChain globalDialogChain, View view) {
        // Both handlers are empty, so the loaded categories and any error are dropped here. The
        // subscription is registered with the activity.
        mainActivity.addSubscribe(
                EmojiRepository.getEmojiPageList().subscribe(categoryMap -> {
                        },
                        throwable -> {
                        })
        );
        CommunityRepository.getInstance().refreshBlockList();

        // Placed after the shared loading, so teen mode still gets emojis and the block list but
        // skips the tab, splash and dialog setup below.
        if (TeenModeUtils.isTeenMode()) {
            return new TeenMode(mainActivity, globalDialogChain);
        }

        // Re-fetches the splash icon each time the bottom-tab subject emits an index; the index
        // itself is ignored. Errors go to CrashUtil.
        mainActivity.addSubscribe(mainActivity.homeStatePacket.getMainBottomTabSubject().subscribe(index -> {
            SplashIconManager.getNet(mainActivity.lifecycle());
        }, CrashUtil::logError));

        SplashIconManager.getNet(mainActivity.lifecycle());
        UserCenterManager.getInstance().getUserCenter(entity -> Boolean.TRUE);

        new GuildTipPresenter(mainActivity, globalDialogChain, view);
        new SplashDialogShowHelper(mainActivity, globalDialogChain);
        new SignInDialogHandler(mainActivity, globalDialogChain);

        return new NormalMode(mainActivity, globalDialogChain);
    }
}
