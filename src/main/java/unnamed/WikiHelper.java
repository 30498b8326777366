package unnamed;

import com.eltetix.basiclib.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The red dots of the home wiki strip: an entry the server marks with a red point shows it until
 * the user taps the entry once. The tapped ids are kept per game; ids no longer in the strip are
 * dropped.
 */
public class WikiHelper {
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    private String key() {
        return "sp_wiki_clicked_" + gameId;
    }

    private List<String> clicked() {
        return SPUtils.getDataList(key(), String.class);
    }

    public boolean needShowRed(String id, boolean showRedPoint) {
        return showRedPoint && !clicked().contains(id);
    }

    public void clickItem(String id) {
        List<String> clicked = clicked();
        if (!clicked.contains(id)) {
            clicked.add(id);
            SPUtils.putDataList(key(), clicked);
        }
    }

    /** Forgets the taps of entries that are not among the ids of the current strip. */
    public void deleteUnHaveItem(List<String> ids) {
        List<String> kept = new ArrayList<>(clicked());
        kept.retainAll(ids);
        SPUtils.putDataList(key(), kept);
    }
}
