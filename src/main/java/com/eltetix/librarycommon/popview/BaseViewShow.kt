/*
 * Base for popup-style views that keeps two lazily created lists of no-argument callbacks, one run
 * on show and one on dismiss. It also holds single optional callbacks for animation end and back
 * press, plus two flags that mark running start and end animations. Subclasses call showListener
 * or dismissListener when their view appears or goes away, and call checkAct before acting, which
 * rejects a context whose activity is missing or finishing.
 */
package com.eltetix.librarycommon.popview

import android.content.Context
import com.eltetix.basiclib.utils.ContextUtil
import com.eltetix.basiclib.utils.KLog
import unnamed.ShowableView

abstract class BaseViewShow<T> : ShowableView<T> {

    /**
     * Created on first access; the add methods skip a callback the list already contains (by
     * equality, so the same lambda instance), so each one runs at most once per call.
     */
    private val dismissListenersLazy by lazy {
        ArrayList<() -> Unit>()
    }

    private val showListenersLazy by lazy {
        ArrayList<() -> Unit>()
    }

    var onShowAnimFinishListener: (() -> Unit)? = null
    var onEndAnimFinishListener: (() -> Unit)? = null
    var onBackPressListener: (() -> Unit)? = null

    /**
     * Subclasses set these while start or end animations run and check them to ignore repeat
     * calls.
     */
    var isStartAnimRunning: Boolean = false
    var isEndAnimRunning: Boolean = false

    fun addOnDismissListener(listener: () -> Unit) {
        if (!dismissListenersLazy.contains(listener)) {
            dismissListenersLazy.add(listener)
        }
    }

    fun removeOnDismissListener(listener: () -> Unit) {
        dismissListenersLazy.remove(listener)
    }

    fun addOnShowListener(listener: () -> Unit) {
        if (!showListenersLazy.contains(listener)) {
            showListenersLazy.add(listener)
        }
    }

    fun removeOnShowListener(listener: () -> Unit) {
        showListenersLazy.remove(listener)
    }

    fun clearOnDismissListeners() {
        dismissListenersLazy.clear()
    }

    fun clearOnShowListeners() {
        showListenersLazy.clear()
    }

    fun dismissListener() {
        // Runs the callbacks in the order they were added.
        for (i in 0 until dismissListenersLazy.size) {
            dismissListenersLazy[i].invoke()
        }
    }

    fun showListener() {
        for (i in 0 until showListenersLazy.size) {
            showListenersLazy[i].invoke()
        }
    }

    /**
     * Returns true only when the context resolves to an activity that is not finishing; otherwise
     * it logs and returns false.
     */
    fun checkAct(context: Context?): Boolean {
        val activity = ContextUtil.getActivityFromContext(context)
        return if (activity != null && !activity.isFinishing) {
            true
        } else {
            KLog.d(this.javaClass.simpleName, "show error, return!")
            return false
        }
    }

}
