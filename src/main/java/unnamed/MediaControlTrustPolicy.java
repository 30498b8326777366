/*
 * Trust policy for media sessions. A remote controller is trusted for media control when its pid
 * and uid hold MEDIA_CONTENT_CONTROL; otherwise the base policy decides.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;

/**
 * 媒体播放控制 的 信赖策略
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaControlTrustPolicy extends MediaTrustPolicyBase
{
    
     public MediaControlTrustPolicy(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * 判断调用方是否持有媒体控制权限
     */
    private boolean hasMediaControlPermission(@NonNull MediaSessionTrust.RemoteController controller) {
        // checkPermission returns 0, which is PackageManager.PERMISSION_GRANTED, when this pid and
        // uid hold the permission.
        return getContext().checkPermission("android.permission.MEDIA_CONTENT_CONTROL", controller.getPid(), controller.getUid()) == 0;
    }

    @Override
    public boolean isTrustedForMediaControl(@NonNull MediaSessionTrust.RemoteController controller) {
        return hasMediaControlPermission(controller) || super.isTrustedForMediaControl(controller);
    }
}
