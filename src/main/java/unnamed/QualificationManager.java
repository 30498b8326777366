/*
 * Fetches whether the current user passes qualification and keeps the answer in a static flag that
 * isQualificationOpen reads.
 */
package unnamed;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.SPUtils;
import com.eltetix.librarycommon.entity.QualificationBean;
import com.eltetix.librarycommon.usercenter.UserCenter;

import io.reactivex.Observable;

public class QualificationManager {
    private static boolean isQualified = false;

    public static boolean isQualificationOpen() {
        return isQualified;
    }

    public static Observable<TimeBasicResponse<QualificationBean>> getQualificationToUI() {
        // The flag is reset first so it stays false until a successful response arrives; the local
        // short-circuit and failed responses leave it false.
        isQualified = false;
        // A stored per-user preference, keyed by this name plus the user id, skips the network and
        // emits one response with code -1 and pass false.
        if (SPUtils.getInstance().getBoolean("SERVER_QUALIFICATION_SHOW_SPLASH_VIEW" + UserCenter.getInstance().getUserId(), false)) {
            TimeBasicResponse<QualificationBean> timeBasicResponse = new TimeBasicResponse<>();
            timeBasicResponse.setCode(-1);
            QualificationBean qualificationBean = new QualificationBean();
            qualificationBean.setPass(false);
            timeBasicResponse.setData(qualificationBean);
            return Observable.just(timeBasicResponse);
        }
        // The flag is updated only for successful responses, as a side effect as each response
        // passes through to subscribers.
        return CommunityRepository.getInstance().qualification().doOnNext(qualificationBean -> {
            if (qualificationBean.isSuccess()) {
                isQualified = qualificationBean.getData().isPass();
            }
        });
    }
}
