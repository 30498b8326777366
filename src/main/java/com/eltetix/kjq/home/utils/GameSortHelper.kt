/*
 * Shows the games in a RecyclerView where entries can be reordered by long-press drag and tapped
 * to switch the main game. The starting order comes from the saved sort preference and falls back
 * to the config order when the saved list is empty or its size is wrong. Releasing a drag triggers
 * changeGame, which saves the adapter's order, rebuilds the main page, logs the change and updates
 * push tags. Selection marks follow mainGameChangeSubject through a subscription held by the
 * activity.
 */
package com.eltetix.kjq.home.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.entity.RVCheck
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.kjq.MainActivity
import com.eltetix.kjq.profile.ui.view.DrawerGameSortModel
import com.eltetix.kjq.push.PushImp
import com.eltetix.librarycommon.common.Constants
import unnamed.BdcEventTracker
import unnamed.GameConfigUtils
import unnamed.GameSortAdapter
import unnamed.ListStream

class GameSortHelper(val context: MainActivity, val recyclerView: RecyclerView) {

    private val adapter = GameSortAdapter()
    val list = ArrayList<DrawerGameSortModel>()
    /**
     * Saved game ids in display order; replaced in init when it no longer matches the config.
     */
    var initSort: List<Int> = SPUtils.getDataList(BaseApplication.getInstance(), Constants.GAME_SORT_CONFIG, Int::class.java)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        val callback = SortCallback(adapter)
        // Enables long-press reordering through SortCallback; swiping is turned off there.
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)

        val data = GameConfigUtils.getGameConfig()
        if (NullChecker.isEmpty(initSort) || NullChecker.listSize(initSort) != NullChecker.listSize(data)) initSort = ListStream(data).map({ it.getGameId() })
        if (!NullChecker.isEmpty(initSort)) {
            for (i in initSort) list.add(DrawerGameSortModel(i, context.homeStatePacket.mainGameChangeSubject.value == i) { clickGame(it); true } )
        }
        adapter.setData(list)
        // Each emitted game id re-notifies every model with RVCheck so the adapter can refresh
        // selection; the empty handler ignores errors.
        context.addSubscribe(context.homeStatePacket.mainGameChangeSubject.subscribe({ integer ->
            for (model in list) adapter.notifyItemChange(model, RVCheck(integer))
        }, {}))

        // 配置推送标签
        PushImp.userSet("pns_channel_order", (initSort.indexOf(2) + 1).toString())
        // indexOf gives -1 when the id is absent, so the tag becomes 0; otherwise it is the
        // 1-based position, e.g. index 1 gives "2".
        PushImp.userSet("mc_channel_order", (initSort.indexOf(3) + 1).toString())
    }

    inner class SortCallback(private val adapter: GameSortAdapter) : ItemTouchHelper.Callback() {
        override fun isItemViewSwipeEnabled(): Boolean = false

        override fun isLongPressDragEnabled(): Boolean = true

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            adapter.onItemDismiss(viewHolder.adapterPosition)
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // 设置拖动的方向或滑动的方向
            // Set directions for drag and swipe
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // The adapter moves the item right away; the new order is saved only once the drag
            // ends.
            adapter.onItemMove(source.adapterPosition, target.adapterPosition)
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Resets the alpha that was lowered to 0.7 while dragging.
            CrashUtil.safeInvoke { viewHolder.itemView?.alpha = 1.0f }
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            CrashUtil.safeInvoke {
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        if(viewHolder?.itemView == null) return@safeInvoke
                        BdcEventTracker.com_sidebar_click("2", "")
                        viewHolder.itemView!!.alpha = 0.7f
                    }
                    // Release of a drag reports the idle state, which persists the current adapter
                    // order.
                    ItemTouchHelper.ACTION_STATE_IDLE -> this@GameSortHelper.changeGame()
                }
            }
        }
    }

    fun changeGame() {
        // Reads the order from the adapter models, which drags rearrange, keeping only
        // DrawerGameSortModel entries; this local list shadows the field.
        val list = ListStream(adapter.models).filter { it is DrawerGameSortModel }.map { (it as DrawerGameSortModel).gameId }.toArrayList()
        SPUtils.putDataList(BaseApplication.getInstance(), Constants.GAME_SORT_CONFIG, list)
        if (context is MainActivity) context.commitNewMainPage()
        BdcEventTracker.comChannelSettingFinish(ListStream(adapter.models).filter { it is DrawerGameSortModel }.map { (it as DrawerGameSortModel).gameName }.toArrayList())
        PushImp.userSet("pns_channel_order", (list.indexOf(2) + 1).toString())
        // Same 1-based position tags as in init, now from the reordered ids.
        PushImp.userSet("mc_channel_order", (list.indexOf(3) + 1).toString())
    }

    fun clickGame(gameId: Int?) {
        if (gameId == null) return
        // When the list is empty, the click is not logged, the game is not switched and nothing is
        // re-notified.
        if (!NullChecker.isEmpty(list)) {
            BdcEventTracker.com_sidebar_click("1", GameConfigUtils.getGameNameById(gameId))
            context.clickGame(gameId)
            // Updates selection at once with the tapped id, apart from any later subject emission.
            for (model in list) adapter.notifyItemChange(model, RVCheck(gameId))
        }
    }
}
