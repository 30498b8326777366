/*
 * A FrameLayout panel for casting votes on one activity item: it shows the item's picture, the
 * remaining vote count, a plus/minus stepper for how many votes to cast, and a typed-number input
 * that swaps in while the soft keyboard is up. Each constructor inflates the layout, wires the
 * close button and builds a keyboard listener that toggles the stepper and input widgets.
 * start(entity) must run before the panel works: it seeds restNum and nowNum, loads the picture
 * through setUrl, installs every vote-related click handler and calls ui(). ui() re-renders the
 * count, icons and vote button from the shared restNum and nowNum, which every handler reads or
 * changes.
 */
package com.eltetix.kjq.home.ui.view.collect

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.basiclib.utils.FileUtil
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SoftKeyBoardListener
import com.eltetix.basiclib.utils.toast.ToastUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.databinding.CollectActivityMainBinding
import com.eltetix.librarycommon.entity.CollectActivityEntity
import unnamed.AppUtils
import androidx.databinding.DataBindingUtil
import unnamed.RxLifeRegister
import unnamed.ViewUtils2.setViewWidthAndHeight
import java.util.Objects

/**
 * Has three constructors that do the same work, so a change to setup must be made in all three;
 * each must also assign mSoftKeyBoardListener, which is a val without an initializer.
 */
class CollectActivityView : FrameLayout {
    /**
     * Run by the voteClose click; while null, that click does nothing.
     */
    private var closeAction: (() -> Unit)? = null
    /**
     * Receives the vote count once the vote button's checks pass, after the count has been clamped
     * into 0..restNum.
     */
    private var voteAction: ((num:Int)->Unit)? = null
    private val binding: CollectActivityMainBinding
    /**
     * Returns the same binding object; the keyboard listener bodies reach the views through this
     * getter.
     */
    val inflate: CollectActivityMainBinding
        get() {
            return binding
        }
    /**
     * Set only by the keyboard listener; the count-area click handler reads it and does nothing
     * while the keyboard is up.
     */
    var keyboardIsShowing = false
    /**
     * Holds the click registrations that start makes for voteButton, voteCountArea and
     * voteInputConfirm, and is torn down on detach.
     */
    val rxLifeRegister = RxLifeRegister()

