/*
 * A customer-service panel offering two game help entries, each opening a help page in the default
 * browser. Every constructor inflates the data-binding layout, loads both logos, wires the close
 * icon to closeAction and records a show event. initData then builds a shared query string from
 * the current login state and attaches click handlers to both rows through rxLifeRegister. Those
 * registrations are torn down when the view leaves the window.
 */
package com.eltetix.kjq.profile.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.eltetix.basiclib.entity.UserCenterEntity
import com.eltetix.basiclib.utils.BaseUtil
import com.eltetix.basiclib.utils.toast.ToastUtils
import com.eltetix.kjq.R
import com.eltetix.librarycommon.usercenter.UserCenter
import unnamed.BdcEventTracker
import unnamed.GameConfigUtils
import unnamed.GameServerViewBinding
import unnamed.RxLifeRegister

/**
 * 游戏客服
 */
class GameServerView : FrameLayout {

    /**
     * Owns the row click registrations made in initData and is destroyed in onDetachedFromWindow.
     */
    val rxLifeRegister = RxLifeRegister()
    val inflate: GameServerViewBinding

    /**
     * The three constructors repeat the same setup, so any change must be made in all of them.
     */
    constructor(context: Context) : super(context) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.game_server_view, this, true
        )
        GameConfigUtils.glideLoadGame(inflate.ivLogoGt, 2)
        GameConfigUtils.glideLoadGame(inflate.ivLogoWwm, 3)
        // closeAction is read at click time, so the host can assign it after construction.
        inflate.ivClose.setOnClickListener {
            closeAction?.invoke()
        }
        // Fires on construction, whether or not initData is ever called.
        BdcEventTracker.gameServerShow()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.game_server_view, this, true
        )
        GameConfigUtils.glideLoadGame(inflate.ivLogoGt, 2)
        GameConfigUtils.glideLoadGame(inflate.ivLogoWwm, 3)
        inflate.ivClose.setOnClickListener {
            closeAction?.invoke()
        }
        BdcEventTracker.gameServerShow()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.game_server_view, this, true
        )
        GameConfigUtils.glideLoadGame(inflate.ivLogoGt, 2)
        GameConfigUtils.glideLoadGame(inflate.ivLogoWwm, 3)
        inflate.ivClose.setOnClickListener {
            closeAction?.invoke()
        }
        BdcEventTracker.gameServerShow()
    }

    var closeAction: (() -> Unit)? = null

    /**
     * With a null humanHelp, neither row gets a click handler.
     */
    fun initData(humanHelp: UserCenterEntity.HumanHelp?) {
        humanHelp?.run {
            // The token is read once here, not at click time. With an empty token this gives
            // "?channel_id=0&channel_name=0&from=11…". With a token, user id 42 and name "a b", it
            // gives "?channel_id=42&channel_name=a%20b&from=11…".
            val stuff = "?channel_id=${if (android.text.TextUtils.isEmpty(UserCenter.getInstance().token)) "0" else UserCenter.getInstance().userId}" +
                    "&channel_name=${if (!android.text.TextUtils.isEmpty(UserCenter.getInstance().token)) android.net.Uri.encode(UserCenter.getInstance().userName) else "0"}" +
                    "&from=11&islogin=0&language=zh-Hans"
            rxLifeRegister.registerViewClick(inflate.llSecondGame) {
                // The click is tracked, along with whether the help URL is present, before the
                // empty check, so unavailable clicks are counted too.
                BdcEventTracker.gameServerClick("2", !TextUtils.isEmpty(game2HelpUrl))
                // An empty URL from humanHelp shows the maintenance toast and opens nothing.
                if (TextUtils.isEmpty(game2HelpUrl)) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                // The query is appended with "?", so the help URL is expected to carry no query
                // string of its own.
                BaseUtil.jumpToDefaultBrow(game2HelpUrl + stuff + "&game_id=G148")
            }
            rxLifeRegister.registerViewClick(inflate.llThirdGame) {
                BdcEventTracker.gameServerClick("3", !TextUtils.isEmpty(game3HelpUrl))
                if (TextUtils.isEmpty(game3HelpUrl)) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                BaseUtil.jumpToDefaultBrow(game3HelpUrl + stuff + "&game_id=G152")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the handlers registered in initData once the view is detached.
        rxLifeRegister.destroy()
    }
}
