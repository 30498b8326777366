/*
 * Keeps the logged-in user's data for the whole process in a single lazily created instance. The
 * in-memory UserDataBean is loaded by getLoginData from JSON stored under "login_data" in the
 * "user_data" preferences. Every profile setter changes the bean and writes it straight back
 * through saveLoginData. Getters for token, id, name, avatar and signature fields reload from
 * storage when the in-memory value is null, or -1 for review status. Several URL settings live in
 * the default preferences and never touch the bean.
 */
package com.eltetix.librarycommon.usercenter;

import android.content.Context;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.GsonUtils;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.basiclib.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.NetworkHeaders;

public class UserCenter {

    public static final String BASE_CONFIG_H5_ADDRESS_URL = "BASE_CONFIG_H5_ADDRESS_URL";

    private static final String CALENDAR_URL_KEY = "CALENDAR_URL_KEY";
    private static final String ROLE_BOX_KEY = "ROLE_BOX_URL_KEY";
    private static final String ROLE_BOX_KEY_MC = "ROLE_BOX_GAME3_KEY_MC";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile UserCenter instance;
    private String latestGameVersion;
    private UserDataBean userDataBean;
    private Context context;

    public UserCenter() {
        // Starts with an empty bean, so getters never see a null bean before the first load.
        this.userDataBean = new UserDataBean();
    }

    // 获取UserCenter实例
    public static UserCenter getInstance() {
        if (instance == null) {
            synchronized (UserCenter.class) {
                if (instance == null) {
                    instance = new UserCenter();
                }
            }
        }
        return instance;
    }

    public static boolean isLogin() {
        // Logged in means a non-empty token. getToken may first reload the data from storage.
        return !StringUtils.isEmpty(getInstance().getToken());
    }

    public boolean access(String gameId) {
        // Matches whole entries exactly. Example: with range "1,12", "12" is allowed but "2" is
        // not.
        return getGameRange().contains(gameId);
    }

    public void deleteGameRange(String id) {
        // Rebuilds the range without the given id and stores the result. Example: removing "2"
        // from "1,2,3" yields "1,3". Any exception is contained by CrashUtil.safeInvoke.
        CrashUtil.safeInvoke(() -> {
            List<String> range = getGameRange();
            StringBuilder builder = new StringBuilder();
            if (!NullChecker.isEmpty(range)) {
                for (int i = 0; i < range.size(); i++) {
                    String id1 = range.get(i);
                    if (!Objects.equals(id, id1)) {
                        builder.append(id1);
                        if (i != range.size() - 1) {
                            builder.append(",");
                        }
                    }
                }
            }
            userDataBean.setGameRange(builder.toString());
            // When no ids remain, the admin flag is cleared before the data is saved.
            if (TextUtils.isEmpty(builder)) {
                userDataBean.setAdmin(false);
            }
            saveLoginData(userDataBean);
        });
    }

    public String getAddressUrl() {
        return SPUtils.getInstance().getString(BASE_CONFIG_H5_ADDRESS_URL);
    }

    public String getEventCalendarUrl() {
        return SPUtils.getInstance().getString(CALENDAR_URL_KEY, "");
    }

    public List<String> getGameRange() {
        String gameRange = getLoginResponse().getGameRange();
        // A null or empty range gives a new empty list. Otherwise Arrays.asList returns a
        // fixed-size list that cannot be added to or removed from.
        return !TextUtils.isEmpty(gameRange) ? Arrays.asList(gameRange.split(",")) : new ArrayList<>();
    }

    public String getLatestGameVersion() {
        return latestGameVersion;
    }

    /**
     * 获取用户数据
     *
     */
    public void getLoginData() {
        // Reads from the named "user_data" preferences, not the default ones used for the URLs.
        String loginData = SPUtils.getInstance("user_data").getString("login_data");
        if (!StringUtils.isEmpty(loginData)) {
            UserDataBean bean = GsonUtils.fromJson(loginData, UserDataBean.class);
            // If the JSON fails to parse, the current bean is kept.
            userDataBean = bean != null ? bean : userDataBean;
            // The public admin field read from JSON is copied into the flag that isAdmin returns.
            if (bean != null && bean.admin) {
                userDataBean.setAdmin(true);
            }
        }

    }

    public UserDataBean getLoginResponse() {
        return this.userDataBean;
    }

    public String getRoleBox3Url() {
        return SPUtils.getInstance().getString(ROLE_BOX_KEY_MC, "");
    }

    public String getRoleBoxUrl() {
        return SPUtils.getInstance().getString(ROLE_BOX_KEY, "");
    }

