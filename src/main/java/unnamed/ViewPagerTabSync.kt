/*
 * Adapts a ViewPager2 to the TabPager interface, passing page events on to the tab layout's
 * listeners and exposing the titles and the selected page. A map wraps each registered tab
 * listener in a TabPageListener. Because of this map, a second registration of the same listener
 * is ignored, and unregistering finds the exact callback to detach from the pager.
 */
package unnamed

import android.util.ArrayMap
import androidx.viewpager2.widget.ViewPager2
import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2

class ViewPagerTabSync(val viewPager: ViewPager2, titles: Array<String>) : TabPager {

    private val tabCallbacks = ArrayMap<KRCommonNewStyleTabLayout2.PageChangeListener, TabPageListener>()
    /**
     * Copied into a list, so later writes to the passed array do not change titles().
     */
    private val titles = titles.toList()
    override val currentItem: Int
        get() = viewPager.currentItem

    override fun registerOnPageChangeCallback(tab: KRCommonNewStyleTabLayout2.PageChangeListener) {
        if (tabCallbacks.containsKey(tab)) return
        val callback = TabPageListener(tab)
        tabCallbacks[tab] = callback
        viewPager.registerOnPageChangeCallback(callback)
    }

    override fun titles(): List<String> = titles

    /**
     * A null or unknown listener finds nothing in the map, so the pager is left untouched.
     */
    override fun unregisterOnPageChangeCallback(tab: KRCommonNewStyleTabLayout2.PageChangeListener?) {
        val callback = tabCallbacks.remove(tab)
        callback?.let {
            viewPager.unregisterOnPageChangeCallback(it)
        }
    }

    inner class TabPageListener(val tab: KRCommonNewStyleTabLayout2.PageChangeListener) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            tab.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tab.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            tab.onPageSelected(position)
        }

    }

    override fun setCurrentItem(pos: Int) {
        // A smooth scroll asked before the pager's first layout never settles (ViewPager2 waits
        // for a scroll its empty list cannot make), so the page would stay unselected: jump then.
        viewPager.setCurrentItem(pos, viewPager.isLaidOut)
    }
}
