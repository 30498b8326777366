package unnamed;

import androidx.annotation.RestrictTo;

/**
 * Empty deprecated marker that adds nothing to LifecycleStateListener and is restricted to library
 * group use.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
@Deprecated
public interface LegacyLifecycleBase extends  LifecycleStateListener {

}
