/*
 * Fully qualified activity class names kept as string constants on an annotation type; source
 * retention drops the annotation from compiled classes, while the constants stay usable.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ActivityPaths {
    String MAIN_ACTIVITY = "com.eltetix.kjq.MainActivity";
    String SEARCH_MAIN_ACTIVITY = "com.eltetix.kjq.home.ui.activity.SearchMainActivity";
    String POST_DETAIL_ACTIVITY = "com.eltetix.kjq.home.ui.activity.PostDetailActivity";
    String HOME_DISCU_AREA_ACTIVITY = "com.eltetix.kjq.home.ui.activity.HomeDiscuAreaActivity";
}
