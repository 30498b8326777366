/*
 * Builds a panel with two game entries (icon, name and message each) and a close button. All three
 * constructors repeat the same setup. Each one inflates the bound layout into this frame, loads
 * the icons for games 2 and 3, fills the texts from the user center's game info with fixed
 * fallbacks, and registers click handlers through rxLifeRegister. An entry click reads the top-up
 * info held in userCenter, reports the tap, and then either shows a toast or asks the main router
 * to open that entry's URL, handing the result to rxLifeRegister. Detaching from the window
 * destroys rxLifeRegister.
 */
package com.eltetix.gamecenter.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eltetix.basiclib.entity.UserCenterEntity
import com.eltetix.basiclib.router.IMainRouter
import com.eltetix.basiclib.utils.toast.ToastUtils
import com.eltetix.gamecenter.R
import unnamed.AppRouter
import unnamed.WidgetTracker
import unnamed.GameConfigUtils
import unnamed.RxLifeRegister
import unnamed.SectionedDialogBindingBase
import unnamed.UserCenterManager
import androidx.databinding.DataBindingUtil

/**
 * Kotlin requires each secondary constructor to assign the val inflate itself, so the full setup
 * lives in every constructor instead of a shared init.
 */
class MoneyEnterView : FrameLayout {


    /**
     * Binding for money_enter_view, inflated with attachToParent true, so the layout's views
     * become children of this FrameLayout.
     */
    val inflate: SectionedDialogBindingBase

    /**
     * Set by the host after construction. The close button reads it at click time, so a later
     * assignment still takes effect, and while it is null the click does nothing.
     */
    var closeAction: (() -> Unit)? = null

    /**
     * Receives both the entry click registrations and the router results. It is destroyed in
     * onDetachedFromWindow.
     */
    val rxLifeRegister = RxLifeRegister()
    /**
     * Read once when the view is created, and the click handlers use this field rather than a
     * fresh lookup. Because it is a var, the host can replace it. While it is null, or its
     * moneyEnterInfo is null, every entry click ends in the maintenance toast.
     */
    var userCenter: UserCenterEntity? = UserCenterManager.getInstance().currentUserCenter

