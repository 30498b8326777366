/*
 * A LinearLayoutManager that turns off scrolling in both directions for the list it lays out.
 */
package com.eltetix.kjq.home.utils

import androidx.recyclerview.widget.LinearLayoutManager
import com.eltetix.kjq.MainActivity

class GameSortGuildLayoutManager(mContext: MainActivity?): LinearLayoutManager(mContext) {
    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
