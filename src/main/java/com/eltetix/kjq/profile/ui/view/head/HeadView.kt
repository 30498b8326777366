/*
 * A FrameLayout that inflates the profile_head layout, clips the avatar to a round outline, and
 * shows a user's avatar, avatar frame and designation image. Most start overloads take one list or
 * detail entity, pick its URL fields and pass them to setHead, setKuang and, for some,
 * changeDesignationPercent. The four-argument start for the user's own profile first checks for
 * one of three locked states (teen mode, logged out, blacklisted). Otherwise it sets the mute and
 * badge views and registers an avatar click that clears the badge, tracks the click and opens the
 * head-setting web page. Subscriptions go through rxLifeRegister, which is destroyed when the view
 * detaches.
 */
package com.eltetix.kjq.profile.ui.view.head

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.eltetix.basiclib.entity.UserCenterEntity
import com.eltetix.basiclib.http.TimeBasicResponse
import com.eltetix.basiclib.utils.AvatarPermanentCache
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.basiclib.utils.UrlUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.databinding.ProfileHeadBinding
import com.eltetix.kjq.home.entity.CommentListResponse
import com.eltetix.kjq.home.entity.HomeOffWaterResponse
import com.eltetix.kjq.home.entity.PostDetailResponse
import com.eltetix.kjq.home.entity.ReplyListResponse
import com.eltetix.kjq.home.entity.SearchUserBean
import com.eltetix.kjq.information.entity.RepliesReceivedBean
import com.eltetix.kjq.profile.entity.MineFansBean
import com.eltetix.kjq.profile.entity.MineFollowBean
import com.eltetix.kjq.profile.entity.ProfileResponse
import com.eltetix.kjq.profile.entity.settingBlackBean
import com.eltetix.kjq.profile.entity.settingPostShiledBean
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity
import com.eltetix.librarycommon.usercenter.UserCenter
import com.eltetix.librarycommon.usercenter.UserDataBean

import unnamed.BdcEventTracker
import unnamed.CommunityPostHelper
import unnamed.CommunityRepository
import unnamed.LoginJumpUtils
import unnamed.RxLifeRegister
import unnamed.TeenModeUtils
import unnamed.UserCenterManager

import kotlin.math.min

class HeadView : FrameLayout {
    /**
     * Holds the avatar click registration and the user-center request made from it;
     * onDetachedFromWindow destroys it.
     */
    val rxLifeRegister = RxLifeRegister()
    /**
     * Kotlin runs this initializer after the super call in every secondary constructor, so context
     * is already set. Passing true attaches the inflated layout as this view's child.
     */
    private val binding: ProfileHeadBinding = DataBindingUtil.inflate<ProfileHeadBinding>(
        LayoutInflater.from(context),
        R.layout.profile_head,
        this,
        true,
    )
    /**
     * Read-only access to the same binding, for callers that need views this class does not wrap.
     */
    val inflate: ProfileHeadBinding
        get() = binding

    init {
        // Together with clipToOutline, this crops the avatar to the shape RoundOutlineProvider
        // computes.
        binding.avatar.outlineProvider = RoundOutlineProvider()
        binding.avatar.clipToOutline = true
    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    /** 设置头像 */
    private fun setHead(str: String?) {
        // Returns early, before any image load starts, when NullChecker flags the avatar's
        // context.
        if (NullChecker.isIllegalContext(binding.avatar)) {
            return
        }
        // Unlike setKuang, this passes the placeholder view and false as the last argument.
        AvatarPermanentCache.loadAvatarFromPermanentStorage(context, NullChecker.NullStr(str), binding.avatar, binding.placeholder, false)
    }

    /** 设置头像框，地址为空时隐藏 */
    private fun setKuang(str: String?) {
        if (NullChecker.isIllegalContext(binding.frame)) {
            return
        }
        // Null and empty URLs both hide the frame. When a view is reused with new data, this
        // clears a frame shown for an earlier item.
        if (TextUtils.isEmpty(str)) {
            binding.frame.visibility = GONE
        } else {
            binding.frame.visibility = VISIBLE
            AvatarPermanentCache.loadAvatarFromPermanentStorage(context, str, binding.frame, null, true)
        }
    }

    /**
     * Sets the designation width as a fraction of its ConstraintLayout parent. For example,
     * 0.3333f gives one third of the parent width. The width only applies when the view's width is
     * match-constraint. Assigning layoutParams again requests a new layout.
     */
    fun changeDesignationPercent(percent: Float) {
        val params = binding.designation.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentWidth = percent
        binding.designation.layoutParams = params
    }

    /**
     * After this call, the click and request subscriptions tied to rxLifeRegister are released.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rxLifeRegister.destroy()
    }

    /**
     * 参考我的页面 的初始化设置
     */
    fun start(
        data: ProfileResponse.MineBean?,
        fromMainPage: Boolean,
        isSettingPage: Boolean,
    ) {
        // Passes 0 as unShowHeadType. Because 0 is not 1, 2 or 3, the badge stays hidden.
        start(data, fromMainPage, isSettingPage, 0)
    }

    /**
     * Sets no frame. The designation gets a one-third width.
     */
    fun startStaggered(data: HomeOffWaterResponse.PostListBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.userHeadUrl)
        changeDesignationPercent(0.3333f)
    }

