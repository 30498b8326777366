package unnamed

import com.eltetix.librarycommon.ui.KRCommonNewStyleTabLayout2

/**
 * Tabs that switch something other than a pager (DesktopOpenAct's game tabs): picking a tab calls onSelect
 * with its index. mOnListener is the tab layout's listener, through which the screen moves the tab
 * selection itself (the tab it reports stays the current one).
 */
class CustomTabStyle(private val onSelect: (Int) -> Unit, titles: Array<String>) : TabPager {
    private val titles = titles.toList()

    override var currentItem: Int = 0
        private set

    var mOnListener: KRCommonNewStyleTabLayout2.PageChangeListener? = null
        private set

    override fun titles(): List<String> = titles

    override fun setCurrentItem(pos: Int) {
        currentItem = pos
        onSelect(pos)
    }

    override fun registerOnPageChangeCallback(tab: KRCommonNewStyleTabLayout2.PageChangeListener) {
        mOnListener = object : KRCommonNewStyleTabLayout2.PageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                tab.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                currentItem = position
                tab.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                tab.onPageScrollStateChanged(state)
            }
        }
    }

    override fun unregisterOnPageChangeCallback(tab: KRCommonNewStyleTabLayout2.PageChangeListener?) {
        mOnListener = null
    }
}
