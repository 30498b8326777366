/*
 * Binds one game role's data into a card view and sends its taps to a role box web page, a
 * game-switch dialog or the role settings screen. The init block inflates the layout and registers
 * three click handlers. One of the two start overloads must then fill the views and set roleId,
 * serverId, selectGameId, thisUserId and mFromSource, which the handlers and jumpToBox read at tap
 * time. The DefaultBean overload shows owner-only controls when the signed-in user owns the role,
 * while the GameUserEntity overload always shows the ID row and hides both controls.
 */
package com.eltetix.kjq.profile.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.http.TimeBasicResponse
import com.eltetix.basiclib.utils.TypeFontUtil
import com.eltetix.kjq.R
import com.eltetix.kjq.home.data.http.HomeInjection
import com.eltetix.kjq.profile.ui.activity.RoleSetActivity
import com.eltetix.kjq.profile.ui.activity.WebViewShareActivity
import com.eltetix.librarycommon.entity.FindGameUserEntity
import com.eltetix.librarycommon.entity.GameUserEntity
import com.eltetix.librarycommon.usercenter.UserCenter

import java.util.Objects

import unnamed.UserNewCharacterCardViewBinding
import unnamed.BdcEventTracker
import unnamed.GameUserDialogs
import unnamed.GameConfigUtils
import unnamed.LoginJumpUtils
import unnamed.PercentFormatter
import unnamed.RxLifeRegister
import unnamed.AppPreferences
import androidx.databinding.DataBindingUtil as LayoutBindingHelper

class UserNewCharacterCard : FrameLayout {
    /**
     * Set by start; jumpToBox does nothing while either roleId or serverId is empty, and roleId
     * also goes into the settings intent and the exposure event.
     */
    var roleId: String? = null
    var serverId: String? = null
    /**
     * Chooses the scenario that track reports after the game dialog: "1" on the user's own page,
     * "2" elsewhere.
     */
    var isMyPage = false
    val inflate: UserNewCharacterCardViewBinding
    /**
     * rxLifeRegister holds the click registrations; netRxLifeRegister holds only the timing-switch
     * subscription, which onDetachedFromWindow disposes.
     */
    val rxLifeRegister: RxLifeRegister = RxLifeRegister()
    val netRxLifeRegister = RxLifeRegister()
    /**
     * Stays 2 until start overwrites it; 2 selects one set of drawables, labels and fields, and
     * every other id gets the alternative set.
     */
    var selectGameId = 2
    var thisUserId = ""
    /**
     * Passed as FROM_SOURCE to the box page: "20" after start(GameUserEntity), "21" for the own
     * page and "22" for someone else's page.
     */
    var mFromSource = "21"

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    init {
        // Passing this with attachToParent true makes the inflated layout a child of the card, so
        // the binding's views are already in the hierarchy.
        inflate = LayoutBindingHelper.inflate(
            LayoutInflater.from(getContext()),
            R.layout.user_new_character_card,
            this,
            true
        )

        // The handlers read the fields when tapped, so they always act on the role from the latest
        // start call.
        rxLifeRegister.registerViewClick(
            inflate.cardBox
        ) { jumpToBox() }


        rxLifeRegister.registerViewClick(
            inflate.cardSwitchGame
        ) {
            // The dialog and the settings screen need an Activity context; with any other context
            // the tap does nothing.
            if (context is Activity) {
                // The trailing lambda reports a role card exposure through track, with scenario
                // "1" when isMyPage is set and "2" otherwise.
                GameUserDialogs.openGameManagerDialog(
                    (context as Activity),
                    selectGameId
                ) { track(if (isMyPage) "1" else "2") }
            }
        }

        rxLifeRegister.registerViewClick(
            inflate.cardSetting
        ) {
            if (context is Activity) {
                // RoleSetActivity receives a fixed way "2", the current roleId and the game id as
                // a string, for example "3".
                val intent = Intent(context, RoleSetActivity::class.java)
                intent.putExtra("SET_ACTIVITY_ROLE_WAY", "2")
                intent.putExtra("SET_ACTIVITY_ROLE_KEY", roleId)
                intent.putExtra("SET_ACTIVITY_CARD_TYPE", selectGameId.toString())
                context.startActivity(intent)
            }
        }
    }

