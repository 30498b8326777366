/*
 * Shows a rounded, auto-looping banner carousel of home banner entries for one game id, with
 * cross-fading titles, a page indicator, click navigation and show tracking. `start` stores the
 * game id and condition helper, then calls `refresh`. `refresh` throttles requests and fetches the
 * list. When the list differs from the current one, it measures the first image and passes the
 * size to `setData`. `setData` sets the aspect ratio, adapter, indicator, page callback and click
 * listener. `trackShow` reports each displayed page once per position, using `currentPosition` and
 * `trackedPosition`.
 */
package com.eltetix.kjq.home.ui.view.home

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import com.eltetix.basiclib.base.BaseActivity
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.basiclib.utils.FileUtil
import com.eltetix.basiclib.utils.GsonUtils
import com.eltetix.basiclib.utils.KLog
import com.eltetix.basiclib.utils.MainThreadConditionHelper
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.basiclib.utils.StringUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.app.AppApplication
import com.eltetix.kjq.home.data.http.HomeInjection
import com.eltetix.kjq.home.entity.HomeBannerEntity
import com.eltetix.kjq.home.ui.activity.PostDetailActivity
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams
import com.eltetix.kjq.userlogin.utils.SDKUtil
import com.eltetix.librarycommon.usercenter.UserCenter
import com.youth.banner.listener.OnBannerListener

import kotlin.math.abs
import kotlin.math.max

import unnamed.BannerState
import unnamed.BdcEventTracker
import unnamed.ClickUtils
import unnamed.HomeBannerAdapter
import unnamed.HomeBannerBindingBase
import unnamed.LoginPopupManager
import unnamed.OfficialWaterFragment
import unnamed.CommentViewUtilsKt.twoListEquals

class BannerView : FrameLayout {
    /**
     * Binding inflated and attached to this view by every constructor, so it is never null after
     * construction.
     */
    val inflate: HomeBannerBindingBase
    /**
     * Last list applied by `setData`; the page callback and `trackShow` read this field, not the
     * list passed in.
     */
    private var banners: List<HomeBannerEntity>? = null

    /**
     * Adapter position of the selected page. With looping on, position 1 is the first real item,
     * so `position - 1` gives the list index.
     */
    private var currentPosition = 1
    /**
     * Position last reported by `trackShow`; -1 means nothing is reported yet, so the next
     * eligible position is always sent.
     */
    private var trackedPosition = -1

    /**
     * Set from outside; `trackShow` reports nothing while this is false.
     */
    var isBannerShow: Boolean = false
    /**
     * Game id for the request; `trackShow` also compares it against the stored channel id.
     */
    var mGameId = 0

    // minimum interval between two banner requests
    val cd = 10 * 60 * 1000L

    private var conditionHelper: MainThreadConditionHelper? = null

    /**
     * True while a request is in flight, so overlapping `refresh` calls return early.
     */
    var isGetNet = false
    /**
     * Start time of the last request; 0 lets the next `refresh` pass the cooldown check.
     */
    var cdTime = 0L

    /**
     * Callback registered by the previous `setData`, kept so it can be unregistered before a new
     * one is added.
     */
    var tempCallBack: ViewPager2.OnPageChangeCallback? = null

