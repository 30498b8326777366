package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.desktop.Desktop;
import com.eltetix.desktop.DesktopMCBig;
import com.eltetix.desktop.DesktopMCSmall;
import com.eltetix.desktop.DesktopMCSmall2;
import com.eltetix.desktop.DesktopMCSmall3;
import com.eltetix.desktop.DesktopSmall;
import com.eltetix.desktop.DesktopSmallTwo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which games have a desktop widget on the home screen: game 2 (Desktop, DesktopSmall, DesktopSmallTwo) and
 * game 3 (the DesktopMC* providers). The widget refreshes run only for a game that has one.
 */
public class GameWidgetManager {

    private static final Map<Integer, Boolean> gameHasWidget = new ConcurrentHashMap<>();

    /** Whether at least one widget of this provider is placed. */
    public static boolean canGetWidget(Class<? extends AppWidgetProvider> provider) {
        try {
            Context context = BaseApplication.getInstance();
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, provider));
            return ids != null && ids.length > 0;
        } catch (Exception e) {
            CrashUtil.logError(e);
            return false;
        }
    }

    /** Looks at the placed widgets again and records, per game, whether one of its widgets is there. */
    public static void checkGameWidget() {
        gameHasWidget.put(2, canGetWidget(Desktop.class) || canGetWidget(DesktopSmall.class)
                || canGetWidget(DesktopSmallTwo.class));
        gameHasWidget.put(3, canGetWidget(DesktopMCSmall.class) || canGetWidget(DesktopMCSmall2.class)
                || canGetWidget(DesktopMCSmall3.class) || canGetWidget(DesktopMCBig.class));
    }

    public static boolean isGameHaveWidget(int gameId) {
        return Boolean.TRUE.equals(gameHasWidget.get(gameId));
    }

    /** A widget of this game was placed, updated or tapped: its refreshes run from now on. */
    public static void activeGameWidget(int gameId) {
        gameHasWidget.put(gameId, true);
    }
}