    fun start(
        data: ProfileResponse.MineBean?,
        fromMainPage: Boolean,
        isSettingPage: Boolean,
        unShowHeadType: Int?,
    ) {
        // Hidden first so that each early-return branch below leaves mute hidden.
        binding.mute.visibility = GONE
        // Checks run in a fixed order: teen mode, then logged out, then blacklisted. The first
        // match wins and returns, so no frame, badge or real click handler is set.
        if (TeenModeUtils.isTeenMode() && fromMainPage) {
            if (!NullChecker.isIllegalContext(binding.avatar)) {
                // A null headUrl becomes "". The placeholder, fallback and error images are all
                // default_avatar.
                Glide.with(binding.avatar).load(data?.headUrl ?: "").placeholder(R.drawable.default_avatar)
                    .fallback(R.drawable.default_avatar).error(R.drawable.default_avatar).into(binding.avatar)
            }
            // An empty listener replaces any listener set on the avatar directly. Clicks do
            // nothing in this state.
            binding.avatar.setOnClickListener {
            }
            binding.frame.visibility = GONE
            binding.mute.visibility = GONE
            binding.badge.visibility = GONE
            return
        }
        // This state applies only on the main page when the token is empty. Tapping the avatar
        // calls the login check.
        if (TextUtils.isEmpty(UserCenter.getInstance().token) && fromMainPage) {
            if (!NullChecker.isIllegalContext(binding.avatar)) {
                Glide.with(context).load(R.drawable.profile_default_head).into(binding.avatar)
            }
            binding.avatar.setOnClickListener {
                LoginJumpUtils.checkLoginAndJump()
            }
            binding.frame.visibility = GONE
            binding.mute.visibility = GONE
            binding.badge.visibility = GONE
            return
        }
        // Any nonzero black value counts, whatever fromMainPage is. The generic default_avatar is
        // shown.
        if (data != null && data.black != 0) {
            if (!NullChecker.isIllegalContext(binding.avatar)) {
                Glide.with(context).load(R.drawable.default_avatar).into(binding.avatar)
            }
            binding.avatar.setOnClickListener {
            }
            binding.frame.visibility = GONE
            binding.mute.visibility = GONE
            binding.badge.visibility = GONE
            return
        }

        // Shown only when is_mute is 1 and status is 0. Null data gives GONE.
        binding.mute.visibility = if (data?.is_mute == 1 && data.status == 0) VISIBLE else GONE
        if (!TeenModeUtils.isTeenMode()) {
            // Types 1, 2 and 3 show the badge. Null or any other value, such as the 0 from the
            // three-argument overload, hides it.
            binding.badge.visibility = if (unShowHeadType == 1 || unShowHeadType == 2 || unShowHeadType == 3) VISIBLE else GONE
        } else {
            // 青少年模式下隐藏“未读”小红点
            binding.badge.visibility = GONE
        }

        rxLifeRegister.registerViewClick(binding.avatar) {
            // On the main page, the rest of the handler runs only when checkLoginAndJump returns
            // true.
            if (fromMainPage && !LoginJumpUtils.checkLoginAndJump()) return@registerViewClick
            // Runs only for the viewer's own profile (a non-empty userId equal to data.userId) and
            // outside teen mode.
            if (!TextUtils.isEmpty(UserCenter.getInstance().userId) && UserCenter.getInstance().userId == data?.userId && !TeenModeUtils.isTeenMode()) {
                if (binding.badge.visibility == VISIBLE) {
                    // Sends the clean request only while the badge shows. The badge is hidden only
                    // on a success response. Errors go to CrashUtil.logError.
                    CommunityRepository.getInstance().pointClean(11)
                        .subscribe(
                            { response: TimeBasicResponse<*> ->
                                if (response.isSuccess) {
                                    binding.badge.visibility = GONE
                                }
                            },
                            CrashUtil::logError,
                        )
                }
                // 埋点来源：设置页 2，主页 1，其他 5
                val source = if (isSettingPage) 2 else if (fromMainPage) 1 else 5
                // A settings page reports 2 even when fromMainPage is also true, because
                // isSettingPage is checked first.
                BdcEventTracker.user_profile_setting_click(source)

                // Does nothing for a null or empty url. Otherwise it adds gameId to the url from
                // the saved channel id (default 2) and flags the web page to refresh the head when
                // it closes.
                val func: (String?) -> Unit = { url: String? ->
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(context, WebViewShareActivity::class.java)
                        intent.putExtra("url", UrlUtils.addPackageIdToUrl(url, "gameId", SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID", 2).toString()))
                        intent.putExtra("REFRESH_MINE_HEAD_ON_CLOSE", true)
                        context.startActivity(intent)
                    }
                }
                // A cached page URL is used directly. Otherwise the page is fetched through
                // rxLifeRegister, and nothing opens if the entity is null.
                val headSettingPage = UserCenterManager.getInstance().headSettingPage
                if (!TextUtils.isEmpty(headSettingPage)) {
                    func(headSettingPage)
                } else {
                    UserCenterManager.getInstance().getUserCenter(rxLifeRegister) { entity: UserCenterEntity? ->
                        if (entity != null) {
                            func(entity.headSettingPage)
                        }
                        true
                    }
                }
            }
        }
        // A null headUrl becomes "" here, while most other overloads pass null to setHead.
        setHead(data?.headUrl ?: "")
        setKuang(data?.headFrameUrl)
    }

    /**
     * Sets only the avatar and frame. The designation and its width are left as they were.
     */
    fun start(data: ProfileResponse.MineBean?) {
        setHead(data?.headUrl)
        setKuang(data?.headFrameUrl)
    }

    fun start(data: UserDataBean?) {
        setHead(data?.headUrl)
        setKuang(data?.headFrameUrl)
    }

    /**
     * 参考我的关注 的初始化设置
     */
    fun start(data: MineFollowBean.FollowInfoBean?) {
        // Follow and fans items both use a 0.2444 designation width.
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.followUserUrl)
        setKuang(data?.followUserFrameUrl)
        changeDesignationPercent(0.2444f)
    }

