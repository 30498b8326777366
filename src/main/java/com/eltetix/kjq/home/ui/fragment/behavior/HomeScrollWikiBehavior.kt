/*
 * Fades a view in step with an AppBarLayout sibling in a CoordinatorLayout. layoutDependsOn picks
 * out AppBarLayout dependencies, and onDependentViewChanged maps the bar's top offset to the
 * view's alpha. Each callback first consults PatchProxy and returns its value when the patch
 * reports support.
 */
package com.eltetix.kjq.home.ui.fragment.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.hotfix.patch.PatchProxy
import com.eltetix.hotfix.patch.PatchProxyResult

import kotlin.math.abs

class HomeScrollWikiBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // A loaded hotfix patch may supply the result instead
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parent,child,dependency),this, false, 1, arrayOf(CoordinatorLayout::class.java,View::class.java,View::class.java),Boolean::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parent,child,dependency),this, false, 2, arrayOf(CoordinatorLayout::class.java,View::class.java,View::class.java),Boolean::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (dependency is AppBarLayout) {
            // Fade the view out as the app bar scrolls up
            var result = 0F + abs(dependency.top)
            result /= DimenUtil.getDimenValue(77)
            // The cap at 1 keeps alpha from dropping below 0. For example, if the divisor were
            // 200, a top of -50 gives 0.25 and alpha 0.75, while a top of -300 gives 1 and alpha
            // 0.
            result = result.coerceAtMost(1F)
            child.alpha = 1 - result
        }
        // The base Behavior returns false, which reports that the child's size and position did
        // not change, since only alpha was altered.
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
