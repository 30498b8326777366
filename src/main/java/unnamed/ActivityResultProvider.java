package unnamed;

import androidx.activity.result.ActivityResultRegistry;
import androidx.annotation.NonNull;

/**
 * 能够提供{@link ActivityResultRegistry}的接口
 */
public interface ActivityResultProvider {

    /**
     * 返回一个{@link ActivityResultRegistry}
     *
     * @return 该接口提供的registry
     */
    @NonNull
    ActivityResultRegistry getActivityResultRegistry();
}