    public String getSignature() {
        // When storage also lacks the value, null is returned, and each later call reloads again.
        if (getLoginResponse().getSignature() == null) {
            getLoginData();
        }
        return this.getLoginResponse().getSignature();
    }

    public String getSignatureReview() {
        if (getLoginResponse().getSignatureReview() == null) {
            getLoginData();
        }
        return this.getLoginResponse().getSignatureReview();
    }

    public int getSignatureReviewStatus() {
        // -1 is UserDataBean's default for "not loaded", so only that value triggers a reload.
        if (getLoginResponse().getSignatureReviewStatus() == -1) {
            getLoginData();
        }
        return this.getLoginResponse().getSignatureReviewStatus();
    }

    public String getToken() {
        if (getLoginResponse().getToken() == null) {
            getLoginData();
        }
        return this.getLoginResponse().getToken();
    }

    public String getUserHeadUrl() {
        if (getLoginResponse().getHeadUrl() == null) {
            getLoginData();
        }
        return getLoginResponse().getHeadUrl();
    }

    public String getUserId() {
        if (this.getLoginResponse().getUserId() == null) {
            this.getLoginData();
        }

        return this.getLoginResponse().getUserId();
    }

    public String getUserName() {
        if (this.getLoginResponse().getUserName() == null) {
            this.getLoginData();
        }

        return this.getLoginResponse().getUserName();
    }

    public void initialize(Context context) {
        this.context = context;
        AppUtils.initCountryCode();
        getLoginData();
        // Login data is always loaded here, but the network headers are set up only after the
        // policy has been agreed.
        boolean policyAgreed = SPUtils.getInstance().getBoolean("POLICY_AGREE");
        if (!policyAgreed) {
            return;
        }
        NetworkHeaders.init(BaseApplication.getInstance(), this.getToken());
    }

    public boolean isAdmin() {
        return this.getLoginResponse().isAdmin();
    }

    public void saveLoginData(UserDataBean response) {
        // A null bean or a null JSON result stores an empty string, which getLoginData treats as
        // no saved data.
        if (response == null) {
            SPUtils.getInstance("user_data").put("login_data", "");
        } else {
            String json = GsonUtils.toJson(response);
            if (json == null) {
                SPUtils.getInstance("user_data").put("login_data", "");
            } else {
                SPUtils.getInstance("user_data").put("login_data", json);
            }
        }

    }

    public void setAddressUrl(String addressUrl) {
        // Stored in the default preferences, separate from the saved login data.
        SPUtils.getInstance().put(BASE_CONFIG_H5_ADDRESS_URL, addressUrl);
    }

    public void setEventCalendarUrl(String roleBoxUrl) {
        SPUtils.getInstance().put(CALENDAR_URL_KEY, roleBoxUrl);
    }

    public void setGender(int gender) {
        this.userDataBean.setGender(gender);
        this.saveLoginData(this.userDataBean);
    }

    public void setHeadUrl(String headUrl) {
        this.userDataBean.setHeadUrl(headUrl);
        this.saveLoginData(this.userDataBean);
    }

    public void setLatestGameVersion(String latestGameVersion) {
        this.latestGameVersion = latestGameVersion;
    }

    public void setLoginResponse(UserDataBean userDataBean) {
        // Replaces the bean, persists it and pushes the new token into the HTTP headers. The
        // context is null here if initialize was never called.
        this.userDataBean = userDataBean;
        this.saveLoginData(userDataBean);
        NetworkHeaders.updateHttpHeader(this.context, this.getToken());
    }

    public void setRoleBox3Url(String roleBoxUrl) {
        SPUtils.getInstance().put(ROLE_BOX_KEY_MC, roleBoxUrl);
    }

    public void setRoleBoxUrl(String roleBoxUrl) {
        SPUtils.getInstance().put(ROLE_BOX_KEY, roleBoxUrl);
    }

    public void setSignature(String signature) {
        this.userDataBean.setSignature(signature);
        this.saveLoginData(this.userDataBean);
    }

    public void setSignatureReview(String signatureReview) {
        this.userDataBean.setSignatureReview(signatureReview);
        this.saveLoginData(this.userDataBean);
    }

    public void setSignatureReviewStatus(int signatureReviewStatus) {
        this.userDataBean.setSignatureReviewStatus(signatureReviewStatus);
        this.saveLoginData(this.userDataBean);
    }

    public void setUserId(String userId) {
        this.userDataBean.setUserId(userId);
        this.saveLoginData(this.userDataBean);
    }

    public void setUserName(String username) {
        this.userDataBean.setUserName(username);
        this.saveLoginData(this.userDataBean);
    }
}