    /**
     * 参考我的粉丝 的初始化设置
     */
    fun start(data: MineFansBean.FansInfoBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.userUrl)
        setKuang(data?.userHeadFrameUrl)
        changeDesignationPercent(0.2444f)
    }

    /**
     * Same fields as startStaggered, plus the frame and a narrower 0.2286 width.
     */
    fun start(data: HomeOffWaterResponse.PostListBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.userHeadUrl)
        setKuang(data?.userHeadFrameUrl)
        changeDesignationPercent(0.2286f)
    }

    /**
     * Sets no width, so the designation keeps whatever width was last applied or the layout
     * default.
     */
    fun start(data: RepliesReceivedBean.NoticeVosBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.sendUserHeadUrl)
        setKuang(data?.sendUserHeadFrameUrl)
    }

    /**
     * 参考搜索页 用户列表 的初始化设置
     */
    fun start(data: SearchUserBean.UserListBean?) {
        // Search user items use a 0.2647 designation width.
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.headUrl)
        setKuang(data?.headFrameUrl)
        changeDesignationPercent(0.2647f)
    }

    fun start(data: ProfileResponse.NoticeVosBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.sendUserHeadUrl)
        setKuang(data?.sendUserHeadFrameUrl)
    }

    /**
     * 参考帖子详情 的初始化设置
     */
    fun start(data: PostDetailResponse.PostDetailBean?) {
        // The avatar comes from headCodeUrl, not headUrl.
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.headCodeUrl)
        setKuang(data?.headFrameUrl)
    }

    fun start(data: CommentListResponse.PostCommentListBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.userHeadUrl)
        setKuang(data?.userHeadFrameUrl)
    }

    fun start(data: CommentListResponse.PostCommentListBean.ReplyVosBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.userHeadUrl)
        setKuang(data?.userHeadFrameUrl)
    }

    fun start(data: ReplyListResponse.PostCommentBean?) {
        CommunityPostHelper.setDesignationImg(binding.designation, data?.identifyClassify, data?.newIdentifyNames)
        setHead(data?.userHeadUrl)
        setKuang(data?.userHeadFrameUrl)
    }

    /**
     * Block-list and blacklist items set no designation image, only the avatar and frame.
     */
    fun start(data: settingPostShiledBean.PostBlockListBean?) {
        setHead(data?.userHeadUrl)
        setKuang(data?.userHeadFrameUrl)
    }

    fun start(data: settingBlackBean.BlackListBean?) {
        setHead(data?.userHeadUrl)
        setKuang(data?.userHeadFrameUrl)
    }

    internal class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // A zero size means the view is not laid out yet. The outline is left untouched.
            if (view.width == 0 || view.height == 0) return
            // Uses integer division on the shorter side. An 80x60 view gets radius 30, a pill
            // shape. An 81x81 view gets 40, close to a circle.
            val radius = min(view.width, view.height) / 2
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
}
