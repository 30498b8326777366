/*
 * A bottom-sheet style chooser that lists text options plus a cancel button inside a ViewDialog.
 * show creates the view, binds the titles and callback, shows the dialog, and then points
 * dismissAction at the dialog's animated dismiss. One shared BooleanArray flag is passed to bind
 * and to the dismiss listener. Whichever path fires first, whether an item, cancel or another
 * dismissal, claims the flag, so the callback runs at most once.
 */
package com.eltetix.kjq.profile.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.kjq.R
import com.eltetix.librarycommon.popview.ViewDialog
import kotlin.jvm.JvmOverloads
import unnamed.DialogBuilder

class MapNavSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onItemSelected(index: Int)
        fun onCancel()
    }

    private val itemsContainer: LinearLayout
    private val cancelButton: TextView

    var dismissAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_map_nav_select, this, true)
        // The non-null assertions fail fast if the layout lacks these ids.
        itemsContainer = findViewById<LinearLayout>(R.id.ll_items)!!
        cancelButton = findViewById<TextView>(R.id.tv_cancel)!!
    }

    /**
     * dispatched is a one-element array so that the click lambdas and the dismiss listener in show
     * share one mutable flag. The first event sets it and suppresses all later callbacks.
     */
    private fun bind(items: List<String>, callback: Callback, dispatched: BooleanArray) {
        cancelButton.setOnClickListener {
            if (!dispatched[0]) {
                dispatched[0] = true
                callback.onCancel()
            }
            // Dismissal happens even when the flag was already claimed, so repeated taps still
            // close the dialog.
            dismissAction?.invoke()
        }
        // Every item is preceded by a divider, so n titles add 2n children. Calling bind twice
        // would append duplicates.
        items.forEachIndexed { index, title ->
            val divider = View(context).apply {
                // Half of one dimension unit, never below 1 px. If getDimenValue(1) returns 1,
                // then 1/2 is 0, which is raised to 1.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.getDimenValue(1).div(2).coerceAtLeast(1))
                setBackgroundColor(0xFFDBDBDB.toInt())
            }
            itemsContainer.addView(divider)

            val itemView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.getDimenValue(56))
                gravity = Gravity.CENTER
                text = title
                setTextColor(0xFF007BF5.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimenValue(18).toFloat())
                setTypeface(typeface, Typeface.BOLD)
                setOnClickListener {
                    if (!dispatched[0]) {
                        dispatched[0] = true
                        // The index is the title's position in the list passed to show.
                        callback.onItemSelected(index)
                    }
                    dismissAction?.invoke()
                }
            }
            itemsContainer.addView(itemView)
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, titles: List<String>, callback: Callback): ViewDialog {
            val view = MapNavSelectView(context)
            val dispatched = booleanArrayOf(false)
            view.bind(titles, callback, dispatched)
            val viewDialog = ViewDialog(
                context,
                DialogBuilder()
                    .setCustomView(ViewDialog.wrapStyle(view))
                    .setBackgroundColor(0x80000000.toInt())
                    .build()
            ).showWithAnim()
            // This is assigned only after showWithAnim returns, so until then clicks invoke a null
            // action and do not close the dialog.
            view.dismissAction = {
                viewDialog.dismissWithAnim()
            }
            // Reports any dismissal not caused by a button as a cancel. After a selection the flag
            // is already set, so onCancel is skipped.
            viewDialog.addOnDismissListener {
                if (!dispatched[0]) {
                    dispatched[0] = true
                    callback.onCancel()
                }
            }
            return viewDialog
        }
    }
}
