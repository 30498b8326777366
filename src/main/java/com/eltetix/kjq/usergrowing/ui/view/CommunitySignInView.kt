/*
 * Inflates a sign-in layout into this frame through data binding, and its companion shows it
 * inside a ViewDialog. Clicks on the background or on the OK button run dismissAction. showDialog
 * sets that action once the dialog is shown, so it closes the dialog with an animation.
 */
package com.eltetix.kjq.usergrowing.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.eltetix.kjq.R
import com.eltetix.librarycommon.popview.ViewDialog
import unnamed.DialogBuilder
import unnamed.CommunitySignInDialogBinding

class CommunitySignInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this view makes the inflated layout its child.
     */
    private val binding: CommunitySignInDialogBinding =
        DataBindingUtil.inflate<CommunitySignInDialogBinding>(
            LayoutInflater.from(context),
            R.layout.community_sign_in_dialog, this, true
        )


    init {
        binding.communitySignBg.setOnClickListener {
            dismissAction?.invoke()
        }
        binding.communitySignOk.setOnClickListener {
            dismissAction?.invoke()
        }
        // The empty listener makes the card clickable, so taps on it are handled here and do not
        // dismiss the dialog.
        binding.communitySignCard.setOnClickListener {
        }
    }

    /**
     * Stays null until a caller assigns it, and clicks before then do nothing.
     */
    var dismissAction: (() -> Unit)? = null

    val inflate: CommunitySignInDialogBinding
        get() = binding

    companion object {
        fun showDialog(context: Context) {
            val view = CommunitySignInView(context)
            val dialog = ViewDialog(
                context,
                DialogBuilder()
                    .setCustomView(ViewDialog.matchStyle(view))
                    .setBackgroundColor(0xb2000000u.toInt())
                    .build()
            ).showWithAnim()
            // Assigned after showing, because the action needs the dialog that showWithAnim
            // returns.
            view.dismissAction = {
                dialog.dismissWithAnim()
            }
        }
    }

}
