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

class CollectActivityView : FrameLayout {
    private var closeAction: (() -> Unit)? = null
    private var voteAction: ((num:Int)->Unit)? = null
    private val binding: CollectActivityMainBinding
    /**
     * Exposes the same binding the view inflated.
     */
    val inflate: CollectActivityMainBinding
        get() {
            return binding
        }
    /**
     * Set only by the soft keyboard listener callbacks.
     */
    var keyboardIsShowing = false
    val rxLifeRegister = RxLifeRegister()

    constructor(context: Context) : super(context) {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(getContext()), R.layout.collect_activity_main, this, true
        ) as CollectActivityMainBinding
        binding.b.setOnClickListener { v: View? ->
            if (closeAction != null) closeAction!!()
        }
        // Switches between the vote button and the number input panel with the soft keyboard
        mSoftKeyBoardListener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardIsShowing = true
                inflate.m.visibility = View.VISIBLE
                // The input panel m is sized to the reported keyboard height, and only when that
                // height changed.
                if (inflate.m.height != height) {
                    setViewWidthAndHeight(inflate.m,
                        ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
                inflate.f.visibility = View.VISIBLE
                inflate.n.visibility = GONE
                inflate.l.visibility = View.VISIBLE
                inflate.k.visibility = View.VISIBLE
                inflate.q.visibility = GONE
                inflate.d.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                keyboardIsShowing = false
                inflate.m.visibility = View.GONE
                inflate.f.visibility = View.GONE
                inflate.n.visibility = View.VISIBLE
                inflate.e.visibility = View.GONE
                inflate.c.visibility = View.VISIBLE
                inflate.l.visibility = View.GONE
                inflate.k.visibility = View.GONE
                inflate.q.visibility = View.VISIBLE
                inflate.d.visibility = View.VISIBLE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(getContext()), R.layout.collect_activity_main, this, true
        ) as CollectActivityMainBinding
        binding.b.setOnClickListener { v: View? ->
            if (closeAction != null) closeAction!!()
        }
        // Switches between the vote button and the number input panel with the soft keyboard
        mSoftKeyBoardListener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardIsShowing = true
                inflate.m.visibility = View.VISIBLE
                if (inflate.m.height != height) {
                    setViewWidthAndHeight(inflate.m,
                        ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
                inflate.f.visibility = View.VISIBLE
                inflate.n.visibility = GONE
                inflate.l.visibility = View.VISIBLE
                inflate.k.visibility = View.VISIBLE
                inflate.q.visibility = GONE
                inflate.d.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                keyboardIsShowing = false
                inflate.m.visibility = View.GONE
                inflate.f.visibility = View.GONE
                inflate.n.visibility = View.VISIBLE
                inflate.e.visibility = View.GONE
                inflate.c.visibility = View.VISIBLE
                inflate.l.visibility = View.GONE
                inflate.k.visibility = View.GONE
                inflate.q.visibility = View.VISIBLE
                inflate.d.visibility = View.VISIBLE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(getContext()), R.layout.collect_activity_main, this, true
        ) as CollectActivityMainBinding
        binding.b.setOnClickListener { v: View? ->
            if (closeAction != null) closeAction!!()
        }
        // Switches between the vote button and the number input panel with the soft keyboard
        mSoftKeyBoardListener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                keyboardIsShowing = true
                inflate.m.visibility = View.VISIBLE
                if (inflate.m.height != height) {
                    setViewWidthAndHeight(inflate.m,
                        ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
                inflate.f.visibility = View.VISIBLE
                inflate.n.visibility = GONE
                inflate.l.visibility = View.VISIBLE
                inflate.k.visibility = View.VISIBLE
                inflate.q.visibility = GONE
                inflate.d.visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                keyboardIsShowing = false
                inflate.m.visibility = View.GONE
                inflate.f.visibility = View.GONE
                inflate.n.visibility = View.VISIBLE
                inflate.e.visibility = View.GONE
                inflate.c.visibility = View.VISIBLE
                inflate.l.visibility = View.GONE
                inflate.k.visibility = View.GONE
                inflate.q.visibility = View.VISIBLE
                inflate.d.visibility = View.VISIBLE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rxLifeRegister.destroy()
    }

    fun setUrl(url: String?) {
        // A null or empty url shows o and hides the picture area j.
        if (TextUtils.isEmpty(url)) {
            binding.o.visibility = View.VISIBLE
            binding.j.visibility = View.GONE
            return
        }
        binding.o.visibility = View.GONE
        binding.j.visibility = View.VISIBLE
        // An abnormal picture is replaced by a square placeholder
        if (Objects.equals("abnormal", url)) {
            binding.i.setBackgroundResource(R.drawable.activity_img_bg_wh)
            val defaultWidth = DimenUtil.getDimenValue(118)
            val defaultHeight = DimenUtil.getDimenValue(118)
            setViewWidthAndHeight(binding.i,
                defaultWidth + DimenUtil.getDimenValue(16), defaultHeight + DimenUtil.getDimenValue(19))
            setViewWidthAndHeight(binding.h, defaultWidth, defaultHeight)
            // Glide is only started when NullChecker accepts the target view's context.
            if (!NullChecker.isIllegalContext(binding.h)) {
                Glide.with(this)
                    .load(R.drawable.illegal_pic_small_100)
                    .override(defaultWidth, defaultHeight)
                    .into(binding.h)
            }
            return
        }

        // The size callback is ignored when either dimension is not positive, which leaves the
        // frame unsized and nothing loaded.
        FileUtil.getPicSize(url) { width, height ->
            if (width > 0 && height > 0) {
                val defaultHeight: Int
                val defaultWidth: Int

                // The display box depends only on orientation: square 118x118, landscape 156x117,
                // portrait 90x124 dimen units. The frame i adds 16 in width and 19 in height, so a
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

                // Comparing the chosen box sizes picks the background for the same orientation as
                // the picture's own width and height.
                if (defaultWidth == defaultHeight) {
                    binding.i.setBackgroundResource(R.drawable.activity_img_bg_wh)
                } else if (defaultWidth > defaultHeight) {
                    binding.i.setBackgroundResource(R.drawable.activity_img_bg)
                } else {
                    binding.i.setBackgroundResource(R.drawable.activity_img_bg_h)
                }

                setViewWidthAndHeight(binding.i,
                    defaultWidth + DimenUtil.getDimenValue(16), defaultHeight + DimenUtil.getDimenValue(19))
                setViewWidthAndHeight(binding.h, defaultWidth, defaultHeight)
                if (!NullChecker.isIllegalContext(binding.h)) {
                    Glide.with(this)
                        .load(url)
                        .override(defaultWidth, defaultHeight)
                        .into(binding.h)
                }
            }
        }
    }


    //剩余票数
    var restNum = 0

    /**
     * The count the user has chosen, kept within 0..restNum by the clamps in start and ui.
     */
    var nowNum = 0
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
     * Each constructor assigns an identical listener that toggles between the count row and the
     * keyboard input panel. It is public so the holder of the soft keyboard events can attach it.
     */
    val mSoftKeyBoardListener : SoftKeyBoardListener.OnSoftKeyBoardChangeListener
    /**
     * Each call takes the remaining votes from the entity, resets the chosen count to 1, and
     * reassigns every button handler.
     */
    fun start(entity: CollectActivityEntity) {
        restNum = entity.restVoteNum
        nowNum = 1
        setUrl(entity.picUrl)

        binding.d.setOnClickListener {
            // The minus button never goes below 1, and the plus button never goes above restNum.
            if (nowNum > 1)
                nowNum--
            ui()
        }
        binding.q.setOnClickListener {
            if (nowNum < restNum)
                nowNum++
            ui()
        }
        rxLifeRegister.registerViewClick(binding.n,
            { o ->
                if (restNum == 0) {
                    ToastUtils.showText("票数不足")
                    return@registerViewClick
                }
                if (!entity.isTicket) {
                    ToastUtils.showText("未在投票时间段内")
                    return@registerViewClick
                }
                // nowNum is clamped into 0..restNum before voteAction sees it. The restNum == 0
                // check comes first, so its toast wins over the voting-time check.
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

        rxLifeRegister.registerViewClick(binding.a,
            { o: Any? ->
                if (keyboardIsShowing) return@registerViewClick
                binding.e.visibility = View.VISIBLE
                binding.e.hint = ""
                // The edit field starts from the current count with the cursor at its end. Showing
                // the keyboard is posted, so it runs after this click handler has made e visible.
                binding.e.setText(binding.c.text)
                if (binding.e.text != null) {
                    binding.e.setSelection(binding.e.text.length)
                }
                binding.c.visibility = View.GONE
                binding.e.post(Runnable {
                    AppUtils.showKeyboard(
                        binding.e)
                })
            }
        )
        binding.k.setOnClickListener {
            try {
                if (binding.e.visibility != View.VISIBLE) {
                    return@setOnClickListener
                }
                // toInt throws on empty or non-numeric text, and the catch turns that click into a
                // no-op. The minus button stops at 1 and the plus button at 999, so "1" stays "1"
                // and "998" becomes "999".
                val now = binding.e.text.toString().toInt()
                if (now <= 1) return@setOnClickListener
                val text = (now - 1).toString()
                binding.e.setText(text)
                binding.e.setSelection(binding.e.text.length)
            } catch (ignore: Throwable) {
            }
        }
        binding.l.setOnClickListener {
            try {
                if (binding.e.visibility != View.VISIBLE) {
                    return@setOnClickListener
                }
                val now = binding.e.text.toString().toInt()
                if (now >= 999) return@setOnClickListener
                val text = (now + 1).toString()
                binding.e.setText(text)
                binding.e.setSelection(binding.e.text.length)
            } catch (ignore: Throwable) {
            }
        }
        rxLifeRegister.registerViewClick(binding.g,
            { o: Any? ->
                val inputValue = binding.e.text.toString()
                // -1 marks text that toInt cannot parse, such as an empty field, so it reaches the
                // "not a number" toast together with typed negative values, while 0 gets its own
                // toast.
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
                // An input above the remaining votes is clamped rather than rejected: with restNum
                // 5 and input 12, a toast is shown and nowNum becomes 5.
                if (inputNumber > restNum) {
                    ToastUtils.showText("超出已拥有票数！")
                    inputNumber = restNum
                }
                nowNum = inputNumber
                // The edit field is cleared and swapped back for the count text before the
                // keyboard is hidden. keyBoardHide applies the same e/c visibility, so both paths
                // end in the same state.
                binding.e.setText(null)
                binding.e.visibility = View.GONE
                binding.c.visibility = View.VISIBLE
                ui()
                AppUtils.hideKeyboard(binding.e)
            }
        )
        ui()
    }

    /**
     * With no votes left the count is forced to 0, the vote button n is disabled, and the toast is
     * shown on every call. The up arrow greys out once nowNum reaches restNum, and the down arrow
     * greys out at 1 or below.
     */
    fun ui() {
        if (restNum == 0) {
            nowNum = 0
        }
        binding.p.text = "剩余票数：$restNum"
        binding.c.text = nowNum.toString()
        binding.q.setImageResource(if (restNum > nowNum) R.drawable.count_up else R.drawable.count_up_gray)
        binding.d.setImageResource(if (nowNum > 1) R.drawable.count_down else R.drawable.count_down_gray)
        binding.n.setBackgroundResource(if (restNum == 0 || nowNum == 0) R.drawable.shape_0c000000_r10 else R.drawable.shape_1aedde_r10)
        binding.n.setTextColor(if (restNum == 0 || nowNum == 0) -0x666667 else -0xddddde)
        binding.n.setEnabled(restNum > 0)
        if (restNum == 0) {
            ToastUtils.showText("票数不足")
        }
    }
}
