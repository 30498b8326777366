/*
 * Fetches index pop-up windows, keeps those still due, and shows at most one image dialog per game
 * on the home screen. initLoadImg fills pendingItems from the server response and calls loadItem,
 * which also reruns on activity resume and on bottom-tab or game changes. loadItem downloads the
 * image for the current game's pending item and, if the screen still matches, hands it to
 * showSplash. The static showingGames map, shared by all instances, records games already shown
 * and stops further work once it holds two.
 */
package unnamed;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eltetix.basiclib.utils.DownloadHelper;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.kjq.MainActivity;
import com.eltetix.kjq.home.ui.view.SplashShowView;
import com.eltetix.kjq.home.ui.view.WrapFoldLayout;
import com.eltetix.librarycommon.entity.WindowsItems;
import com.eltetix.librarycommon.popview.ViewDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;

public class SplashDialogShowHelper extends ItemClickRecord {
    private final String logTag = "SplashDialogShowHelper_TAG";
    private static final String TAG = "SPLASH_SHOW_NOTIFY_HELPER";
    private final MainActivity activity;
    private final List<WindowsItems> pendingItems = new ArrayList<>();
    private final HomeShowLruCache shownTimes = new HomeShowLruCache();
    private final RxLifeRegister subscriptions = new RxLifeRegister();

    private final GlobalDialogChain dialogChain;