    /**
     * Opens the role box web page only after every guard passes; each failed guard returns
     * silently with no message.
     */
    fun jumpToBox() {
        if (!LoginJumpUtils.checkLoginAndJump()) {
            return
        }
        // Game 2 uses roleBoxUrl and every other id uses roleBox3Url; an empty URL stops here.
        val url =
            if (selectGameId == 2) UserCenter.getInstance().roleBoxUrl else UserCenter.getInstance()
                .roleBox3Url
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Each of games 2 and 3 also needs its own preference switch, while any other id skips
        // both checks.
        if ((selectGameId == 2) && !AppPreferences.SHOW_ROLE_BOX()) {
            return
        }
        if ((selectGameId == 3) && !AppPreferences.SHOW_ROLE_BOX_3()) {
            return
        }
        if (TextUtils.isEmpty(roleId) || TextUtils.isEmpty(serverId)) {
            return
        }
        if (getContext() is Activity) {
            val intent = Intent(getContext(), WebViewShareActivity::class.java)
            // accessType is "1" only when thisUserId is non-empty and equals the signed-in user
            // id; an empty thisUserId or another user's id gives "2".
            val accessType = if (TextUtils.isEmpty(
                    thisUserId
                ) || !Objects.equals(
                    thisUserId,
                    UserCenter.getInstance().userId
                )
            ) "2" else "1"
            // Parameters are joined by plain string concatenation; for example accessType "1",
            // roleId "7" and serverId "s1" give url + "?accessType=1&roleId=7&serverId=s1".
            intent.putExtra(
                "url",
                url + "?accessType=" + accessType + "&roleId=" + roleId + "&serverId=" + serverId
            )
            intent.putExtra("FROM_SOURCE", mFromSource)
            getContext().startActivity(intent)
        }
    }

