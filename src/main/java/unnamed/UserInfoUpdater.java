/*
 * Copies fields from a fetched profile into the UserCenter singleton, but only when the profile's
 * user id is non-empty and equals the logged-in user's id. Name and head URL are written only when
 * non-empty and different, and the whole update runs inside CrashUtil.safeInvoke.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.librarycommon.usercenter.UserCenter;

import java.util.Objects;

public class UserInfoUpdater {

    public static void updateMineData(ProfileResponse.MineBean mine) {
        CrashUtil.safeInvoke(() -> {
            if (TextUtils.isEmpty(mine.getUserId())) return;
            if (!Objects.equals(mine.getUserId(), UserCenter.getInstance().getUserId())) return;
            if(!TextUtils.isEmpty(mine.getUserName()) && !Objects.equals(mine.getUserName(), UserCenter.getInstance().getUserName())) {
                UserCenter.getInstance().setUserName(mine.getUserName());
            }
            if(!TextUtils.isEmpty(mine.getHeadUrl()) && !Objects.equals(mine.getHeadUrl(), UserCenter.getInstance().getUserHeadUrl())) {
                UserCenter.getInstance().setHeadUrl(mine.getHeadUrl());
            }
            // The three signature fields are written together when either text is non-empty, so an
            // empty signature or review string can overwrite a stored one.
            if(!TextUtils.isEmpty(mine.getSignature()) || !TextUtils.isEmpty(mine.getSignatureReview())) {
                UserCenter.getInstance().setSignature(mine.getSignature());
                UserCenter.getInstance().setSignatureReview(mine.getSignatureReview());
                UserCenter.getInstance().setSignatureReviewStatus(mine.getSignatureReviewStatus());
            }
            // Gender is compared with the value in the stored login response, and a null gender
            // leaves it untouched.
            if(mine.getGender() != null && !Objects.equals(mine.getGender(), UserCenter.getInstance().getLoginResponse().getGender())) {
                UserCenter.getInstance().setGender(mine.getGender());
            }
        });
    }

}