    public SplashDialogShowHelper(MainActivity mainActivity, GlobalDialogChain dialogChain){
        activity = mainActivity;
        this.dialogChain = dialogChain;
        // Resume retries display; destroy disposes the tab and game listeners held in
        // subscriptions. Errors from the lifecycle stream are ignored.
        mainActivity.addSubscribe(mainActivity.lifecycle().subscribe(activityEvent -> {
            if (activityEvent.name().equals(ActivityEvent.RESUME.name())){
                tryShowImg();
            }else if (activityEvent.name().equals(ActivityEvent.DESTROY.name())){
                subscriptions.destroy();
            }
        },errorConsumer -> {}));

        // Both subjects feed loadItem, so switching tab or game can show the pending dialog for
        // the new state.
        subscriptions.register(mainActivity.homeStatePacket.getMainBottomTabSubject().subscribe(integer -> {
            tryShowImg();
        },throwable -> {}));
        subscriptions.register(mainActivity.homeStatePacket.getMainGameChangeSubject().subscribe(integer -> {
            tryShowImg();
        },throwable -> {}));

        initLoadImg();
        // Reruns the fetch; pendingItems is replaced only if that response succeeds with data.
        Messenger.getDefault().register(mainActivity, EventKeys.REFRESH_INDEX_WINDOWS, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                refreshSplash(SplashDialogShowHelper.this);
            }
        });
    }

    public static void refreshSplash(SplashDialogShowHelper h){
        h.initLoadImg();
    }

    private void initLoadImg(){
        activity.addSubscribe(CommunityRepository.getInstance().indexWindows().subscribe(r -> {
            // A failed or empty response leaves pendingItems as it was and shows nothing.
            if (r.isSuccess() && !NullChecker.isEmpty(r.getData())){

                ListStream<String> legalIds = new ListStream<>(r.getData())
                        .filter(WindowsItems::isLegal)
                        .map(WindowsItems::getWindowId);
                deleteUnHaveItem(legalIds);
                List<String> windowIds = filterUnClicked(legalIds);
                pendingItems.clear();
                if (!NullChecker.isEmpty(windowIds)){
                    // Maps window id to item; if two items share an id the later one wins, and the
                    // order of windowIds sets the order of pendingItems.
                    HashMap<String, WindowsItems> pm = new HashMap<>();
                    for (WindowsItems tmp : r.getData()){
                        pm.put(tmp.getWindowId(), tmp);
                    }
                    for (String tmp : windowIds){
                        WindowsItems item = pm.get(tmp);
                        if (item != null && item.isLegal()){
                            pendingItems.add(item);
                        }
                    }
                }
                loadItem();
            }
        }, ErrorReporter.normalError()));
    }

    private void loadItem(){
        // 本地已经展示了两张
        if (SplashDialogShowHelper.showingGames.size() == 2){
            return;
        }
        // 本地已经展示了
        Integer currentGameId = activity.homeStatePacket.getMainGameChangeSubject().getValue();
        if (currentGameId != null){
            if (SplashDialogShowHelper.showingGames.get(currentGameId) != null){
                return;
            }
        }

        if (NullChecker.isEmpty(pendingItems)){
            return;
        }
        WindowsItems found = null;
        for (WindowsItems candidate : pendingItems){
            // Only the first pending item whose game id equals the current game is used; items for
            // other games wait for a game change.
            if (Objects.equals(candidate.getGameId(), activity.homeStatePacket.getMainGameChangeSubject().getValue())){
                found = candidate;
                break;
            }
        }
        if (found == null){
            return;
        }
        final WindowsItems item = found;
        // The filter rechecks state once the download completes, since the user may have left tab
        // 0 or switched game meanwhile; a failed check or download shows nothing.
        subscriptions.register(DownloadHelper.getInstance().getImage(logTag + item.getWindowId(), item.getUrl()).
                filter(fileStringPair -> BannerState.bannerEnabled
                        && Objects.equals(activity.homeStatePacket.getMainBottomTabSubject().getValue(), 0)
                        && Objects.equals(activity.homeStatePacket.getMainGameChangeSubject().getValue(), item.getGameId()))
                .subscribe(fileStringPair -> {
                    showSplash(activity, fileStringPair.second, item);
                }, throwable -> {}));
    }

    private void tryShowImg(){
        loadItem();
    }

    @Override
    public boolean isNotUnHaveDelete(String key) {
        // 默认一次
        Long time = shownTimes.get(key, -1L);
        // A key seen for the first time is recorded with the current time and counts as allowed.
        if (time == null || time == -1){
            shownTimes.put(key, System.currentTimeMillis());
            return true;
        }
        // shown again once enough time has passed since the last display
        return time - System.currentTimeMillis() <= -1702967296L;
    }

    public void showSplash(MainActivity mainActivity, File file,WindowsItems data){
        if (mainActivity.isFinishing() || file == null){
            return;
        }
        // Rechecked here because several downloads for one game can finish before any dialog is
        // shown.
        if (showingGames.get(data.getGameId()) != null){
            return;
        }

        // Marking the game before building the dialog blocks repeats; at the second game the
        // listeners are disposed, and later resume calls to loadItem return at once.
        showingGames.put(data.getGameId(), data.getWindowId());
        // 本地已经展示了两张
        if (showingGames.size() == 2){
            // 销毁
            subscriptions.destroy();
        }

        WrapFoldLayout rootView = new WrapFoldLayout(mainActivity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
        SplashShowView view = SplashShowView.buildSelf(mainActivity, file, data);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        rootView.addView(view, layoutParams);

        ViewDialog dialog = new ViewDialog(mainActivity, new DialogBuilder()
                .setFitSystemWindow(false).setCustomView(rootView).build());
        // The downloaded image file is removed when the dialog closes.
        dialog.addOnDismissListener(() -> {
            file.delete();
            return Unit.INSTANCE;
        });
        // Showing, not building, records the time and click for the window and sends the show
        // event.
        dialog.addOnShowListener(() -> {
            shownTimes.put(data.getWindowId(), System.currentTimeMillis());
            clickItem(data.getWindowId());
            BdcEventTracker.windowShow(""+data.getGameId(), data.getWindowId());
            return Unit.INSTANCE;
        });
        // The view's own close action dismisses with animation, which then runs the file cleanup
        // above.
        view.dismissCallback = () -> {
            dialog.dismissWithAnim();
            return true;
        };
        dialogChain.showDialog(dialog);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Static, so the two-game limit and per-game marks hold across helper instances.
     */
    private static final SparseArray<String> showingGames = new SparseArray<>();
}
