/*
 * A frame layout that lets the user pick exactly three identity titles from a two-column grid and
 * submit them. Construction inflates the layout and wires the grid, then loads the show
 * configuration. Ids that are already configured and also appear in the show list are pre-checked
 * in a shared CreatorCheck. Each CreatorItem reads that checker to draw its selected state and
 * order badge, and on click calls back into the view, which toggles the checker and rebinds every
 * row. The confirm button submits only when three titles are checked, then invokes successAction.
 */
package com.eltetix.kjq.profile.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.hms.common.internal.Objects
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.CrashUtil
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.toast.ToastUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.profile.entity.CreatorCheck
import com.eltetix.librarycommon.entity.IdentifyConfig
import io.reactivex.functions.Function
import unnamed.BaseItemBinder
import unnamed.CommunityRepository
import unnamed.CreatorSelectItemBinding
import unnamed.ModelAdapter
import unnamed.RxLifeRegister

class CreatorSelectView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val rxRegister = RxLifeRegister()
    private val items = ArrayList<CreatorItem>()
    private val adapter = ModelAdapter()
    /**
     * attachToRoot is true, so the inflated layout becomes this view's child. The property is
     * declared before init, so it is ready when init runs.
     */
    private val binding = DataBindingUtil.inflate<CreatorSelectItemBinding>(
        LayoutInflater.from(context), R.layout.creator_select_item, this, true
    )
    var successAction: ((Boolean) -> Unit)? = null
    /**
     * Shared by reference with every CreatorItem, so any check or uncheck here shows up in all
     * rows on the next bind.
     */
    val checker = CreatorCheck()

    class GridSpacingDecoration : RecyclerView.ItemDecoration() {

        private fun dpToPx(dp: Int): Int {
            // Truncates toward zero: 4 dp at density 2.75 gives 11 px.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        // With 5 items and 2 spans, the remainder is 1, so only position 4 is in the last row.
        // With 4 items, the remainder is 0, so positions 2 and 3 are.
        private fun isLastRow(position: Int, spanCount: Int, totalItemCount: Int): Boolean {
            // A full last row holds spanCount items
            val remainder = totalItemCount % spanCount
            val lastRowCount = if (remainder == 0) spanCount else remainder
            return position >= totalItemCount - lastRowCount
        }

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // The cast relies on the GridLayoutManager set in init.
            val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
            val totalItemCount = parent.adapter?.itemCount ?: 0

            // Column 0 gets 4 dp on its right and column 1 gets 4 dp on its left, giving an 8 dp
            // gutter. With more than two spans, columns from 2 on get no horizontal offset.
            val column = position % spanCount

            outRect.left = if (column == 1) dpToPx(4) else 0
            outRect.right = if (column == 0) dpToPx(4) else 0

            // Every row but the last gets 8 dp below it, so no gap is left under the grid.
            if (!isLastRow(position, spanCount, totalItemCount)) {
                outRect.bottom = dpToPx(8)
            }
        }
    }

    init {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration())
        binding.recyclerView.adapter = adapter
        rxRegister.registerViewClick(binding.confirmView) {
            // Submission needs exactly three checked ids. Fewer or more only shows a toast.
            if (checker.size() < 3) {
                ToastUtils.showText("请勾选3个称号对外展示")
            } else if (checker.size() > 3) {
                ToastUtils.showText("最多选择3个称号对外展示")
            } else {
                rxRegister.register(
                    CommunityRepository.getInstance().configIdentify(checker.toUpString()).subscribe(
                        {
                            // successAction fires only on a successful response. Errors go to
                            // CrashUtil.logError and the caller is not told.
                            if (it.isSuccess) successAction?.invoke(true)
                        }, CrashUtil::logError
                    )
                )
            }
        }
        rxRegister.register(
            CommunityRepository.getInstance().identifyShowConfig.subscribe(
                {
                    // The list is rebuilt only when the show list is non-empty. Otherwise any
                    // earlier items stay.
                    if (it.isSuccess && !NullChecker.isEmpty(it.data.showList)) {
                        items.clear()
                        if (!NullChecker.isEmpty(it.data.identifyIdList)) {
                            // Only configured ids that are still offered in the show list get
                            // pre-checked, in identifyIdList order.
                            for (identifyId in it.data.identifyIdList) {
                                val contains =
                                    it.data.showList.firstOrNull { item -> identifyId == item.identifyId } != null
                                if (contains) {
                                    checker.check(identifyId)
                                }
                            }
                        }
                        for (identifyItem in it.data.showList) {
                            // Unchecking is always allowed. Checking is refused once three ids are
                            // checked.
                            items.add(CreatorItem(identifyItem, checker) { id ->
                                if (checker.isCheck(id)) {
                                    checker.unCheck(id)
                                } else {
                                    if (checker.size() >= 3) {
                                        ToastUtils.showText("最多选择3个称号对外展示")
                                        // Returns from the click lambda only, skipping both the
                                        // check and the refresh.
                                        return@CreatorItem
                                    }
                                    checker.check(id)
                                }
                                // Every row takes its visibility and badge from the shared
                                // checker, so all rows are rebound rather than just the clicked
                                // one.
                                adapter.notifyDataSetChanged()
                            })
                        }
                        adapter.setData(items)
                    }
                }, CrashUtil::logError
            )
        )
    }

    fun getArrayList(): ArrayList<CreatorItem> {
        return items
    }

    fun getRxLifeRegister(): RxLifeRegister {
        return rxRegister
    }

    fun getBaseAdapter(): ModelAdapter {
        return adapter
    }

    fun getInflate(): CreatorSelectItemBinding {
        return binding
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rxRegister.destroy()
        binding.unbind()
    }

    /**
     * One grid cell. It holds no selection state of its own and reads it from checker on every
     * bind.
     */
    class CreatorItem(
        val item: IdentifyConfig.IdentifyItem,
        val checker: CreatorCheck,
        val click: Function<Int, Unit>
    ) : BaseItemBinder<FrameLayout>() {
        override fun resId(): Int {
            return R.layout.creator_title_item
        }

        /**
         * Badges exist for indexes 0 to 2. Any other index gives null, so setImageDrawable clears
         * the badge.
         */
        fun getIndexDrawable(index: Int): Drawable? {
            return when (index) {
                0 -> BaseApplication.getInstance().getDrawable(R.drawable.creator_select_1)
                1 -> BaseApplication.getInstance().getDrawable(R.drawable.creator_select_2)
                2 -> BaseApplication.getInstance().getDrawable(R.drawable.creator_select_3)
                else -> null
            }
        }

        override fun onBindViewHolder(holder: FrameLayout, payloads: List<Any>?) {
            val selectFrameLayout = holder.findViewById<ImageView>(R.id.select_bg)!!
            selectFrameLayout.visibility =
                if (checker.isCheck(item.identifyId)) View.VISIBLE else View.GONE
            holder.findViewById<ImageView>(R.id.select_index)!!
                .setImageDrawable(getIndexDrawable(checker.indexOf(item.identifyId)))
            val textView = holder.findViewById<TextView>(R.id.text)!!
            // On first bind, the original pixel size is cached in the tag keyed by R.id.text. A
            // recycled view shrunk earlier is then reset to that size before the new name is
            // measured.
            val defaultTextSize = (textView.getTag(R.id.text) as? Float)
                ?: textView.textSize.also { textView.setTag(R.id.text, it) }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            textView.text = item.identifyName
            // This is the unkeyed tag, separate from the cached size. The posted check compares it
            // so a view rebound to another item before layout is not shrunk for the wrong name.
            textView.tag = item.identifyName
            textView.post {
                if (Objects.equal(
                        textView.tag,
                        item.identifyName
                    ) && textView.lineCount > 1
                ) {
                    // The setter takes sp, so any name that wraps past one line drops to 10 sp.
                    textView.textSize = 10.0F
                }
            }
            // The listener is replaced on each bind, so a recycled view forwards only its current
            // item's id.
            holder.setOnClickListener {
                click.apply(item.identifyId)
            }
        }
    }
}
