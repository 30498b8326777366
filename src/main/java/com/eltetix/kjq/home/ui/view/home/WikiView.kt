/*
 * Shows a horizontal row of wiki tabs for one game, built from a cached JSON list on start() and
 * refreshed by HOME_WIKI messages while the view is attached. setWikiList picks the game's list,
 * skips unchanged lists and hands new ones to initWiki, which inflates one tab per bean and wires
 * red dots and clicks. After layout, an ItemWidthTracker maps scroll positions to visible tab
 * indices, which mTrack turns into show events. start must set a nonzero gameId first, because
 * setWikiList ignores everything while gameId is 0.
 */
package com.eltetix.kjq.home.ui.view.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.eltetix.basiclib.base.BaseActivity
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.GsonUtils
import com.eltetix.basiclib.utils.KLog
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.basiclib.utils.StringUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.app.AppApplication
import com.eltetix.kjq.home.ui.activity.PostDetailActivity
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity
import com.eltetix.kjq.usergrowing.entity.JumpWebExtraParams
import com.eltetix.kjq.userlogin.entity.WikiVoEntity
import com.eltetix.kjq.userlogin.utils.SDKUtil
import com.eltetix.librarycommon.common.Constants
import com.eltetix.librarycommon.usercenter.UserCenter

import unnamed.BannerState
import unnamed.TabItemWikiBinding
import unnamed.BdcEventTracker
import unnamed.EventKeys
import unnamed.ItemWidthTracker
import unnamed.ListStream
import unnamed.LoginPopupManager
import unnamed.Messenger
import unnamed.OfficialWaterFragment
import unnamed.WikiHelper
import unnamed.WikiViewBinding
import unnamed.CommentViewUtilsKt.twoListEquals

