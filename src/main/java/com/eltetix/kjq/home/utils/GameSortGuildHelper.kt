/*
 * Fills a RecyclerView that cannot be scrolled with game entries in their saved order. The saved
 * list of game ids is replaced by the game config order when it is empty or its size differs from
 * the config's. Each entry is marked as selected when it matches the current main game. Tapping
 * any entry runs clickCall. No drag support is attached here, and the order is never saved.
 */
package com.eltetix.kjq.home.utils

import androidx.recyclerview.widget.RecyclerView
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.kjq.MainActivity
import com.eltetix.kjq.profile.ui.view.DrawerGameSortModel
import com.eltetix.librarycommon.common.Constants
import unnamed.GameConfigUtils
import unnamed.GameSortAdapter
import unnamed.ListStream

class GameSortGuildHelper(val context: MainActivity, val recyclerView: RecyclerView, val clickCall: Runnable) {

    private val adapter = GameSortAdapter()
    val list = ArrayList<DrawerGameSortModel>()
    var initSort: List<Int> = SPUtils.getDataList(BaseApplication.getInstance(), Constants.GAME_SORT_CONFIG, Int::class.java)

    init {
        recyclerView.layoutManager = GameSortGuildLayoutManager(context)
        recyclerView.adapter = adapter

        val data = GameConfigUtils.getGameConfig()
        if (NullChecker.isEmpty(initSort) || NullChecker.listSize(initSort) != NullChecker.listSize(data)) initSort = ListStream(data).map({ it.getGameId() })
        if (!NullChecker.isEmpty(initSort)) {
            // The click lambda ignores which game was tapped, runs clickCall and returns true.
            for (i in initSort) list.add(DrawerGameSortModel(i, context.homeStatePacket.mainGameChangeSubject.value == i) { clickCall.run(); true } )
        }
        adapter.setData(list)
    }
}
