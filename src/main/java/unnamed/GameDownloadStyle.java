/*
 * Maps a numeric game id to everything a download button needs: package name, file name, label
 * texts, colors and tracking id, plus the download URLs, URL scheme and cloud availability from
 * the user-center data. Four ids are recognized: 2 and 3 are regular installs, and 22 and 33 are
 * their cloud counterparts. Ids 2 and 22 read getGameCenterInfo2, and ids 3 and 33 read
 * getGameCenterInfo3. Cloud ids use getDownloadCloudContent, while regular ids use
 * getDownloadContent. Any other id gets empty strings, null lists, and fallback colors and texts,
 * and is never visible.
 */
package unnamed;

import android.graphics.Bitmap;

import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.utils.NullChecker;

import java.util.List;
import java.util.Objects;

public class GameDownloadStyle {
    public final int gameId;

    public GameDownloadStyle(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return this.gameId;
    }

    public String getPackageName() {
        int gameId = this.gameId;
        if (gameId != 2) {
            // Read this nested ternary from the right: 33, 22 and 3 map to their packages and
            // anything else to an empty string, while id 2 is handled below.
            return gameId != 3 ? gameId != 22 ? gameId != 33 ? "" : "com.kuro.cloudgame" : "com.eltetix.haru.cloud" : "com.eltetix.mingchao";
        }
        return "com.eltetix.haru.hero";
    }

    /**
     * Returns the first entry of the matching scheme list. It returns an empty string when the
     * info object or its content block is missing, or when NullChecker.isEmpty reports the list
     * empty. Example: id 22 with cloud schemes [a, b] yields a.
     */
    public String getUrlScheme() {
        UserCenterEntity.GameCenterInfo gameCenterInfo2 = UserCenterManager.getInstance().getGameCenterInfo2();
        UserCenterEntity.GameCenterInfo gameCenterInfo3 = UserCenterManager.getInstance().getGameCenterInfo3();
        int gameId = this.gameId;
        if (gameId != 2) {
            if (gameId != 3) {
                if (gameId != 22) {
                    if (gameId != 33) {
                        return "";
                    }
                    return (gameCenterInfo3 == null || gameCenterInfo3.getDownloadCloudContent() == null || NullChecker.isEmpty(gameCenterInfo3.getDownloadCloudContent().getUrlScheme())) ? "" : gameCenterInfo3.getDownloadCloudContent().getUrlScheme().get(0);
                }
                return (gameCenterInfo2 == null || gameCenterInfo2.getDownloadCloudContent() == null || NullChecker.isEmpty(gameCenterInfo2.getDownloadCloudContent().getUrlScheme())) ? "" : gameCenterInfo2.getDownloadCloudContent().getUrlScheme().get(0);
            }
            return (gameCenterInfo3 == null || gameCenterInfo3.getDownloadContent() == null || NullChecker.isEmpty(gameCenterInfo3.getDownloadContent().getUrlScheme())) ? "" : gameCenterInfo3.getDownloadContent().getUrlScheme().get(0);
        }
        return (gameCenterInfo2 == null || gameCenterInfo2.getDownloadContent() == null || NullChecker.isEmpty(gameCenterInfo2.getDownloadContent().getUrlScheme())) ? "" : gameCenterInfo2.getDownloadContent().getUrlScheme().get(0);
    }

    public int getDownColor() {
        int gameId = this.gameId;
        // Ids 2 and 3 share one color and 22 and 33 another, while unknown ids get -1.
        return (gameId == 2 || gameId == 3) ? -14540254 : (gameId == 22 || gameId == 33) ? -16731483 : -1;
    }

    public int getDownBgColor() {
        int gameId = this.gameId;
        return (gameId == 2 || gameId == 3) ? -15012386 : (gameId == 22 || gameId == 33) ? -1443334 : -16723242;
    }

    public int getDownProgressColor() {
        return -1443334;
    }

    public Bitmap getDownBgBitmap() {
        return null;
    }

    public String getDownTxt() {
        int gameId = this.gameId;
        // Only the cloud ids 22 and 33 get the cloud-game wording; the install and open labels
        // below follow the same split.
        return (gameId == 22 || gameId == 33) ? "下载云游戏" : "下载";
    }

    public String getInstallTxt() {
        int gameId = this.gameId;
        return (gameId == 22 || gameId == 33) ? "安装云游戏" : "安装";
    }

