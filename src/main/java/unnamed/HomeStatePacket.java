package unnamed;

import android.app.Activity;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The main screen's shared state, as streams its tabs, pages and pop-ups follow: the selected
 * bottom tab, the selected game, the selected forum (plate) and the home page's app-bar scroll
 * offset. The first three keep their latest value for late subscribers and getValue().
 */
public class HomeStatePacket {
    private final BehaviorSubject<Integer> mainBottomTabSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> mainGameChangeSubject = BehaviorSubject.create();
    private final BehaviorSubject<Integer> mainForumSubject = BehaviorSubject.create();
    private final PublishSubject<Integer> homeTabAppbarLayoutScrollEvent = PublishSubject.create();

    /** One packet per main screen; host is that screen. */
    public HomeStatePacket(Activity host) {
    }

    /** The selected bottom tab (0 home, 1 trend, 2 information, 3 profile). */
    public BehaviorSubject<Integer> getMainBottomTabSubject() {
        return mainBottomTabSubject;
    }

    /** The selected game id. */
    public BehaviorSubject<Integer> getMainGameChangeSubject() {
        return mainGameChangeSubject;
    }

    /** The selected forum (plate) id, -1 for none. */
    public BehaviorSubject<Integer> getMainForumSubject() {
        return mainForumSubject;
    }

    /** The home page's app-bar scroll offset, in pixels. */
    public PublishSubject<Integer> getHomeTabAppbarLayoutScrollEvent() {
        return homeTabAppbarLayoutScrollEvent;
    }
}
