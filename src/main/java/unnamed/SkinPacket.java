package unnamed;

import android.content.Context;

import com.eltetix.kjq.R;
import com.eltetix.kjq.home.entity.NavigationBean;

/**
 * The skin of the main screen's bottom bar: text, icons and click animation of each tab. Indexes
 * are the main screen's tab ids (0 home, 1 trend, 2 information, 3 profile); the publish button
 * reports -1 itself.
 */
public class SkinPacket {
    private final Context context;

    public SkinPacket(Context context) {
        this.context = context;
    }

    public NavigationBean getHomeNav() {
        return new NavigationBean(context.getString(R.string.nav_home), 0, R.drawable.nav_home_n,
                R.drawable.nav_home_s, "lottie/nav_click.json", R.drawable.nav_top,
                context.getString(R.string.nav_top));
    }

    public NavigationBean getTrendNav() {
        return new NavigationBean(context.getString(R.string.nav_trend), 1, R.drawable.nav_trend_n,
                R.drawable.nav_trend_s, "lottie/nav_click.json");
    }

    public NavigationBean getPublishNav() {
        return new NavigationBean("", -1, R.drawable.icon_post, R.drawable.icon_post, null);
    }

    public NavigationBean getInformationNav() {
        return new NavigationBean(context.getString(R.string.nav_information), 2, R.drawable.nav_info_n,
                R.drawable.nav_info_s, "lottie/nav_click.json");
    }

    public NavigationBean getProfileNav() {
        return new NavigationBean(context.getString(R.string.nav_profile), 3, R.drawable.nav_profile_n,
                R.drawable.nav_profile_s, "lottie/nav_click.json");
    }
}