    constructor(context: Context) : super(context) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.banner_view,
            this,
            true
        )
        // The outline provider rounds the corners and `clipToOutline` clips content to them; the
        // other constructors repeat the same setup.
        inflate.root.outlineProvider = RoundOutlineProvider()
        inflate.root.clipToOutline = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.banner_view,
            this,
            true
        )
        inflate.root.outlineProvider = RoundOutlineProvider()
        inflate.root.clipToOutline = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.banner_view,
            this,
            true
        )
        inflate.root.outlineProvider = RoundOutlineProvider()
        inflate.root.clipToOutline = true
    }

    fun stopBanner() {
        inflate.banner?.stop()
    }

    fun refresh() {
        // `abs` also blocks requests when the clock moves backwards within 600000 ms of `cdTime`.
        if (abs(System.currentTimeMillis() - cdTime) < cd) return

        val activity = context as? BaseActivity<*,*> ?: return

        if (isGetNet) return
        // The flag and timestamp are set before subscribing, so the cooldown runs from the request
        // start. Success never clears `cdTime`, even when the list is empty or unchanged.
        isGetNet = true
        cdTime = System.currentTimeMillis()

        activity.addSubscribe(
            HomeInjection.provideUserRepository()
                .getHomeBannerList(0, mGameId)
                .subscribe(
                    { data ->
                        isGetNet = false
                        // An empty or missing list leaves the current banners in place.
                        if (data?.data != null && data.data!!.isNotEmpty()) {
                            // An unchanged list skips rebinding and `conditionHelper.shot`, which
                            // avoids resetting the carousel on every refresh.
                            if (!NullChecker.isEmpty(banners) &&
                                twoListEquals(banners, data.data)
                            ) return@subscribe
                            FileUtil.getPicSize(data.data!![0].url) { width, height ->
                                setData(data.data, width, height)
                                conditionHelper?.shot(0)
                            }
                        }
                    },
                    {
                        isGetNet = false
                        // Clearing `cdTime` on error lets the next `refresh` retry at once instead
                        // of waiting out the cooldown.
                        cdTime = 0L
                    }
                )
        )
    }


    private fun setData(homeBannerEntities: List<HomeBannerEntity>?, w: Int, h: Int) {
        val activity = context as? BaseActivity<*,*> ?: return

        if (homeBannerEntities==null) return

        val layoutParams = inflate.banner.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // Wide images get 3:1. For example, 1200x400 gives 3.0, above 16/9 (about 1.78), so
            // 3:1. 1000x800 gives 1.25, so 16:9, as does any zero or negative size.
            val ratio = if (w > 0 && h > 0 && w.toFloat() / h > 16f / 9f) {
                "3:1"
            } else {
                "16:9"
            }
            layoutParams.dimensionRatio = ratio
            inflate.banner.layoutParams = layoutParams
        }

        this.banners = homeBannerEntities

        // Forced so the first page of a new list is reported even when its position equals the
        // last reported one.
        trackShow(true)

        inflate.banner.setAdapter(
            HomeBannerAdapter(homeBannerEntities),
            true
        )
            .setLoopTime(5000L)
            .addBannerLifecycleObserver(activity)
            .setIntercept(false)

        // The indicator gets the real item count, not the looped page count.
        inflate.indicator.setData(NullChecker.listSize(homeBannerEntities), 6)

        val newCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                inflate.indicator.onPageScrolled(position, positionOffset)
                val currentIndex = position - 1
                // Clamps the looped position into the list. With 3 banners, position 4 maps to
                // index 2 with next index 0. Position 0 maps to index 0 with next index 1.
                val safeCurrentIndex = max(currentIndex, 0).coerceAtMost(banners!!.size - 1)
                val safeNextIndex = if (safeCurrentIndex + 1 >= banners!!.size) 0 else safeCurrentIndex + 1
                val currentTitle = banners!![safeCurrentIndex].msg
                val nextTitle = banners!![safeNextIndex].msg
                inflate.titleCurrent.text = currentTitle
                inflate.titleNext.text = nextTitle
                // At rest only the current title shows. While dragging, the current title is
                // hidden and the next one is shown.
                if (positionOffset == 0f) {
                    inflate.titleNext.visibility = INVISIBLE
                    inflate.titleCurrent.alpha = 1f
                } else {
                    inflate.titleNext.visibility = VISIBLE
                    inflate.titleCurrent.alpha = 0f
                }
                // The next title fades in over the second half of a swipe. At offset 0.75 its
                // alpha is 0.5, and its translationY is `DimenUtil.getDimenValue(13)` times 0.25.
                if (positionOffset > 0.5f) {
                    inflate.titleNext.alpha = (positionOffset - 0.5f) * 2f
                } else {
                    inflate.titleNext.alpha = 0f
                }
                inflate.titleNext.translationY = DimenUtil.getDimenValue(13) * (1 - positionOffset)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                trackShow(false)
            }

        }

        // Unregistering the old callback keeps repeated `setData` calls from stacking callbacks on
        // the same ViewPager2.
        tempCallBack?.let {
            inflate.banner.viewPager2.unregisterOnPageChangeCallback(it)
        }

        inflate.banner.viewPager2.registerOnPageChangeCallback(newCallback)
        tempCallBack = newCallback

        inflate.banner.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // The click goes ahead only when `ClickUtils.isSmallFastClick()` returns true.
                if (!ClickUtils.isSmallFastClick()) {
                    return
                }
                if (data is HomeBannerEntity){
                    // Entries flagged `isAppForce` need a login token. Without one, the login
                    // popup opens and no click event is posted.
                    if (data.isAppForce && StringUtils.isEmpty(
                            UserCenter.getInstance().token
                        )
                    ){
                        LoginPopupManager.getInstance().showPopupWindow()
                        return
                    }
                    BdcEventTracker.postBannerClick(data)
                    // Content type 1 opens a post by its numeric id. Any other type opens `h5Url`
                    // through the SDK link check, and nothing happens when it is null.
                    if (data.contentType == 1){
                        if (data.param?.postId!=null && (!TextUtils.isEmpty(data.param?.postId))){
                            val bundle = Bundle()
                            val intent = Intent()
                            val postId = data.param?.postId!!.toLong()
                            bundle.putLong("postId", postId)
                            bundle.putInt("enterSource",2)

                            bundle.putString("post_comefrom","首页")

                            intent.putExtras(bundle)
                            intent.setClass(context,PostDetailActivity::class.java)
                            context.startActivity(intent)
                        }
                    }else{
                        if (data.h5Url != null){
                            val bundle = Bundle()
                            val intent = Intent()
                            activity.addSubscribe(
                                SDKUtil.checkJumpToWebSdkUrl(data.h5Url, NullChecker.NullStr(data.h5Title),
                                    JumpWebExtraParams("7")).subscribe({
                                    // The checked result is a pair: `first` is the URL to load and
                                    // `second` is the title to show.
                                    bundle.putString("title",it.second)
                                    bundle.putString("url",it.first)
                                    bundle.putString("FROM_SOURCE", "7")
                                    intent.putExtras(bundle)
                                    intent.setClass(context,WebViewShareActivity::class.java)
                                    context.startActivity(intent)
                                },{ throwable ->
                                    KLog.cacheI(OfficialWaterFragment::class.java.name, "banner web link check failed: ${throwable.message}")
                                })
                            )

                        }
                    }

                    // Logged for every entity click that gets past the login check, whether or not
                    // navigation started.
                    KLog.cacheI(OfficialWaterFragment::class.java.name, "banner 点击  HomeBannerEntity : ${GsonUtils.toJson(data)}")
                }
            }
        })
    }

    /**
     * `force` clears `trackedPosition` so the current page is reported again. Without it, staying
     * on the same position sends nothing.
     */
    fun trackShow(force: Boolean) {
        CrashUtil.safeInvoke {
            if (!isBannerShow) return@safeInvoke
            // Reporting is skipped while `BannerState` has pending items or the banner is
            // disabled, while the app is in the background, and when no banners are set.
            if (BannerState.pendingCount != 0) return@safeInvoke
            if (AppApplication.inBackground) return@safeInvoke
            if (NullChecker.isEmpty(banners)) return@safeInvoke
            if (!BannerState.bannerEnabled)return@safeInvoke

            val sp = SPUtils.getInstance()
            val bdcChannelId = sp.getInt("BDC_SELF_SELECT_CHANNEL_ID", 2)

            // Only the channel stored under this key may report, with 2 as the default; a view for
            // any other game id stays silent.
            if(bdcChannelId  != mGameId) return@safeInvoke

            val position = currentPosition

            if (force) {
                trackedPosition = -1
            }

            if (trackedPosition == position) return@safeInvoke
            // The position is recorded before the range check, so looped edge pages are also
            // marked as seen.
            trackedPosition = position

            val index = (position - 1)

            // Looped edge pages fall outside the list. With 3 banners, positions 0 and 4 give
            // indices -1 and 3, so they are never reported.
            if (index in banners!!.indices) {
                BdcEventTracker.postBannerShow(banners!![index])
            }
        }

    }

    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {

            val radius = DimenUtil.getDimenValue(10)

            // A view not yet measured gets an empty outline rather than a rounded rectangle of
            // zero size.
            if (view.width > 0 && view.height > 0) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            } else {
                outline.setRect(0, 0, 0, 0)
            }
        }
    }

    fun resetBannerChange() {
        val banner = inflate.banner ?: return

        // Stopping and then starting restarts the loop timer, so the next automatic page change
        // comes a full loop interval later.
        banner.stop()

        banner.start()
    }

    fun start(gameId: Int,mainThreadConditionHelper: MainThreadConditionHelper){
        this.mGameId = gameId
        // The helper is stored before `refresh` so a fast response can call `shot(0)` on it.
        this.conditionHelper = mainThreadConditionHelper
        refresh()
    }
}
