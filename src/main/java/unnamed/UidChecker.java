package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.KLog;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.usercenter.UserCenter;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Keeps the uid that crash reports and the cached log carry in step with the logged-in user.
 * AppApplication tags crash reports with the uid once at start; a later login or account switch
 * is caught by checkUid() when the screens that load the user's own data run.
 */
public class UidChecker {

    private static String checkedUid = "";

    /**
     * Takes the uid restored at start as the one already reported.
     */
    public static synchronized void init() {
        String uid = UserCenter.getInstance().getUserId();
        checkedUid = uid == null ? "" : uid;
    }

    /**
     * When the logged-in uid differs from the one last reported, it is logged and, once the
     * privacy policy is agreed, handed to the crash reporter.
     */
    public static synchronized void checkUid() {
        if (TextUtils.isEmpty(UserCenter.getInstance().getToken())) {
            return;
        }
        String uid = UserCenter.getInstance().getUserId();
        if (TextUtils.isEmpty(uid) || uid.equals(checkedUid)) {
            return;
        }
        KLog.cacheI(UidChecker.class.getName(), "uid " + checkedUid + " -> " + uid);
        checkedUid = uid;
        if (SPUtils.getInstance().getBoolean("POLICY_AGREE")) {
            CrashReport.putUserData(BaseApplication.getInstance(), "userId", uid);
        }
    }
}
