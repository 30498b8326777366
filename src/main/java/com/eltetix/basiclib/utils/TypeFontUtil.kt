/*
 * Sets a TextView's typeface to either a bundled asset font or the default font in bold or normal
 * style; each method returns early on a null view and swallows any failure through runCatching.
 */
package com.eltetix.basiclib.utils

import android.graphics.Typeface
import android.widget.TextView

/**
 * 设置字体
 */
object TypeFontUtil {

    fun setKrSansBold(textView: TextView?) {
        if (textView == null) return
        runCatching {
            // A missing or unreadable asset makes createFromAsset throw; runCatching absorbs it,
            // so the view keeps its previous typeface.
            val typeface = Typeface.createFromAsset(textView.context?.assets,"fonts/KrSansBold.ttf")
            textView.typeface = typeface
        }
    }

    fun setBold(textView: TextView?) {
        if (textView == null) return
        runCatching {
            val typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textView.typeface = typeface
        }
    }

    fun setNormal(textView: TextView?) {
        if (textView == null) return
        runCatching {
            val typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            textView.typeface = typeface
        }
    }

}