    /**
     * The layout is inflated with attachToRoot true, so its root becomes a child of this frame.
     */
    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(getContext()), R.layout.collect_activity_main, this, true
        ) as CollectActivityMainBinding
        binding.voteClose.setOnClickListener { v: View? ->
            if (closeAction != null) closeAction!!()
        }
        // Switches between the vote button and the number input panel with the soft keyboard
        mSoftKeyBoardListener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardIsShowing = true
                inflate.voteKeyboardSpace.visibility = View.VISIBLE
                // The keyboard space is sized to the reported keyboard height, and only when that
                // height changed.
                if (inflate.voteKeyboardSpace.height != height) {
                    // Full width, keyboard height: for example, a reported 800 px keyboard gives
                    // an 800 px tall space.
                    setViewWidthAndHeight(inflate.voteKeyboardSpace,
                        ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
                inflate.voteInputBar.visibility = View.VISIBLE
                inflate.voteButton.visibility = GONE
                inflate.voteInputUp.visibility = View.VISIBLE
                inflate.voteInputDown.visibility = View.VISIBLE
                inflate.voteCountUp.visibility = GONE
                inflate.voteCountDown.visibility = View.GONE
            }

            // Restores the stepper and puts the count text back in place of the edit field, so
            // dismissing the keyboard without confirming never copies the typed text into nowNum;
            // the typed text itself stays in the field.
            override fun keyBoardHide(height: Int) {
                keyboardIsShowing = false
                inflate.voteKeyboardSpace.visibility = View.GONE
                inflate.voteInputBar.visibility = View.GONE
                inflate.voteButton.visibility = View.VISIBLE
                inflate.voteCountEdit.visibility = View.GONE
                inflate.voteCountText.visibility = View.VISIBLE
                inflate.voteInputUp.visibility = View.GONE
                inflate.voteInputDown.visibility = View.GONE
                inflate.voteCountUp.visibility = View.VISIBLE
                inflate.voteCountDown.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same setup as the single-argument constructor, with attributes passed to FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(getContext()), R.layout.collect_activity_main, this, true
        ) as CollectActivityMainBinding
        binding.voteClose.setOnClickListener { v: View? ->
            if (closeAction != null) closeAction!!()
        }
        // Switches between the vote button and the number input panel with the soft keyboard
        mSoftKeyBoardListener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardIsShowing = true
                inflate.voteKeyboardSpace.visibility = View.VISIBLE
                if (inflate.voteKeyboardSpace.height != height) {
                    setViewWidthAndHeight(inflate.voteKeyboardSpace,
                        ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
                inflate.voteInputBar.visibility = View.VISIBLE
                inflate.voteButton.visibility = GONE
                inflate.voteInputUp.visibility = View.VISIBLE
                inflate.voteInputDown.visibility = View.VISIBLE
                inflate.voteCountUp.visibility = GONE
                inflate.voteCountDown.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                keyboardIsShowing = false
                inflate.voteKeyboardSpace.visibility = View.GONE
                inflate.voteInputBar.visibility = View.GONE
                inflate.voteButton.visibility = View.VISIBLE
                inflate.voteCountEdit.visibility = View.GONE
                inflate.voteCountText.visibility = View.VISIBLE
                inflate.voteInputUp.visibility = View.GONE
                inflate.voteInputDown.visibility = View.GONE
                inflate.voteCountUp.visibility = View.VISIBLE
                inflate.voteCountDown.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same setup as the single-argument constructor, with attributes and default style passed to
     * FrameLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(getContext()), R.layout.collect_activity_main, this, true
        ) as CollectActivityMainBinding
        binding.voteClose.setOnClickListener { v: View? ->
            if (closeAction != null) closeAction!!()
        }
        // Switches between the vote button and the number input panel with the soft keyboard
        mSoftKeyBoardListener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardIsShowing = true
                inflate.voteKeyboardSpace.visibility = View.VISIBLE
                if (inflate.voteKeyboardSpace.height != height) {
                    setViewWidthAndHeight(inflate.voteKeyboardSpace,
                        ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
                inflate.voteInputBar.visibility = View.VISIBLE
                inflate.voteButton.visibility = GONE
                inflate.voteInputUp.visibility = View.VISIBLE
                inflate.voteInputDown.visibility = View.VISIBLE
                inflate.voteCountUp.visibility = GONE
                inflate.voteCountDown.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                keyboardIsShowing = false
                inflate.voteKeyboardSpace.visibility = View.GONE
                inflate.voteInputBar.visibility = View.GONE
                inflate.voteButton.visibility = View.VISIBLE
                inflate.voteCountEdit.visibility = View.GONE
                inflate.voteCountText.visibility = View.VISIBLE
                inflate.voteInputUp.visibility = View.GONE
                inflate.voteInputDown.visibility = View.GONE
                inflate.voteCountUp.visibility = View.VISIBLE
                inflate.voteCountDown.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tears down rxLifeRegister, which owns the click registrations made in start.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rxLifeRegister.destroy()
    }

    /**
     * Handles three cases in turn: no url, the literal "abnormal" marker, and a real picture whose
     * size decides the layout.
     */
    fun setUrl(url: String?) {
        // A null or empty url shows the no-picture text and hides the picture area.
        if (TextUtils.isEmpty(url)) {
            binding.voteNoPic.visibility = View.VISIBLE
            binding.votePicArea.visibility = View.GONE
            return
        }
        binding.voteNoPic.visibility = View.GONE
        binding.votePicArea.visibility = View.VISIBLE
        // An abnormal picture is replaced by a square placeholder
        if (Objects.equals("abnormal", url)) {
            // The placeholder uses the square background, a 118x118 picture and a 134x137 frame
            // (118+16 by 118+19).
            binding.votePicFrame.setBackgroundResource(R.drawable.activity_img_bg_wh)
            val defaultWidth = DimenUtil.getDimenValue(118)
            val defaultHeight = DimenUtil.getDimenValue(118)
            setViewWidthAndHeight(binding.votePicFrame,
                defaultWidth + DimenUtil.getDimenValue(16), defaultHeight + DimenUtil.getDimenValue(19))
            setViewWidthAndHeight(binding.votePic, defaultWidth, defaultHeight)
            // Glide loads only when NullChecker.isIllegalContext rejects the picture view's
            // context as not illegal; otherwise the view is sized but left without an image.
            if (!NullChecker.isIllegalContext(binding.votePic)) {
                Glide.with(this)
                    .load(R.drawable.illegal_pic_small_100)
                    .override(defaultWidth, defaultHeight)
                    .into(binding.votePic)
            }
            return
        }

        // The size callback receives the picture's pixel dimensions. If either is not positive,
        // nothing is resized or loaded, yet the picture area has already been made visible above.
        FileUtil.getPicSize(url) { width, height ->
            if (width > 0 && height > 0) {
                val defaultHeight: Int
                val defaultWidth: Int

                // The display box depends only on orientation: square 118x118, landscape 156x117,
                // portrait 90x124 dimen units. The frame adds 16 in width and 19 in height, so a
                // landscape picture gets a 172x136 frame.
                if (width == height) {
                    defaultHeight = DimenUtil.getDimenValue(118)
                } else if (width > height) {
                    defaultHeight = DimenUtil.getDimenValue(117)
                } else {
                    defaultHeight = DimenUtil.getDimenValue(124)
                }

                if (width == height) {
                    defaultWidth = DimenUtil.getDimenValue(118)
                } else if (width > height) {
                    defaultWidth = DimenUtil.getDimenValue(156)
                } else {
                    defaultWidth = DimenUtil.getDimenValue(90)
                }

                // The background follows from the box dimensions, which match orientation because
                // 156 > 117 and 90 < 124.
                if (defaultWidth == defaultHeight) {
                    binding.votePicFrame.setBackgroundResource(R.drawable.activity_img_bg_wh)
                } else if (defaultWidth > defaultHeight) {
                    binding.votePicFrame.setBackgroundResource(R.drawable.activity_img_bg)
                } else {
                    binding.votePicFrame.setBackgroundResource(R.drawable.activity_img_bg_h)
                }

                // A portrait picture, for example, gets a 106x143 frame around a 90x124 picture.
                setViewWidthAndHeight(binding.votePicFrame,
                    defaultWidth + DimenUtil.getDimenValue(16), defaultHeight + DimenUtil.getDimenValue(19))
                setViewWidthAndHeight(binding.votePic, defaultWidth, defaultHeight)
                if (!NullChecker.isIllegalContext(binding.votePic)) {
                    Glide.with(this)
                        .load(url)
                        .override(defaultWidth, defaultHeight)
                        .into(binding.votePic)
                }
            }
        }
    }


    //剩余票数
    var restNum = 0

    /**
     * The count the user has chosen to cast. start sets it to 1, the steppers keep it within
     * 1..restNum, and ui forces it to 0 when restNum is 0.
     */
    var nowNum = 0
    /**
     * Explicit accessors over the private callback fields; each setter replaces the previous
     * callback.
     */
    fun getCloseAction(): (() -> Unit)? {
        return closeAction
    }

    fun setCloseAction(closeAction: (() -> Unit)?) {
        this.closeAction = closeAction
    }

    fun getVoteAction(): ((num:Int) -> Unit)? {
        return voteAction
    }

    fun setVoteAction(voteAction: ((num:Int) -> Unit)?) {
        this.voteAction = voteAction
    }
    /**
     * Each constructor assigns it; nothing in this class registers it with SoftKeyBoardListener,
     * so it only takes effect once a holder of this view registers it.
     */
    val mSoftKeyBoardListener : SoftKeyBoardListener.OnSoftKeyBoardChangeListener
    /**
     * Each call resets restNum from the entity and nowNum to 1, then reinstalls the handlers,
     * which capture this entity for the isTicket check.
     */
    fun start(entity: CollectActivityEntity) {
        restNum = entity.restVoteNum
        nowNum = 1
        setUrl(entity.picUrl)

        // Lowers the count down to a floor of 1; ui runs even when the count did not change, which
        // re-shows the no-votes toast when restNum is 0.
        binding.voteCountDown.setOnClickListener {
            if (nowNum > 1)
                nowNum--
            ui()
        }
        // Raises the count up to restNum; with restNum 3 and nowNum 3 the tap leaves the count at
        // 3.
        binding.voteCountUp.setOnClickListener {
            if (nowNum < restNum)
                nowNum++
            ui()
        }
        // Checks run in order: no remaining votes, then entity.isTicket, then the count is
        // clamped, and only then is voteAction called. Each failed check shows a toast and
        // returns.
        rxLifeRegister.registerViewClick(binding.voteButton,
            { o ->
                if (restNum == 0) {
                    ToastUtils.showText("票数不足")
                    return@registerViewClick
                }
                if (!entity.isTicket) {
                    ToastUtils.showText("未在投票时间段内")
                    return@registerViewClick
                }
                // For example, nowNum 5 with restNum 3 is sent as 3.
                if (nowNum > restNum) {
                    nowNum = restNum
                }
                if (nowNum < 0) {
                    nowNum = 0
                }
                if (voteAction != null) {
                    voteAction!!(nowNum)
                }
            }
        )

        // Opens the typed-input path: the count text is replaced by the edit field and the
        // keyboard is requested, which in turn fires keyBoardShow.
        rxLifeRegister.registerViewClick(binding.voteCountArea,
            { o: Any? ->
                if (keyboardIsShowing) return@registerViewClick
                binding.voteCountEdit.visibility = View.VISIBLE
                binding.voteCountEdit.hint = ""
                // The edit field starts from the current count with the cursor at its end. Showing
                // the keyboard is posted, so it runs after this click handler has made it visible.
                binding.voteCountEdit.setText(binding.voteCountText.text)
                if (binding.voteCountEdit.text != null) {
                    binding.voteCountEdit.setSelection(binding.voteCountEdit.text.length)
                }
                binding.voteCountText.visibility = View.GONE
                binding.voteCountEdit.post(Runnable {
                    AppUtils.showKeyboard(
                        binding.voteCountEdit)
                })
            }
        )
        // Steps the typed value down to a floor of 1, only while the edit field is visible. Text
        // that does not parse as an Int throws and is swallowed, so the tap does nothing.
        binding.voteInputDown.setOnClickListener {
            try {
                if (binding.voteCountEdit.visibility != View.VISIBLE) {
                    return@setOnClickListener
                }
                val now = binding.voteCountEdit.text.toString().toInt()
                if (now <= 1) return@setOnClickListener
                val text = (now - 1).toString()
                binding.voteCountEdit.setText(text)
                binding.voteCountEdit.setSelection(binding.voteCountEdit.text.length)
            } catch (ignore: Throwable) {
            }
        }
        // Steps the typed value up to a ceiling of 999, independent of restNum; the confirm
        // handler later clamps the value to restNum.
        binding.voteInputUp.setOnClickListener {
            try {
                if (binding.voteCountEdit.visibility != View.VISIBLE) {
                    return@setOnClickListener
                }
                val now = binding.voteCountEdit.text.toString().toInt()
                if (now >= 999) return@setOnClickListener
                val text = (now + 1).toString()
                binding.voteCountEdit.setText(text)
                binding.voteCountEdit.setSelection(binding.voteCountEdit.text.length)
            } catch (ignore: Throwable) {
            }
        }
        // Applies the typed value. Unparseable text leaves -1 and hits the negative branch, as
        // does typed "-3"; 0 is refused with its own toast. A value above restNum shows a toast
        // but is still applied after clamping, so 50 with restNum 12 becomes 12.
        rxLifeRegister.registerViewClick(binding.voteInputConfirm,
            { o: Any? ->
                val inputValue = binding.voteCountEdit.text.toString()
                var inputNumber = -1
                try {
                    inputNumber = inputValue.toInt()
                } catch (ignore: Exception) {
                }
                if (inputNumber == 0) {
                    ToastUtils.showText("投票数量不能为0噢~")
                    return@registerViewClick
                } else if (inputNumber < 0) {
                    ToastUtils.showText("请输入数字！")
                    return@registerViewClick
                }
                if (inputNumber > restNum) {
                    ToastUtils.showText("超出已拥有票数！")
                    inputNumber = restNum
                }
                nowNum = inputNumber
                // The edit field is cleared and swapped back for the count text before the
                // keyboard is hidden. keyBoardHide applies the same edit/count visibility, so both paths
                // end in the same state.
                binding.voteCountEdit.setText(null)
                binding.voteCountEdit.visibility = View.GONE
                binding.voteCountText.visibility = View.VISIBLE
                ui()
                AppUtils.hideKeyboard(binding.voteCountEdit)
            }
        )
        ui()
    }

    /**
     * Derives all displayed state from restNum and nowNum. The up icon is active while restNum >
     * nowNum and the down icon while nowNum > 1; the vote button's background and text colour
     * switch when either value is 0.
     */
    fun ui() {
        if (restNum == 0) {
            nowNum = 0
        }
        binding.voteRestText.text = "剩余票数：$restNum"
        binding.voteCountText.text = nowNum.toString()
        binding.voteCountUp.setImageResource(if (restNum > nowNum) R.drawable.count_up else R.drawable.count_up_gray)
        binding.voteCountDown.setImageResource(if (nowNum > 1) R.drawable.count_down else R.drawable.count_down_gray)
        binding.voteButton.setBackgroundResource(if (restNum == 0 || nowNum == 0) R.drawable.shape_0c000000_r10 else R.drawable.shape_1aedde_r10)
        binding.voteButton.setTextColor(if (restNum == 0 || nowNum == 0) -0x666667 else -0xddddde)
        // Enabled whenever votes remain, even if nowNum is 0; the click handler clamps the count
        // before calling voteAction.
        binding.voteButton.setEnabled(restNum > 0)
        // Shown on every ui call while no votes remain, including each stepper tap and each
        // confirm.
        if (restNum == 0) {
            ToastUtils.showText("票数不足")
        }
    }
}