class WikiView : FrameLayout {
    /**
     * Inflated and attached to this view during construction; wikiTab holds the tabs and
     * horizontalWiki scrolls them.
     */
    val inflate: WikiViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.wiki_view,
        this,
        true
    )
    val wikiHelper = WikiHelper()
    private var gameId = 0
    /**
     * Last rendered list, used both to detect unchanged updates and to turn tracker indices back
     * into beans; null means nothing is shown.
     */
    var lastWikiBeans: List<WikiVoEntity.GameWikiVoMap.WikiBean>? = null
    /**
     * Rebuilt for each new list and null until the posted layout callback in initWiki runs, so
     * trackWikiShow does nothing before then.
     */
    private var scrollTracker: ItemWidthTracker? = null
    /**
     * Checked by trackWikiShow only; a direct mTrack call or a scroll report does not consult it.
     */
    var isWikiShow = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Rebuilds all tabs from scratch; an empty or null list returns early and leaves the current
     * tabs in place.
     */
    private fun initWiki(gameId: Int, wikiList: List<WikiVoEntity.GameWikiVoMap.WikiBean>?) {
        if (NullChecker.isEmpty(wikiList)) return
        // Old tracker and scroll listener are cleared first so scrolling during the rebuild cannot
        // report indices against stale widths.
        scrollTracker = null
        inflate.wikiTab.removeAllViews()
        inflate.horizontalWiki.setOnScrollChangeListener(null)
        wikiHelper.gameId = gameId
        // Removes stored red-dot state for ids no longer in the list, using string ids (id 42
        // becomes "42").
        wikiHelper.deleteUnHaveItem(ListStream(wikiList!!).map { i -> i.id.toString() + "" })
        for (i in wikiList.indices) {
            val bean = wikiList[i]
            val hz = DataBindingUtil.inflate<TabItemWikiBinding>(
                LayoutInflater.from(context),
                R.layout.tab_item_wiki,
                inflate.wikiTab,
                true
            )
            // binding variable id for the bean
            hz.setVariable(16, bean)
            // Red dot visibility comes from the helper's stored click state combined with the
            // bean's own flag.
            hz.redDot.visibility =
                if (wikiHelper.needShowRed(bean.id.toString() + "", bean.isShowRedPoint)) {
                    VISIBLE
                } else {
                    GONE
                }

            hz.root.setOnClickListener {
                // Evaluated on each click, so only forced items need login, and only while the
                // token is empty.
                val check = bean.isAppForce && StringUtils.isEmpty(UserCenter.getInstance().token)
                val runnable = Runnable {
                    hz.redDot.visibility = GONE
                    wikiHelper.clickItem(bean.id.toString() + "")
                    BdcEventTracker.postWikiClick(bean)
                    // Outside a BaseActivity the dot is still hidden and the click recorded, but
                    // no navigation or log happens.
                    val activity = context as? BaseActivity<*, *> ?: return@Runnable
                    if (bean.wikiType == 1) {
                        // A type-1 wiki opens a post only when a non-empty postId is present;
                        // otherwise the click does nothing further.
                        if (bean.param != null && bean.param.postId != null && !TextUtils.isEmpty(bean.param.postId)) {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putLong("postId", bean.param.postId.toLong())
                            bundle.putInt(
                                "enterSource",
                                7
                            )
                            bundle.putString("post_comefrom", "首页")
                            intent.putExtras(bundle)
                            intent.setClass(context, PostDetailActivity::class.java)
                            activity.startActivity(intent)
                        }
                    } else if (bean.wikiName != null && bean.url != null) {
                        var isAppJump = false
                        // A custom scheme is tried first; if parsing or starting it throws, the
                        // code falls back to the web page below.
                        if (!TextUtils.isEmpty(bean.customSchemeUrl)) {
                            try {
                                val uri = Uri.parse(bean.customSchemeUrl)
                                val intent1 =
                                    Intent(Intent.ACTION_VIEW, uri)
                                activity.startActivity(intent1)
                                isAppJump = true
                            } catch (ignored: Exception) {
                            }
                        }
                        if (isAppJump) {
                            // A successful scheme jump also skips the click log at the end.
                            return@Runnable
                        }
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putInt("wikiId", bean.id)
                        // The SDK check yields a pair whose first value becomes the url and second
                        // the title; errors are swallowed, so a failed check opens nothing.
                        activity.addSubscribe(
                            SDKUtil.checkJumpToWebSdkUrl(
                                bean.url,
                                bean.wikiName,
                                JumpWebExtraParams("12")
                            )
                                .subscribe(
                                    { pair ->
                                        bundle.putString("title", pair.second)
                                        bundle.putString("url", pair.first)
                                        bundle.putString(
                                            "FROM_SOURCE",
                                            "12"
                                        )
                                        intent.putExtras(bundle)
                                        intent.setClass(context, WebViewShareActivity::class.java)
                                        activity.startActivity(intent)
                                    },
                                    {
                                    })
                        )
                    }
                    // Logged after the navigation is started, but not on the early returns above.
                    KLog.cacheI(
                        OfficialWaterFragment::class.java.name,
                        "wiki 点击  wikiBean : " + GsonUtils.toJson(
                            bean
                        )
                    )
                }

                // With login required, the action runs only if a token exists when the popup
                // callback fires.
                if (check) {
                    LoginPopupManager.getInstance()
                        .showPopupWindow {
                            if (!TextUtils.isEmpty(UserCenter.getInstance().token)) {
                                runnable.run()
                            }
                        }
                } else {
                    runnable.run()
                }
            }
        }
        // Posted so child widths are measured after layout; the null check keeps a single tracker
        // per rebuild.
        inflate.horizontalWiki.post {
            if (scrollTracker == null) {
                scrollTracker = ItemWidthTracker(
                    inflate.horizontalWiki.width,
                    ItemWidthTracker.getViewChildWidths(inflate.wikiTab),
                    wikiList.size,
                    { i -> mTrack(i) },
                    true
                )
            }
        }
        // Scroll positions are forwarded to the tracker, which calls mTrack with the newly visible
        // indices.
        inflate.horizontalWiki.setOnScrollChangeListener { _, scrollX, _, _, _ ->
            scrollTracker?.scroll(scrollX)
        }
    }

    /**
     * Reports the currently visible tabs on demand, for example when the page becomes visible
     * again.
     */
    fun trackWikiShow() {
        CrashUtil.safeInvoke {
            if (isWikiShow && scrollTracker != null && !AppApplication.inBackground) {
                val integers = scrollTracker!!.getIntegers()
                if (NullChecker.isEmpty(integers)) return@safeInvoke
                mTrack(integers)
            }
        }
    }

    /**
     * Sends show events only while in the foreground, with no pending banner count, banners
     * enabled and the saved channel id (default 2) equal to gameId.
     */
    fun mTrack(integers: ArrayList<Int?>?) {
        CrashUtil.safeInvoke {
            if (!AppApplication.inBackground && BannerState.pendingCount == 0 && !NullChecker.isEmpty(
                    lastWikiBeans
                ) && !NullChecker.isEmpty(integers)
            ) {
                if (BannerState.bannerEnabled && SPUtils.getInstance()
                        .getInt("BDC_SELF_SELECT_CHANNEL_ID", 2) == gameId
                ) {
                    for (index in integers!!.indices) {
                        val integer = integers[index]
                        // Out-of-range indices are skipped: with three beans, indices [0, 3]
                        // report only bean 0.
                        if (integer != null && integer >= 0 && integer < lastWikiBeans!!.size) {
                            BdcEventTracker.postWikiShow(lastWikiBeans!![integer])
                        }
                    }
                }
            }
        }
    }

    /**
     * A null entity or a game with no list clears the tabs and forgets the last list, so a later
     * non-empty list rebuilds.
     */
    private fun setWikiList(wikiVoEntity: WikiVoEntity?) {
        if (gameId == 0) return
        if (wikiVoEntity == null) {
            lastWikiBeans = null
            inflate.wikiTab.removeAllViews()
            return
        }
        // The map is keyed by the game id as a string (7 becomes "7").
        val wikiList = wikiVoEntity.gameWikiVoMap[gameId.toString()]
        if (NullChecker.isEmpty(wikiList)) {
            lastWikiBeans = null
            inflate.wikiTab.removeAllViews()
            return
        }
        // An equal list keeps the existing tabs, red dots and tracker untouched.
        if (twoListEquals(lastWikiBeans, wikiList)) {
            return
        }
        lastWikiBeans = wikiList
        initWiki(gameId, wikiList)
    }

    /**
     * Sets the game first so that later messages and the cached list are filtered by it; an empty
     * cache clears the row.
     */
    fun start(gameId: Int) {
        this.gameId = gameId
        val json = SPUtils.getInstance()
            .getString(Constants.WIKI_LIST)
        if (TextUtils.isEmpty(json)) {
            lastWikiBeans = null
            inflate.wikiTab.removeAllViews()
            return
        }
        setWikiList(GsonUtils.fromJson(json, WikiVoEntity::class.java))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach and removed on detach, so updates received while detached are
        // missed until the next start().
        Messenger.getDefault().register(this, EventKeys.HOME_WIKI) { entity: WikiVoEntity? ->
            setWikiList(entity)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Messenger.getDefault().unregister(this)
    }
}
