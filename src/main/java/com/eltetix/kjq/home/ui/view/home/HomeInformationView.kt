/*
 * Shows a game's information list in a banner, two items per page, and posts a show event for the
 * items on the visible page. start stores the condition helper and game id, then calls refresh.
 * refresh requests the list through the hosting BaseActivity. Its callback numbers the items,
 * calls initView, keeps the list for later comparison and shots the helper. initView pairs the
 * items, sets up the banner and a page listener, and resets the page state that trackShow reads
 * under several global gates.
 */
package com.eltetix.kjq.home.ui.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.eltetix.basiclib.base.BaseActivity
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.MainThreadConditionHelper
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.app.AppApplication
import com.eltetix.kjq.home.data.http.HomeInjection
import com.eltetix.kjq.home.entity.InformationEntity
import com.youth.banner.listener.OnPageChangeListener
import unnamed.BannerState
import unnamed.BdcEventTracker
import unnamed.HomeInformationBinding
import unnamed.InformationBannerAdapter
import unnamed.CommentViewUtilsKt.twoListEquals

class HomeInformationView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Game id for the next request. trackShow also compares it with the stored channel id and
     * posts nothing when they differ.
     */
    var mGameId: Int = 0

    /**
     * Set from outside this class. While it is false, trackShow posts nothing.
     */
    var isInformationShow: Boolean = false

    private val binding: HomeInformationBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_information_view, this, true)

    // 当前页码
    private var currentPage: Int = 0

    // 上次启动埋点的页码（避免同页面重复启动）
    private var lastTrackedPage: Int = -1

    fun getInflate(): HomeInformationBinding {
        return binding
    }

    /**
     * The previous response list. initView runs before this is assigned, so the comparison there
     * checks new data against the prior response.
     */
    var lastInformationList: List<InformationEntity.InormationBean>? = null

    // 用于埋点的信息列表（2个一组）
    var trackInformationList: List<List<InformationEntity.InormationBean>>? = null

    // 请求结束后通知
    private var conditionHelper: MainThreadConditionHelper? = null

    //初始化轮播图
    private fun initView(informationList: List<InformationEntity.InormationBean>) {
        if (NullChecker.isEmpty(informationList)) {
            this.visibility = GONE
            return
        } else {
            this.visibility = VISIBLE
        }
        // When the list is unchanged, the banner, pairing and page state stay as they are, and no
        // first-show event fires.
        if (!NullChecker.isEmpty(lastInformationList) && twoListEquals(lastInformationList, informationList)) {
            return
        }

        // Trimming a copy leaves the response list untouched, because that list is then stored in
        // lastInformationList. 5 items become 4 (two pages) and 3 become 2, but a single item
        // stays as a one-item page.
        val temp = ArrayList<InformationEntity.InormationBean>(informationList)
        // 奇数且 > 2 时才移除最后一个
        if (NullChecker.listSize(temp) > 2 && NullChecker.listSize(temp) % 2 == 1) {
            val lastIndex = temp.size - 1
            temp.removeAt(lastIndex)
        }

        // ===== 禁用 ViewPager2 内部 RecyclerView 的嵌套滚动 =====
        binding.banner.getViewPager2()?.let { viewPager ->
            for (index in 0 until viewPager.childCount) {
                // Only the RecyclerView children present at this moment are changed.
                val child = viewPager.getChildAt(index)
                if (child is RecyclerView) {
                    child.isNestedScrollingEnabled = false
                }
            }
        }

        // ===== 构建两两成组的数据，用于埋点 =====
        val tempTrackData = mutableListOf<MutableList<InformationEntity.InormationBean>>()
        // Takes items two at a time: [a,b,c,d] becomes [[a,b],[c,d]] and [a] becomes [[a]]. Null
        // entries are skipped, so a page can hold fewer than two items.
        val iterator = temp.iterator()
        while (iterator.hasNext()) {
            val bannerItem: MutableList<InformationEntity.InormationBean> = arrayListOf()
            iterator.next()?.let { bannerItem.add(it) }              // 每 2 条构建一页
            if (iterator.hasNext()) iterator.next()?.let { bannerItem.add(it) }
            tempTrackData.add(bannerItem)
        }
        trackInformationList = ArrayList<List<InformationEntity.InormationBean>>(tempTrackData)
        // Page 0 is the banner's starting page, so the forced track just below posts its items
        // even if page 0 was the last page tracked.
        currentPage = 0

        // ===== 首次显示时也触发一次埋点 =====
        trackShow(true)

        val adapter = InformationBannerAdapter(tempTrackData)

        // Looping is enabled only when there is more than one page; the loop time is 10000 ms.
        binding.banner.setAdapter(
            adapter,
            NullChecker.listSize(tempTrackData) > 1
        ).setLoopTime(10000)

        //只有多条数据才开启画廊效果
        if (NullChecker.listSize(tempTrackData) > 1) {
            binding.banner.setBannerGalleryEffect(0, 0, 0, 0f)
        }
        if (context is LifecycleOwner) {
            binding.banner.addBannerLifecycleObserver(context as LifecycleOwner)
        }

        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Not forced, so a page selected again straight after being tracked posts nothing.
            override fun onPageSelected(position: Int) {
                // 更新当前页码后触发埋点
                currentPage = position
                trackShow(false)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
        })

    }



    /**
     * True while a request is in flight; refresh uses it to skip duplicate requests for the same
     * game.
     */
    var isGetNet = false

    /**
     * Game id of the latest request. A callback whose game id differs from it returns early, so a
     * superseded request neither clears isGetNet nor shots the helper.
     */
    private var requestGameId: Int = 0

    //初始化请求数据
    fun refresh() {
        // Without a BaseActivity context nothing is requested and the helper is never shot.
        val activity = context as? BaseActivity<*, *> ?: return
        // Only one request per game id runs at a time. The flag is cleared in both the success and
        // the error callback.
        if (isGetNet && requestGameId == mGameId) {
            return
        }
        isGetNet = true
        val gameId = mGameId
        requestGameId = gameId
        activity.addSubscribe(
            HomeInjection.provideUserRepository().getInformationList(null, 1, 4, gameId)
                .subscribe({ response ->
                    if (gameId != requestGameId) return@subscribe
                    isGetNet = false
                    if (response.isSuccess) {
                        // sourceSort is the 1-based position in the full response, assigned before
                        // initView trims. With 3 items the third gets 3 even though it is dropped.
                        if (!NullChecker.isEmpty(response.data!!.list)) {
                            for (index in 0 until response.data!!.list.size) {
                                response.data!!.list[index]?.sourceSort = index + 1
                            }
                        }
                        initView(response.data!!.list)
                        lastInformationList = response.data!!.list
                        // The helper is shot on success, on a failed response and on error, so
                        // whoever waits on it is released in every non-stale case.
                        conditionHelper?.let { it.shot(1) }
                    } else {
                        conditionHelper?.let { it.shot(1) }
                    }
                }, {
                    if (gameId != requestGameId) return@subscribe
                    isGetNet = false
                    conditionHelper?.let { it.shot(1) }
                })
        )
    }

    //触发
    fun start(gameId: Int, mainThreadConditionHelper: MainThreadConditionHelper) {
        // The helper and game id must be set before refresh, which reads mGameId and whose
        // callbacks use the helper.
        this.conditionHelper = mainThreadConditionHelper
        mGameId = gameId
        refresh()
    }

    fun stopBanner() {
        binding.banner?.stop()
    }

    /**
     * Stopping and then starting again restarts the banner's automatic page change.
     */
    fun resetBannerChange() {
        binding.banner?.stop()
        binding.banner?.start()
    }

    /**
     * 埋点逻辑：
     * - isInformationShow 可见
     * - BannerState.pendingCount == 0
     * - App 在前台
     * - trackInformationList 非空
     * - BannerState.bannerEnabled 为 true
     * - 所选频道与 mGameId 一致
     * - force 为 true 时忽略上次埋点的页码
     * - currentPage 有效
     */
    fun trackShow(force: Boolean) {
        CrashUtil.safeInvoke {
            if (!isInformationShow) return@safeInvoke
            if (BannerState.pendingCount != 0) return@safeInvoke
            if (AppApplication.inBackground) return@safeInvoke
            if (NullChecker.isEmpty(trackInformationList)) return@safeInvoke
            if (!BannerState.bannerEnabled) return@safeInvoke
            // The stored channel id defaults to 2 when none has been saved.
            if (SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2) != mGameId) return@safeInvoke

            val page = currentPage
            // Clearing the page marker lets the same page post again.
            if (force) lastTrackedPage = -1
            if (lastTrackedPage == page) return@safeInvoke
            lastTrackedPage = page

            // lastTrackedPage is updated before this range check. An out-of-range page therefore
            // still blocks repeated attempts on that page until force is used.
            val pageGroup = trackInformationList!!.getOrNull(page) ?: return@safeInvoke
            pageGroup.forEach { bean ->
                BdcEventTracker.postGuanShow(bean, 3)
            }
        }
    }
}