    /**
     * Disposes the pending timing-switch request once the card leaves the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        netRxLifeRegister.destroy()
    }

    /**
     * Fills the card from a DefaultBean; myPage says whether the card sits on the signed-in user's
     * own page.
     */
    fun start(defaultRole: FindGameUserEntity.DefaultBean, myPage: Boolean) {
        this.isMyPage = myPage
        this.mFromSource = if (myPage) "21" else "22"
        // isMine needs a non-empty signed-in user id, so a signed-out user never counts as the
        // owner, even for a role whose user id is empty.
        val isMine = !TextUtils.isEmpty(UserCenter.getInstance().userId) &&
                Objects.equals(defaultRole.getUserId(), UserCenter.getInstance().userId)

        // Picks one of four backgrounds from two choices: owner or not, and game 2 or another
        // game.
        inflate.cardBg.setImageResource(
            if (isMine) {
                if (defaultRole.getGameId() == 2) R.drawable.user_card_zs_r_change else R.drawable.user_card_mc_r_change
            } else {
                if (defaultRole.getGameId() == 2) R.drawable.user_card_zs_r else R.drawable.user_card_mc_r
            }
        )
        if (myPage) {
            inflate.cardSwitchGame.visibility = View.VISIBLE
        }
        GameConfigUtils.glideLoadGame(inflate.cardGameLogo, defaultRole.getGameId())
        inflate.cardSwitchGame.setImageResource(if (defaultRole.getGameId() == 2) R.drawable.game_change_icon else R.drawable.game_change_icon_mc)
        this.selectGameId = defaultRole.getGameId()
        this.thisUserId = defaultRole.getUserId()
        // A null or zero active-day count shows the no-data string at the smaller 12dp size; any
        // other count shows the number at 16dp. COMPLEX_UNIT_PX is used because getDimension
        // returns pixels.
        if (defaultRole.getActiveDay() == null || defaultRole.getActiveDay() == 0) {
            inflate.cardActiveDay.text = context.getString(R.string.str_no_data)
            inflate.cardActiveDay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.getInstance().resources.getDimension(R.dimen.dp_12)
            )
        } else {
            inflate.cardActiveDay.text = defaultRole.getActiveDay().toString()
            inflate.cardActiveDay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.getInstance().resources.getDimension(R.dimen.dp_16)
            )
        }
        inflate.cardRoleNumLabel.text =
            if (defaultRole.getGameId() == 2) BaseApplication.getInstance()
                .getString(R.string.game_user_role_num) else BaseApplication.getInstance()
                .getString(R.string.game_user_role_num1)
        inflate.cardScoreLabel.text =
            if (defaultRole.getGameId() == 2) BaseApplication.getInstance()
                .getString(R.string.game_user_score) else BaseApplication.getInstance()
                .getString(R.string.get_success_num)
        // Stored here for later use by jumpToBox, the settings intent and track.
        this.roleId = defaultRole.getRoleId()
        this.serverId = defaultRole.getServerId()
        inflate.cardServer.text = defaultRole.getServerName()
        // For game 2 with a non-empty pointAfter, the medal replaces the level and its label.
        // Otherwise the level is shown.
        if (defaultRole.getGameId() == 2 && !TextUtils.isEmpty(defaultRole.getPointAfter())) {
            inflate.cardMedal.text = "\u52CB\u9636" + defaultRole.getPointAfter()
            inflate.cardMedal.visibility = View.VISIBLE
            inflate.cardLevel.visibility = View.GONE
            inflate.cardLevelLabel.visibility = View.GONE
        } else {
            inflate.cardLevel.text = defaultRole.getGameLevel().toString()
            inflate.cardMedal.visibility = View.GONE
            inflate.cardLevel.visibility = View.VISIBLE
            inflate.cardLevelLabel.visibility = View.VISIBLE
        }
        // The colour is set even when the level is hidden, so it is already correct if a later
        // start shows it.
        inflate.cardLevel.setTextColor(if (defaultRole.getGameId() == 2) -15892263 else -3891945)
        // The bold font is applied again on every start.
        TypeFontUtil.setKrSansBold(inflate.cardLevel)
        // The role ID and its row are shown only to the role's owner.
        inflate.cardRoleId.visibility = if (isMine) View.VISIBLE else View.GONE
        inflate.cardIdRow.visibility = if (isMine) View.VISIBLE else View.GONE
        inflate.cardRoleName.text = defaultRole.getRoleName()
        inflate.cardRoleId.text = "ID: " + defaultRole.getRoleId()
        // Game 2 shows the roleScore string and other games show achievementCount; a missing value
        // becomes a dash.
        if (defaultRole.getGameId() == 2) {
            inflate.cardScore.text =
                if (!TextUtils.isEmpty(defaultRole.getRoleScore())) defaultRole.getRoleScore() else "—"
        } else {
            inflate.cardScore.text =
                if (defaultRole.getAchievementCount() != null) defaultRole.getAchievementCount()
                    .toString() else "—"
        }
        inflate.cardRoleNum.text =
            if (!TextUtils.isEmpty(defaultRole.getRoleNum())) defaultRole.getRoleNum() else "—"
        if (defaultRole.getGameId() == 2) {
            // A null or zero fraction both show "0%"; any other fraction is multiplied by 100
            // before formatting, so 0.35 reaches getCollectStr as 35.
            if (defaultRole.getFashionCollectionPercent() == null) {
                inflate.cardCollect.text = "0%"
            } else {
                if (defaultRole.getFashionCollectionPercent() == 0.0f) {
                    inflate.cardCollect.text = "0%"
                } else {
                    inflate.cardCollect.text =
                        PercentFormatter.getCollectStr(defaultRole.getFashionCollectionPercent()
                            .toFloat() * 100f)
                }
            }
        } else {
            if (defaultRole.getPhantomPercent() == null) {
                inflate.cardCollect.text = "0%"
            } else {
                if (defaultRole.getPhantomPercent() == 0.0f) {
                    inflate.cardCollect.text = "0%"
                } else {
                    inflate.cardCollect.text =
                        PercentFormatter.getCollectStr(defaultRole.getPhantomPercent()
                            .toFloat() * 100f)
                }
            }
        }
        inflate.cardSetting.visibility = if (isMine) View.VISIBLE else View.GONE
        inflate.cardSwitchGame.visibility = if (isMine && myPage) View.VISIBLE else View.GONE
        // Requests the timing switch only on the own page, and only until one request succeeds and
        // sets the shared flag. Errors are ignored, so a failed request is sent again on the next
        // start; the response body is not read.
        if (myPage && !IS_GET_TIMING_SWITCH) {
            netRxLifeRegister.register(
                HomeInjection.provideUserRepository().timingSwitch().subscribe(
                    { t: TimeBasicResponse<*>? -> IS_GET_TIMING_SWITCH = true },
                    { t: Throwable? -> })
            )
        }
    }

    /**
     * Sends a role card exposure event with the current roleId, the given scenario and the game id
     * as a string.
     */
    fun track(scenario: String) {
        BdcEventTracker.role_card_exposure(this.roleId, scenario, this.selectGameId.toString())
    }

    /**
     * Fills the card from a GameUserEntity with no ownership check and leaves isMyPage unchanged;
     * it uses the two plain backgrounds instead of the four owner-dependent ones.
     */
    fun start(response: GameUserEntity) {
        this.mFromSource = "20"
        inflate.cardBg.setImageResource(if (response.getGameId() == 2) R.drawable.user_card_zs else R.drawable.user_card_mc)
        GameConfigUtils.glideLoadGame(inflate.cardGameLogo, response.getGameId())
        inflate.cardSwitchGame.setImageResource(if (response.getGameId() == 2) R.drawable.game_change_icon else R.drawable.game_change_icon_mc)
        this.selectGameId = response.getGameId()
        this.thisUserId = response.getUserId()
        inflate.cardRoleNumLabel.text =
            if (response.getGameId() == 2) BaseApplication.getInstance()
                .getString(R.string.game_user_role_num) else BaseApplication.getInstance()
                .getString(R.string.game_user_role_num1)
        inflate.cardScoreLabel.text =
            if (response.getGameId() == 2) BaseApplication.getInstance()
                .getString(R.string.game_user_score) else BaseApplication.getInstance()
                .getString(R.string.get_success_num)
        this.roleId = response.getRoleId()
        this.serverId = response.getServerId()
        if (response.getActiveDay() == null || response.getActiveDay() == 0) {
            inflate.cardActiveDay.text = context.getString(R.string.str_no_data)
            inflate.cardActiveDay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.getInstance().resources.getDimension(R.dimen.dp_12)
            )
        } else {
            inflate.cardActiveDay.text = response.getActiveDay().toString()
            inflate.cardActiveDay.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                BaseApplication.getInstance().resources.getDimension(R.dimen.dp_16)
            )
        }
        inflate.cardServer.text = response.getServerName()
        if (response.getGameId() == 2 && !TextUtils.isEmpty(response.getPointAfter())) {
            inflate.cardMedal.text = "\u52CB\u9636" + response.getPointAfter()
            inflate.cardMedal.visibility = View.VISIBLE
            inflate.cardLevel.visibility = View.GONE
            inflate.cardLevelLabel.visibility = View.GONE
        } else {
            inflate.cardLevel.text = response.getGameLevel().toString()
            inflate.cardMedal.visibility = View.GONE
            inflate.cardLevel.visibility = View.VISIBLE
            inflate.cardLevelLabel.visibility = View.VISIBLE
        }
        inflate.cardLevel.setTextColor(if (response.getGameId() == 2) -15892263 else -3891945)
        TypeFontUtil.setKrSansBold(inflate.cardLevel)
        // In this overload the role ID and its row are always visible, whoever is signed in.
        inflate.cardRoleId.visibility = View.VISIBLE
        inflate.cardIdRow.visibility = View.VISIBLE
        inflate.cardRoleName.text = response.getRoleName()
        inflate.cardRoleId.text = "ID: " + response.getRoleId()
        if (response.getGameId() == 2) {
            inflate.cardScore.text =
                if (!TextUtils.isEmpty(response.getRoleScore())) response.getRoleScore() else "—"
        } else {
            inflate.cardScore.text =
                if (response.getAchievementCount() != null) response.getAchievementCount()
                    .toString() else "—"
        }
        inflate.cardRoleNum.text =
            if (!TextUtils.isEmpty(response.getRoleNum())) response.getRoleNum() else "—"
        if (response.getGameId() == 2) {
            // Same rule as the DefaultBean overload: null or zero shows "0%", and any other
            // fraction is scaled by 100 before formatting.
            if (response.getFashionCollectionPercent() == null) {
                inflate.cardCollect.text = "0%"
            } else {
                if (response.getFashionCollectionPercent() == 0.0f) {
                    inflate.cardCollect.text = "0%"
                } else {
                    inflate.cardCollect.text =
                        PercentFormatter.getCollectStr(response.getFashionCollectionPercent()
                            .toFloat() * 100f)
                }
            }
        } else {
            if (response.getPhantomPercent() == null) {
                inflate.cardCollect.text = "0%"
            } else {
                if (response.getPhantomPercent() == 0.0f) {
                    inflate.cardCollect.text = "0%"
                } else {
                    inflate.cardCollect.text =
                        PercentFormatter.getCollectStr(response.getPhantomPercent()
                            .toFloat() * 100f)
                }
            }
        }
        // Both controls are always hidden here, so tapping them can never open settings or the
        // game dialog from this overload.
        inflate.cardSetting.visibility = View.GONE
        inflate.cardSwitchGame.visibility = View.GONE
    }

    companion object {
        /**
         * Shared by every card in the process; once a timing-switch request succeeds, no later
         * start call sends another.
         */
        var IS_GET_TIMING_SWITCH: Boolean = false
    }
}