    public String getOpenTxt() {
        int gameId = this.gameId;
        return (gameId == 22 || gameId == 33) ? "启动云游戏" : "启动";
    }

    public int getGameType() {
        int gameId = this.gameId;
        // Type 2 marks the cloud ids, and 1 covers everything else, including unknown ids.
        return (gameId == 22 || gameId == 33) ? 2 : 1;
    }

    public String getGameDownloadFileName() {
        int gameId = this.gameId;
        // Each known id has its own file name, and unknown ids fall back to a generic name rather
        // than an empty string, so the result is always non-empty.
        return gameId != 2 ? gameId != 3 ? gameId != 22 ? gameId != 33 ? "eltetix.apk" : "eltetix_aki_cloud.apk" : "eltetix_haru_cloud.apk" : "eltetix_aki.apk" : "eltetix_haru.apk";
    }

    public String getTrackGameId() {
        int gameId = this.gameId;
        // Tracking folds each cloud id into its regular game: 3 and 33 report "3", and every other
        // id, unknown ones included, reports "2".
        return (gameId == 3 || gameId == 33) ? "3" : "2";
    }

    /**
     * Returns the URL list itself, or null for an unknown id or when the info object or its
     * content block is absent, so callers must handle null.
     */
    public List<String> getUrls() {
        UserCenterEntity.GameCenterInfo gameCenterInfo2 = UserCenterManager.getInstance().getGameCenterInfo2();
        UserCenterEntity.GameCenterInfo gameCenterInfo3 = UserCenterManager.getInstance().getGameCenterInfo3();
        int gameId = this.gameId;
        if (gameId != 2) {
            if (gameId != 3) {
                if (gameId != 22) {
                    if (gameId != 33) {
                        return null;
                    }
                    return (gameCenterInfo3 == null || gameCenterInfo3.getDownloadCloudContent() == null) ? null : gameCenterInfo3.getDownloadCloudContent().getUrls();
                }
                return (gameCenterInfo2 == null || gameCenterInfo2.getDownloadCloudContent() == null) ? null : gameCenterInfo2.getDownloadCloudContent().getUrls();
            }
            return (gameCenterInfo3 == null || gameCenterInfo3.getDownloadContent() == null) ? null : gameCenterInfo3.getDownloadContent().getUrls();
        }
        return (gameCenterInfo2 == null || gameCenterInfo2.getDownloadContent() == null) ? null : gameCenterInfo2.getDownloadContent().getUrls();
    }

    /**
     * Only cloud ids can be disabled, either by missing info or by a cloud state of "-1"; regular
     * and unknown ids return false.
     */
    public boolean isDisable() {
        UserCenterEntity.GameCenterInfo gameCenterInfo2 = UserCenterManager.getInstance().getGameCenterInfo2();
        UserCenterEntity.GameCenterInfo gameCenterInfo3 = UserCenterManager.getInstance().getGameCenterInfo3();
        int gameId = this.gameId;
        if (gameId == 22) {
            if (gameCenterInfo2 == null) {
                return true;
            }
            return Objects.equals(gameCenterInfo2.getCloudState(), "-1");
        } else if (gameId != 33) {
            return false;
        } else {
            if (gameCenterInfo3 == null) {
                return true;
            }
            return Objects.equals(gameCenterInfo3.getCloudState(), "-1");
        }
    }

    /**
     * Regular ids are always shown. A cloud id is shown only when its info exists and its cloud
     * state is "-1" or "1", so "-1" gives a visible but disabled button under isDisable.
     */
    public boolean isVisible() {
        UserCenterEntity.GameCenterInfo gameCenterInfo2 = UserCenterManager.getInstance().getGameCenterInfo2();
        UserCenterEntity.GameCenterInfo gameCenterInfo3 = UserCenterManager.getInstance().getGameCenterInfo3();
        int gameId = this.gameId;
        if (gameId == 2 || gameId == 3) {
            return true;
        }
        if (gameId == 22) {
            if (gameCenterInfo2 == null) {
                return false;
            }
            return Objects.equals(gameCenterInfo2.getCloudState(), "-1") || Objects.equals(gameCenterInfo2.getCloudState(), "1");
        } else if (gameId != 33) {
            return false;
        } else {
            if (gameCenterInfo3 == null) {
                return false;
            }
            return Objects.equals(gameCenterInfo3.getCloudState(), "-1") || Objects.equals(gameCenterInfo3.getCloudState(), "1");
        }
    }
}
