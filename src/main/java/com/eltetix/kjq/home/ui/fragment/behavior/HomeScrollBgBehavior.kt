/*
 * Keeps a HomeOffBgView tracking an AppBarLayout in a CoordinatorLayout. layoutDependsOn makes the
 * coordinator treat any AppBarLayout sibling as a dependency. On each change to that bar,
 * onDependentViewChanged copies the bar's total scroll range and its current top edge into the
 * view. Both callbacks first ask PatchProxy and return its result when it reports support, which
 * skips the logic below.
 */
package com.eltetix.kjq.home.ui.fragment.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.eltetix.hotfix.patch.PatchProxy
import com.eltetix.hotfix.patch.PatchProxyResult
import com.eltetix.kjq.home.ui.view.home.HomeOffBgView

class HomeScrollBgBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<HomeOffBgView>(context, attrs) {
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: HomeOffBgView,
        dependency: View
    ): Boolean {
        // A loaded hotfix patch may supply the result instead
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(parent,child,dependency),this, false, 1, arrayOf(CoordinatorLayout::class.java,HomeOffBgView::class.java,View::class.java),Boolean::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: HomeOffBgView,
        dependency: View
    ): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parent,child,dependency),this, false, 2, arrayOf(CoordinatorLayout::class.java,HomeOffBgView::class.java,View::class.java),Boolean::class.java
            )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if(dependency is AppBarLayout) {
            // Both values are copied on every dependency change, so the view always holds the
            // bar's latest state rather than a delta from the previous call.
            child.totalScrollRange = dependency.totalScrollRange
            child.drawTopPadding = dependency.top
        }
        // Returning true tells the coordinator that the child changed after every dependency
        // update, including updates where nothing was copied.
        return true
    }

}