    /**
     * Constructor for views created in code. Its body matches the two XML constructors below, so
     * an edit here must be copied to both.
     */
    constructor(context: Context) : super(context) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.money_enter_view,
            this,
            true
        )

        // The second argument selects the game whose icon is loaded, matching the entry number.
        GameConfigUtils.glideLoadGame(inflate.game2Icon, 2)

        GameConfigUtils.glideLoadGame(inflate.game3Icon, 3)

        inflate.closeButton.setOnClickListener {
            closeAction?.invoke()
        }

        // Each field falls back on its own. For example, an entity with a non-empty msg and an
        // empty gameName shows the server msg with the default name. A null entity shows both
        // defaults.
        val infoEntity2 = UserCenterManager.getInstance().gameCenterInfo2
        if (infoEntity2 == null) {
            inflate.game2Msg.text = "末世科幻3D动作手游"
            inflate.game2Name.text = "战双帕弥什"
        } else {
            inflate.game2Msg.text = if (TextUtils.isEmpty(infoEntity2.msg)) "末世科幻3D动作手游" else infoEntity2.msg
            inflate.game2Name.text = if (TextUtils.isEmpty(infoEntity2.gameName)) "战双帕弥什" else infoEntity2.gameName
        }


        // The same per-field fallback applies to the third game, using its own default strings.
        val infoEntity3 = UserCenterManager.getInstance().gameCenterInfo3
        if (infoEntity3 == null) {
            inflate.game3Msg.text = "鸣潮往复 文明不屈"
            inflate.game3Name.text = "鸣潮"
        } else {
            inflate.game3Msg.text = if (TextUtils.isEmpty(infoEntity3.msg)) "鸣潮往复 文明不屈" else infoEntity3.msg
            inflate.game3Name.text = if (TextUtils.isEmpty(infoEntity3.gameName)) "鸣潮" else infoEntity3.gameName
        }

        // Reports the click, then opens the top-up page unless the game is under maintenance (state -1)
        rxLifeRegister.registerViewClick(inflate.game2EnterView) {
            // Both moneyEnterInfo and a non-empty game2MoneyUrl are needed. If either is missing,
            // the tap is not reported and the maintenance toast shows.
            if (userCenter?.moneyEnterInfo != null && !TextUtils.isEmpty(userCenter!!.moneyEnterInfo!!.game2MoneyUrl)) {


                // The reported value is 1 only when game2State is 1, and 2 for any other state,
                // including -1. The report therefore happens even for entries that then show the
                // maintenance toast.
                WidgetTracker.topupCenterButton("2", if (userCenter!!.moneyEnterInfo!!.game2State == 1) 1 else 2)


                if (userCenter!!.moneyEnterInfo!!.game2State == -1) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                // If the router lookup returns null, the click ends here with no toast and no
                // navigation.
                AppRouter.getInstance()
                    .findSync(IMainRouter::class.java)
                    ?.let { router ->
                        rxLifeRegister.register(router.checkJumpToWebSdkUrl(userCenter!!.moneyEnterInfo!!.game2MoneyUrl))
                    }
                return@registerViewClick
            }
            // Reached only when the info object or the URL is missing.
            ToastUtils.showText("系统维护中，请稍后再试。")
        }

        // Mirrors the game 2 handler with game3MoneyUrl, game3State and tracker id "3".
        rxLifeRegister.registerViewClick(inflate.game3EnterView) {
            if (userCenter?.moneyEnterInfo != null && !TextUtils.isEmpty(userCenter!!.moneyEnterInfo!!.game3MoneyUrl)) {

                // Same mapping as game 2: state 1 reports 1, any other state reports 2.
                WidgetTracker.topupCenterButton("3", if (userCenter!!.moneyEnterInfo!!.game3State == 1) 1 else 2)


                if (userCenter!!.moneyEnterInfo!!.game3State == -1) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                // A null router again ends the click silently.
                AppRouter.getInstance()
                    .findSync(IMainRouter::class.java)
                    ?.let { router ->
                        rxLifeRegister.register(router.checkJumpToWebSdkUrl(userCenter!!.moneyEnterInfo!!.game3MoneyUrl))
                    }
                return@registerViewClick
            }
            ToastUtils.showText("系统维护中，请稍后再试。")
        }
    }

    /**
     * Constructor used for XML inflation without a style. It repeats the first constructor's setup
     * line for line.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.money_enter_view,
            this,
            true
        )

        GameConfigUtils.glideLoadGame(inflate.game2Icon, 2)

        GameConfigUtils.glideLoadGame(inflate.game3Icon, 3)

        inflate.closeButton.setOnClickListener {
            closeAction?.invoke()
        }

        // Same per-field fallback as in the first constructor.
        val infoEntity2 = UserCenterManager.getInstance().gameCenterInfo2
        if (infoEntity2 == null) {
            inflate.game2Msg.text = "末世科幻3D动作手游"
            inflate.game2Name.text = "战双帕弥什"
        } else {
            inflate.game2Msg.text = if (TextUtils.isEmpty(infoEntity2.msg)) "末世科幻3D动作手游" else infoEntity2.msg
            inflate.game2Name.text = if (TextUtils.isEmpty(infoEntity2.gameName)) "战双帕弥什" else infoEntity2.gameName
        }



        val infoEntity3 = UserCenterManager.getInstance().gameCenterInfo3
        if (infoEntity3 == null) {
            inflate.game3Msg.text = "鸣潮往复 文明不屈"
            inflate.game3Name.text = "鸣潮"
        } else {
            inflate.game3Msg.text = if (TextUtils.isEmpty(infoEntity3.msg)) "鸣潮往复 文明不屈" else infoEntity3.msg
            inflate.game3Name.text = if (TextUtils.isEmpty(infoEntity3.gameName)) "鸣潮" else infoEntity3.gameName
        }

        // Same game 2 click rules as above: the URL is required, the tap is reported before the -1
        // check, and a missing router ends the click silently.
        rxLifeRegister.registerViewClick(inflate.game2EnterView) {
            if (userCenter?.moneyEnterInfo != null && !TextUtils.isEmpty(userCenter!!.moneyEnterInfo!!.game2MoneyUrl)) {

                WidgetTracker.topupCenterButton("2", if (userCenter!!.moneyEnterInfo!!.game2State == 1) 1 else 2)


                if (userCenter!!.moneyEnterInfo!!.game2State == -1) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                AppRouter.getInstance()
                    .findSync(IMainRouter::class.java)
                    ?.let { router ->
                        rxLifeRegister.register(router.checkJumpToWebSdkUrl(userCenter!!.moneyEnterInfo!!.game2MoneyUrl))
                    }
                return@registerViewClick
            }
            ToastUtils.showText("系统维护中，请稍后再试。")
        }

        // Same game 3 click rules as above.
        rxLifeRegister.registerViewClick(inflate.game3EnterView) {
            if (userCenter?.moneyEnterInfo != null && !TextUtils.isEmpty(userCenter!!.moneyEnterInfo!!.game3MoneyUrl)) {

                WidgetTracker.topupCenterButton("3", if (userCenter!!.moneyEnterInfo!!.game3State == 1) 1 else 2)


                if (userCenter!!.moneyEnterInfo!!.game3State == -1) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                AppRouter.getInstance()
                    .findSync(IMainRouter::class.java)
                    ?.let { router ->
                        rxLifeRegister.register(router.checkJumpToWebSdkUrl(userCenter!!.moneyEnterInfo!!.game3MoneyUrl))
                    }
                return@registerViewClick
            }
            ToastUtils.showText("系统维护中，请稍后再试。")
        }


    }

    /**
     * Constructor for XML inflation with a default style attribute. Its setup is the same again.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.money_enter_view,
            this,
            true
        )


        GameConfigUtils.glideLoadGame(inflate.game2Icon, 2)

        GameConfigUtils.glideLoadGame(inflate.game3Icon, 3)

        inflate.closeButton.setOnClickListener {
            closeAction?.invoke()
        }

        // Same defaults and per-field fallback for game 2.
        val infoEntity2 = UserCenterManager.getInstance().gameCenterInfo2
        if (infoEntity2 == null) {
            inflate.game2Msg.text = "末世科幻3D动作手游"
            inflate.game2Name.text = "战双帕弥什"
        } else {
            inflate.game2Msg.text = if (TextUtils.isEmpty(infoEntity2.msg)) "末世科幻3D动作手游" else infoEntity2.msg
            inflate.game2Name.text = if (TextUtils.isEmpty(infoEntity2.gameName)) "战双帕弥什" else infoEntity2.gameName
        }


        // Same defaults and per-field fallback for game 3.
        val infoEntity3 = UserCenterManager.getInstance().gameCenterInfo3
        if (infoEntity3 == null) {
            inflate.game3Msg.text = "鸣潮往复 文明不屈"
            inflate.game3Name.text = "鸣潮"
        } else {
            inflate.game3Msg.text = if (TextUtils.isEmpty(infoEntity3.msg)) "鸣潮往复 文明不屈" else infoEntity3.msg
            inflate.game3Name.text = if (TextUtils.isEmpty(infoEntity3.gameName)) "鸣潮" else infoEntity3.gameName
        }


        // Same game 2 click handling as the other constructors.
        rxLifeRegister.registerViewClick(inflate.game2EnterView) {
            if (userCenter?.moneyEnterInfo != null && !TextUtils.isEmpty(userCenter!!.moneyEnterInfo!!.game2MoneyUrl)) {

                WidgetTracker.topupCenterButton("2", if (userCenter!!.moneyEnterInfo!!.game2State == 1) 1 else 2)


                if (userCenter!!.moneyEnterInfo!!.game2State == -1) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                AppRouter.getInstance()
                    .findSync(IMainRouter::class.java)
                    ?.let { router ->
                        rxLifeRegister.register(router.checkJumpToWebSdkUrl(userCenter!!.moneyEnterInfo!!.game2MoneyUrl))
                    }
                return@registerViewClick
            }
            ToastUtils.showText("系统维护中，请稍后再试。")
        }

        // Same game 3 click handling as the other constructors.
        rxLifeRegister.registerViewClick(inflate.game3EnterView) {
            if (userCenter?.moneyEnterInfo != null && !TextUtils.isEmpty(userCenter!!.moneyEnterInfo!!.game3MoneyUrl)) {

                WidgetTracker.topupCenterButton("3", if (userCenter!!.moneyEnterInfo!!.game3State == 1) 1 else 2)


                if (userCenter!!.moneyEnterInfo!!.game3State == -1) {
                    ToastUtils.showText("系统维护中，请稍后再试。")
                    return@registerViewClick
                }
                AppRouter.getInstance()
                    .findSync(IMainRouter::class.java)
                    ?.let { router ->
                        rxLifeRegister.register(router.checkJumpToWebSdkUrl(userCenter!!.moneyEnterInfo!!.game3MoneyUrl))
                    }
                return@registerViewClick
            }
            ToastUtils.showText("系统维护中，请稍后再试。")
        }

    }

    /**
     * Teardown runs on every detach, while click registration happens only in the constructors.
     * Nothing here registers the handlers again if the view is attached a second time.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Called after super so the base class finishes its own detach work first.
        rxLifeRegister.destroy()
    }


}
