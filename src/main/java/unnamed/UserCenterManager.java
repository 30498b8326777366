/*
 * Keeps one process-wide cache of the user-center entity and serves feature flags and links read
 * from it. getUserCenter fetches the entity from CommunityRepository and replaces the cache on a
 * successful response. Every getter reads that cache and returns false, an empty string or null
 * while nothing has been fetched. The creator link is also saved in SPUtils, so getCreatorUrl can
 * answer before any fetch succeeds.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.entity.UserCenterEntity;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

public class UserCenterManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static UserCenterManager instance;
    private UserCenterEntity userCenter;
    /**
     * Preference key under which the last non-empty creator link is stored.
     */
    private final String creatorLinkKey = "CREATOR_LINK";

    private UserCenterManager() {}

    public static UserCenterManager getInstance() {
        if (instance == null) {
            synchronized (UserCenterManager.class) {
                if (instance == null) {
                    instance = new UserCenterManager();
                }
            }
        }
        return instance;
    }

    public boolean getBookEnterInfoOpen() {
        if (userCenter == null) return false;
        // A state of 1 with an empty URL still counts as closed.
        return userCenter.getBookEnterInfo() != null
                && userCenter.getBookEnterInfo().getBookEnterState() == 1
                && !TextUtils.isEmpty(userCenter.getBookEnterInfo().getBookEnterUrl());
    }

    public String getBookEnterUrl() {
        if (userCenter == null || userCenter.getBookEnterInfo() == null)
            return "";
        return userCenter.getBookEnterInfo().getBookEnterUrl();
    }

    public String getCreatorUrl() {
        // A non-empty server value wins; otherwise the last saved link is used, or an empty string
        // if none was saved.
        if (userCenter == null || TextUtils.isEmpty(userCenter.getCreatorLink()))
            return SPUtils.getInstance().getString(creatorLinkKey, "");
        return userCenter.getCreatorLink();
    }

    public UserCenterEntity getCurrentUserCenter() {
        return userCenter;
    }

    public UserCenterEntity.GameCenterInfo getGameCenterInfo2() {
        if (userCenter != null && userCenter.getGameEnterInfo() != null && userCenter.getGameEnterInfo().getGame2CenterInfo() != null)
            return userCenter.getGameEnterInfo().getGame2CenterInfo();
        else return null;
    }

    public UserCenterEntity.GameCenterInfo getGameCenterInfo3() {
        if (userCenter != null && userCenter.getGameEnterInfo() != null && userCenter.getGameEnterInfo().getGame3CenterInfo() != null)
            return userCenter.getGameEnterInfo().getGame3CenterInfo();
        else return null;
    }

    public String getHeadSettingPage() {
        if (userCenter == null)
            return null;
        return userCenter.getHeadSettingPage();
    }

    public boolean getHumanHelperOpen() {
        if (userCenter == null) return false;
        // Both state 1 and state -1 count as open; any other value counts as closed.
        return userCenter.getHumanHelpEnterState() == 1 || userCenter.getHumanHelpEnterState() == -1;
    }

    public String getLogContractInfo() {
        if (userCenter == null)
            return null;
        return userCenter.getLogContactInfo();
    }

    public void getUserCenter(Function1<UserCenterEntity, Boolean> callback) {
        getUserCenter(null, callback);
    }

    public void getUserCenter(RxLifeRegister rxLifeRegister, Function1<UserCenterEntity, Boolean> function1) {
        Disposable disposable = CommunityRepository.getInstance().userCenterInit()
                .subscribe(
                        it -> { // on success
                            // A response that is not a success leaves the previous cache in place,
                            // and the callback still receives that cached entity, which may be
                            // null.
                            if (it.isSuccess()) {
                                userCenter = it.getData();
                                if (!TextUtils.isEmpty(it.getData().getCreatorLink())) {
                                    SPUtils.getInstance().put(creatorLinkKey, it.getData().getCreatorLink());
                                }
                            }
                            if (function1 != null)
                                function1.invoke(userCenter);
                        }
                        , throwable -> { // on error
                            // On a stream error the callback gets null while the cache keeps its
                            // earlier value; the Boolean the callback returns is ignored.
                            if (function1 != null)
                                function1.invoke(null);
                        });
        // Without a register the subscription is tied to no lifecycle and runs until the stream
        // ends.
        if (rxLifeRegister != null)
            rxLifeRegister.register(disposable);

    }
}
