/*
 * A header view that inflates its layout into itself, then on start sets a title, draws a line
 * image sized from the screen width, and routes clicks on its root to an optional callback. The
 * click handler is registered with a register that is destroyed when the view leaves the window.
 */
package com.eltetix.kjq.home.ui.view.collect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.kjq.R
import com.eltetix.kjq.databinding.ActivityCollectTopViewBinding

import unnamed.LineBitmapCreator
import unnamed.RxLifeRegister

class CollectActivityTopView (context: Context, attrs: AttributeSet? , defStyleAttr : Int) : FrameLayout(context, attrs, defStyleAttr) {


    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * Passing true attaches the inflated layout as a child of this FrameLayout.
     */
    val inflate: ActivityCollectTopViewBinding = DataBindingUtil.inflate<ActivityCollectTopViewBinding>(LayoutInflater.from(context), R.layout.activity_collect_top_view, this, true)

    val rxLifeRegister = RxLifeRegister()

    var h5Action: (() -> Unit)? = null

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases whatever start registered.
        rxLifeRegister.destroy()
    }

    fun start(txt: String){
        // The width is the screen width minus DimenUtil.getDimenValue(32).
        inflate.lineImage.setImageBitmap(LineBitmapCreator().createLineBitmap(
            DimenUtil.getScreenWidth() - DimenUtil.getDimenValue(32), DimenUtil.getDimenValue(30)
        ))
        rxLifeRegister.registerViewClick(inflate.root){
            // The callback is read at click time, so it may be set after start; while it is null,
            // clicks do nothing.
            h5Action?.run{
                invoke()
            }
        }

        inflate.titleText.text = txt
    }


}
