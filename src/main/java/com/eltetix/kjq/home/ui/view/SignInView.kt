/*
 * Shows a sign-in result inside a frame that inflates the sign_in_dialog layout through data
 * binding. Callers set dismissAction, then pass a SignInBean to start. start wires the close and
 * gold mall buttons and fills the award and coin views from the first entry of each of the bean's
 * lists. Both buttons end by invoking the stored dismiss callback, so the host decides how the
 * view goes away. Each public member first consults PatchProxy and returns early, or returns the
 * patch's result, when the patch reports support.
 */
package com.eltetix.kjq.home.ui.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.hotfix.patch.PatchProxy
import com.eltetix.hotfix.patch.PatchProxyResult
import com.eltetix.kjq.R
import com.eltetix.kjq.home.entity.SignInBean
import com.eltetix.kjq.usergrowing.ui.activity.GoldMallActivity

import unnamed.SignInDialogBinding

 class SignInView: FrameLayout {

     constructor(context: Context) : super(context)

     constructor(context: Context, attrs: AttributeSet?) : super(
         context,
         attrs
     )

     constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
         context,
         attrs,
         defStyleAttr
     )

     /**
      * This runs after the super call in every constructor. Passing attachToParent as true adds
      * the inflated layout as this frame's child, so no addView is needed.
      */
     private val binding: SignInDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sign_in_dialog, this, true)

     /**
      * Both button listeners read this field when clicked. While it is null, a click does nothing
      * beyond the button's other work.
      */
     private var dismissCallback: (() -> Unit)? = null

     @Suppress("UNCHECKED_CAST")
     var dismissAction: (() -> Unit)?
         get() {
             // A loaded hotfix patch may supply the result instead
             val patchResult: PatchProxyResult = PatchProxy.proxy(
                 arrayOf(),this, false, 2, arrayOf(),Function0::class.java
             )
             if (patchResult.isSupported) {
                 return patchResult.result as (() -> Unit)?
             }
             return dismissCallback
         }
         set(value) {
             if(PatchProxy.proxy(arrayOf(value),this,false,3,
                     arrayOf(Function0::class.java),Void.TYPE).isSupported){
                 return
             }
             dismissCallback = value
         }

     val inflate: SignInDialogBinding
         get() {
             val patchResult: PatchProxyResult = PatchProxy.proxy(emptyArray(), this, false, 1, emptyArray<Class<*>>(), SignInDialogBinding::class.java)
             if (patchResult.isSupported) {
                 return patchResult.result as SignInDialogBinding
             }
             return binding
         }

     fun start(mBean: SignInBean){
         if(PatchProxy.proxy(arrayOf(mBean),this,false,4, arrayOf(SignInBean::class.java),
                 Void.TYPE).isSupported){
             return
         }

         // Each call to start replaces these listeners. Because the listeners read dismissCallback
         // at click time, setting dismissAction after start still takes effect.
         binding.closeButton.setOnClickListener {
             if(PatchProxy.proxy(arrayOf(this,it),null,true,7,
                     arrayOf(SignInView::class.java,View::class.java),Void.TYPE).isSupported){
                 return@setOnClickListener
             }
             dismissCallback?.invoke()
         }

         binding.goldMallButton.setOnClickListener {
             if(PatchProxy.proxy(arrayOf(this,it),null,true,8,
                     arrayOf(SignInView::class.java,View::class.java),Void.TYPE).isSupported){
                 return@setOnClickListener
             }
             // The Intent is built from the application context but started from this view's own
             // context.
             context.startActivity(
                 Intent(
                     BaseApplication.getInstance().applicationContext,
                     GoldMallActivity::class.java
                 )
             )
             dismissCallback?.invoke()
         }

         mBean.gainVoList.let {
             // An empty reward list hides the award, no-award and gold mall views. Because let is
             // inline, the return exits start itself, not just the lambda.
             if (NullChecker.isEmpty(it)) {
                 binding.noAwardLayout.visibility = View.GONE
                 binding.awardLayout.visibility = View.GONE
                 binding.goldMallButton.visibility = View.GONE
                 return
             }
             // Only the first gain entry is used, and its gainValue fills both coin texts below.
             val bean = it!![0]
             if (NullChecker.isEmpty(mBean.awardInfos)) {
                 binding.noAwardLayout.visibility = View.VISIBLE
                 binding.awardLayout.visibility = View.GONE
             } else {
                 val infos: SignInBean.AwardInfos = mBean.awardInfos[0]
                 binding.noAwardLayout.visibility = View.GONE
                 binding.awardLayout.visibility = View.VISIBLE
                 binding.awardNameText.text = infos.name
                 // When the url is empty, the image load is skipped and awardImage keeps whatever
                 // it showed before.
                 if (!TextUtils.isEmpty(infos.url)
                     && !NullChecker.isIllegalContext(context)
                 ) {
                     Glide.with(context)
                         .load(infos.url)
                         .into(binding.awardImage)
                 }
             }
             // The button is made visible again here because an earlier start call with an empty
             // list may have hidden it.
             binding.goldMallButton.visibility = View.VISIBLE
             binding.coinCountText.text = String.format(context.getString(R.string.str_sign_coin), bean.gainValue)
             binding.coinValueText.text = String.format(context.getString(R.string.str_sign_coin), bean.gainValue)
         }
     }
}
