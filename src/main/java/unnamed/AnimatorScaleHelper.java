/*
 * Returns the system animator duration scale, reading the global setting on API 17 and later and
 * the system setting on API 16, both falling back to 1.0 when the setting is absent. Older
 * releases get a static value that tests can replace.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RestrictTo;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AnimatorScaleHelper {

    /**
     * 用于低版本。直接read无法得到缩放的值。
     */
    private static float sDefaultDurationScale = 1.0F;

    /**
     * Set default animator duration scale
     */
    @VisibleForTesting
    public static void setDefaultSystemAnimatorDurationScale(float scale) {
        sDefaultDurationScale = scale;
    }

    public float getSystemAnimatorDurationScale(@NonNull ContentResolver contentResolver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getFloat(
                    contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
            );
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            return Settings.System.getFloat(
                    contentResolver,
                    Settings.System.ANIMATOR_DURATION_SCALE,
                    1.0f
            );
        }
        // Reached only below API 16; the static value is shared by every instance and stays 1.0
        // unless a test overrides it.
        return sDefaultDurationScale;
    }
}
