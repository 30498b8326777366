package unnamed

import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2

/**
 * What KRCommonNewStyleTabLayout2 shows tabs for: the titles, the current page, and the page
 * events of the pager behind it (ViewPagerTabSync for ViewPager2, RecordTabLayoutBinder for
 * ViewPager).
 */
interface TabPager {
    val currentItem: Int

    fun titles(): List<String>

    fun setCurrentItem(pos: Int)

    fun registerOnPageChangeCallback(tab: KRCommonNewStyleTabLayout2.PageChangeListener)

    fun unregisterOnPageChangeCallback(tab: KRCommonNewStyleTabLayout2.PageChangeListener?)
}
