/*
 * Adapts a ViewPager to the TabPager interface. Position and titles come straight from the pager
 * and the array. Each tab listener gets its own ViewPager.OnPageChangeListener that forwards the
 * three page events unchanged. The callbacks map remembers which wrapper belongs to which tab, so
 * unregistering removes the exact listener that was added.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ties KRCommonNewStyleTabLayout2 to a ViewPager (ViewPagerTabSync does it for ViewPager2): the
 * tabs get the titles, and each tab listener hears the pager's page events.
 */
public class RecordTabLayoutBinder implements TabPager {

    private final ViewPager viewPager;
    private final List<String> titles;
    private final Map<KRCommonNewStyleTabLayout2.PageChangeListener, ViewPager.OnPageChangeListener> callbacks = new HashMap<>();

    public RecordTabLayoutBinder(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        // Arrays.asList gives a fixed-size view backed by the array, so later writes to that array
        // show through titles().
        this.titles = Arrays.asList(titles);
    }

    @Override
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public List<String> titles() {
        return titles;
    }

    @Override
    public void setCurrentItem(int pos) {
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void registerOnPageChangeCallback(KRCommonNewStyleTabLayout2.PageChangeListener tab) {
        // A tab already registered is skipped, so it never gets a second wrapper and never hears
        // an event twice.
        if (callbacks.containsKey(tab)) return;
        ViewPager.OnPageChangeListener callback = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tab.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tab.onPageScrollStateChanged(state);
            }
        };
        callbacks.put(tab, callback);
        viewPager.addOnPageChangeListener(callback);
    }

    @Override
    public void unregisterOnPageChangeCallback(KRCommonNewStyleTabLayout2.PageChangeListener tab) {
        // remove returns null for a tab never registered or already removed, and then the pager is
        // left untouched.
        ViewPager.OnPageChangeListener callback = callbacks.remove(tab);
        if (callback != null) {
            viewPager.removeOnPageChangeListener(callback);
        }
    }
}
