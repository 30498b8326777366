/*
 * A FrameLayout that inflates a data-bound layout with two game slots, fills each slot from
 * UserCenterManager's gameCenterInfo2 or gameCenterInfo3 or from bundled defaults, and starts four
 * download buttons. The three constructors run the same setup, so a change to one slot has to be
 * made in all three. Image taps go through onInfo2Click or onInfo3Click to jump, which opens a
 * post screen or routes a web link depending on linkType, and then report the tap to WidgetTracker
 * with the slot id. The close button only invokes closeAction, which the host sets, and refresh
 * repeats the download-button start calls.
 */
package com.eltetix.gamecenter.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.eltetix.basiclib.base.AppManager
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.entity.UserCenterEntity
import com.eltetix.basiclib.router.IMainRouter
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.gamecenter.R
import unnamed.AppRouter
import unnamed.GameCenterViewBinding
import unnamed.GameConfigUtils
import unnamed.GameDownloadStyle
import unnamed.WidgetTracker
import unnamed.RxLifeRegister
import unnamed.UserCenterManager

class GameCenterView : FrameLayout {
    val downRxLifeRegister = RxLifeRegister()
    /**
     * Holds the image click subscriptions and the router lookups made in jump, so they all share
     * one lifetime.
     */
    val rxLifeRegister = RxLifeRegister()

    /**
     * Set by the host; while it is null, tapping the close button does nothing.
     */
    var closeAction: (() -> Unit)? = null

    /**
     * Binding for game_center_view, attached to this view by the inflate call in each constructor;
     * every slot widget is reached through it.
     */
    val inflate: GameCenterViewBinding

    constructor(context: Context) : super(context) {
        inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.game_center_view, this, true)
        inflate.closeButton.setOnClickListener { v -> onCloseClick(this, v)}
        // A null entry means slot 2 shows the bundled image and default name, with no exposure
        // event and no click handler on the image.
        val gameCenterInfo2: UserCenterEntity.GameCenterInfo? = UserCenterManager.getInstance().gameCenterInfo2
        if (gameCenterInfo2 == null) {
            Glide.with(context).load(R.drawable.game_center_zs).into(inflate.zsImageView)
            inflate.zsNameView.text = "战双帕弥什"
            GameConfigUtils.glideLoadGame(inflate.zsHeadView, 2)
        } else if (!NullChecker.isIllegalContext(context)) {
            // Exposure is reported once per construction, under slot id "2", before the image load
            // starts.
            WidgetTracker.gameCenterExposure("2", gameCenterInfo2.name,
                    gameCenterInfo2.linkType, gameCenterInfo2.linkContent)
            // An empty resourceUrl loads the bundled drawable directly; a URL that fails to load
            // ends on the same drawable, and the loading icon shows in the meantime.
            Glide.with(context).load(if (TextUtils.isEmpty(gameCenterInfo2.resourceUrl)) R.drawable.game_center_zs else gameCenterInfo2.resourceUrl)
                .error(R.drawable.game_center_zs)
                .placeholder(R.drawable.ic_img_loading)
                .into(inflate.zsImageView)
            // The click uses the entry captured here, not a fresh read from UserCenterManager.
            rxLifeRegister.registerViewClick(inflate.zsImageView){ v ->
                onInfo2Click(this, gameCenterInfo2, v)
            }
            inflate.zsNameView.text = if (TextUtils.isEmpty(gameCenterInfo2.gameName)) "战双帕弥什" else gameCenterInfo2.gameName
            GameConfigUtils.glideLoadGame(inflate.zsHeadView, 2)
        }
        // Slot 3 repeats the slot 2 steps with the mc widgets, its own bundled drawable and
        // default name, and slot id "3".
        val gameCenterInfo3: UserCenterEntity.GameCenterInfo? = UserCenterManager.getInstance().gameCenterInfo3
        if (gameCenterInfo3 == null) {
            Glide.with(context).load(R.drawable.game_center_mc).into(inflate.mcImageView)
            inflate.mcNameView.text = "鸣潮"
            GameConfigUtils.glideLoadGame(inflate.mcHeadView, 3)
        } else if (!NullChecker.isIllegalContext(context)) {
            WidgetTracker.gameCenterExposure("3", gameCenterInfo3.name,
                gameCenterInfo3.linkType, gameCenterInfo3.linkContent)
            Glide.with(context).load(if (TextUtils.isEmpty(gameCenterInfo3.resourceUrl)) R.drawable.game_center_mc else gameCenterInfo3.resourceUrl)
                .error(R.drawable.game_center_mc)
                .placeholder(R.drawable.ic_img_loading)
                .into(inflate.mcImageView)
            rxLifeRegister.registerViewClick(inflate.mcImageView){ v ->
                onInfo3Click(this, gameCenterInfo3, v)
            }
            inflate.mcNameView.text = if (TextUtils.isEmpty(gameCenterInfo3.gameName)) "鸣潮" else gameCenterInfo3.gameName
            GameConfigUtils.glideLoadGame(inflate.mcHeadView, 3)
        }
        // The download buttons start whatever the entries were; each slot has a pair, styles 2 and
        // 22 for the zs buttons and 3 and 33 for the mc buttons.
        inflate.zsDownButton.start(GameDownloadStyle(2))
        inflate.zsDownCloudButton.start(GameDownloadStyle(22))
        inflate.mcDownButton.start(GameDownloadStyle(3))
        inflate.mcDownCloudButton.start(GameDownloadStyle(33))
    }

    /**
     * Same setup as the one-argument constructor; attrs only goes to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.game_center_view, this, true)
        inflate.closeButton.setOnClickListener { v -> onCloseClick(this, v)}
        val gameCenterInfo2: UserCenterEntity.GameCenterInfo? = UserCenterManager.getInstance().gameCenterInfo2
        if (gameCenterInfo2 == null) {
            Glide.with(context).load(R.drawable.game_center_zs).into(inflate.zsImageView)
            inflate.zsNameView.text = "战双帕弥什"
            GameConfigUtils.glideLoadGame(inflate.zsHeadView, 2)
        } else if (!NullChecker.isIllegalContext(context)) {
            WidgetTracker.gameCenterExposure("2", gameCenterInfo2.name,
                gameCenterInfo2.linkType, gameCenterInfo2.linkContent)
            Glide.with(context).load(if (TextUtils.isEmpty(gameCenterInfo2.resourceUrl)) R.drawable.game_center_zs else gameCenterInfo2.resourceUrl)
                .error(R.drawable.game_center_zs)
                .placeholder(R.drawable.ic_img_loading)
                .into(inflate.zsImageView)
            rxLifeRegister.registerViewClick(inflate.zsImageView){ v ->
                onInfo2Click(this, gameCenterInfo2, v)
            }
            inflate.zsNameView.text = if (TextUtils.isEmpty(gameCenterInfo2.gameName)) "战双帕弥什" else gameCenterInfo2.gameName
            GameConfigUtils.glideLoadGame(inflate.zsHeadView, 2)
        }
        val gameCenterInfo3: UserCenterEntity.GameCenterInfo? = UserCenterManager.getInstance().gameCenterInfo3
        if (gameCenterInfo3 == null) {
            Glide.with(context).load(R.drawable.game_center_mc).into(inflate.mcImageView)
            inflate.mcNameView.text = "鸣潮"
            GameConfigUtils.glideLoadGame(inflate.mcHeadView, 3)
        } else if (!NullChecker.isIllegalContext(context)) {
            WidgetTracker.gameCenterExposure("3", gameCenterInfo3.name,
                gameCenterInfo3.linkType, gameCenterInfo3.linkContent)
            Glide.with(context).load(if (TextUtils.isEmpty(gameCenterInfo3.resourceUrl)) R.drawable.game_center_mc else gameCenterInfo3.resourceUrl)
                .error(R.drawable.game_center_mc)
                .placeholder(R.drawable.ic_img_loading)
                .into(inflate.mcImageView)
            rxLifeRegister.registerViewClick(inflate.mcImageView){ v ->
                onInfo3Click(this, gameCenterInfo3, v)
            }
            inflate.mcNameView.text = if (TextUtils.isEmpty(gameCenterInfo3.gameName)) "鸣潮" else gameCenterInfo3.gameName
            GameConfigUtils.glideLoadGame(inflate.mcHeadView, 3)
        }
        inflate.zsDownButton.start(GameDownloadStyle(2))
        inflate.zsDownCloudButton.start(GameDownloadStyle(22))
        inflate.mcDownButton.start(GameDownloadStyle(3))
        inflate.mcDownCloudButton.start(GameDownloadStyle(33))
    }

    /**
     * Same setup again; attrs and defStyleAttr only go to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.game_center_view, this, true)
        inflate.closeButton.setOnClickListener { v -> onCloseClick(this, v)}
        val gameCenterInfo2: UserCenterEntity.GameCenterInfo? = UserCenterManager.getInstance().gameCenterInfo2
        if (gameCenterInfo2 == null) {
            Glide.with(context).load(R.drawable.game_center_zs).into(inflate.zsImageView)
            inflate.zsNameView.text = "战双帕弥什"
            GameConfigUtils.glideLoadGame(inflate.zsHeadView, 2)
        } else if (!NullChecker.isIllegalContext(context)) {
            WidgetTracker.gameCenterExposure("2", gameCenterInfo2.name,
                gameCenterInfo2.linkType, gameCenterInfo2.linkContent)
            Glide.with(context).load(if (TextUtils.isEmpty(gameCenterInfo2.resourceUrl)) R.drawable.game_center_zs else gameCenterInfo2.resourceUrl)
                .error(R.drawable.game_center_zs)
                .placeholder(R.drawable.ic_img_loading)
                .into(inflate.zsImageView)
            rxLifeRegister.registerViewClick(inflate.zsImageView){ v ->
                onInfo2Click(this, gameCenterInfo2, v)
            }
            inflate.zsNameView.text = if (TextUtils.isEmpty(gameCenterInfo2.gameName)) "战双帕弥什" else gameCenterInfo2.gameName
            GameConfigUtils.glideLoadGame(inflate.zsHeadView, 2)
        }
        val gameCenterInfo3: UserCenterEntity.GameCenterInfo? = UserCenterManager.getInstance().gameCenterInfo3
        if (gameCenterInfo3 == null) {
            Glide.with(context).load(R.drawable.game_center_mc).into(inflate.mcImageView)
            inflate.mcNameView.text = "鸣潮"
            GameConfigUtils.glideLoadGame(inflate.mcHeadView, 3)
        } else if (!NullChecker.isIllegalContext(context)) {
            WidgetTracker.gameCenterExposure("3", gameCenterInfo3.name,
                gameCenterInfo3.linkType, gameCenterInfo3.linkContent)
            Glide.with(context).load(if (TextUtils.isEmpty(gameCenterInfo3.resourceUrl)) R.drawable.game_center_mc else gameCenterInfo3.resourceUrl)
                .error(R.drawable.game_center_mc)
                .placeholder(R.drawable.ic_img_loading)
                .into(inflate.mcImageView)
            rxLifeRegister.registerViewClick(inflate.mcImageView){ v ->
                onInfo3Click(this, gameCenterInfo3, v)
            }
            inflate.mcNameView.text = if (TextUtils.isEmpty(gameCenterInfo3.gameName)) "鸣潮" else gameCenterInfo3.gameName
            GameConfigUtils.glideLoadGame(inflate.mcHeadView, 3)
        }
        inflate.zsDownButton.start(GameDownloadStyle(2))
        inflate.zsDownCloudButton.start(GameDownloadStyle(22))
        inflate.mcDownButton.start(GameDownloadStyle(3))
        inflate.mcDownCloudButton.start(GameDownloadStyle(33))
    }

    /**
     * Every caller passes this view as v, so this runs the host's own closeAction; itemView is not
     * read.
     */
    private fun onCloseClick(v: GameCenterView, itemView: View?) {
        v.closeAction?.invoke()
    }

    /**
     * Navigates first and only then reports the tap under slot id "2" with the entry's name and
     * link fields.
     */
    private fun onInfo2Click(v: GameCenterView, info: UserCenterEntity.GameCenterInfo, clicked: Any?) {
        v.jump(info.linkType, info.linkContent)
        WidgetTracker.gameCenterPicClick("2", info.name,
                info.linkType, info.linkContent)
    }

    private fun onInfo3Click(v: GameCenterView, info: UserCenterEntity.GameCenterInfo, clicked: Any?) {
        v.jump(info.linkType, info.linkContent)
        WidgetTracker.gameCenterPicClick("3", info.name,
            info.linkType, info.linkContent)
    }

    /**
     * Routes a tapped link: linkType 1 opens a post by numeric id, 2 hands linkContent to the main
     * router, and any other value does nothing. Each branch swallows its exceptions, so a bad link
     * turns the tap into a no-op.
     */
    fun jump(linkType: Int, linkContent: String) {
        if (linkType == 1) {
            try {
                if (!TextUtils.isEmpty(linkContent)) {
                    // Stays -1 when linkContent is not a whole number. For example, "abc" leaves
                    // -1 and returns, "0" passes the check, and "123" opens post 123.
                    var postId = -1L
                    try {
                        postId = linkContent.toLong()
                    } catch (e: Exception) {
                    }
                    if (postId < 0) return
                    // The post screen is started from the app's top activity, not from this view's
                    // context; with no top activity nothing opens.
                    val activity = AppManager.getAppManager().topActivity ?: return
                    val intent = Intent()
                    // The activity class is looked up by name at runtime; if it cannot be found,
                    // Class.forName throws and the outer catch drops the jump.
                    intent.setClass(BaseApplication.getInstance(), Class.forName("com.eltetix.kjq.home.ui.activity.PostDetailActivity"))
                    val bundle = Bundle()
                    bundle.putLong("postId", postId)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
            }
        } else if (linkType == 2) {
            try {
                if (!TextUtils.isEmpty(linkContent)) {
                    // The router is found asynchronously and the subscription is kept in
                    // rxLifeRegister; a null router is skipped, and errors from the lookup are
                    // logged through CrashUtil instead of thrown.
                    rxLifeRegister.register(AppRouter.getInstance()
                        .find(IMainRouter::class.java)
                        .subscribe({ router ->
                            router?.checkJumpToWebSdkUrl(linkContent)
                        }, { e ->
                            CrashUtil.logError(e)
                        }))
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reissues the same four start calls with the same style codes as the constructors, without
     * touching images, names or click handlers.
     */
    fun refresh() {
        inflate.zsDownButton.start(GameDownloadStyle(2))
        inflate.zsDownCloudButton.start(GameDownloadStyle(22))
        inflate.mcDownButton.start(GameDownloadStyle(3))
        inflate.mcDownCloudButton.start(GameDownloadStyle(33))
    }

    /**
     * Runs once XML inflation of this view finishes and releases whatever downRxLifeRegister holds
     * at that point.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        downRxLifeRegister.destroy()
    }
}
