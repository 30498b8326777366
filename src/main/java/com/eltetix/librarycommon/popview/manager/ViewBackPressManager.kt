/*
 * Keeps a stack of PopCallback objects and makes the newest one the activity window's callback, so
 * window events reach it until it is popped.
 */
package com.eltetix.librarycommon.popview.manager

import android.app.Activity
import java.util.Stack
import unnamed.PopCallback

/**
 * @Description: 监听返回键 只能继承 PopCallback
 */
object ViewBackPressManager {
    private val stack by lazy {
        Stack<PopCallback>()
    }

    fun clear() {
        stack.clear()
    }

    fun pop(act: Activity, item: PopCallback) {
        // This removes the item even if it is not on top; whatever is then on top becomes the
        // callback, or the activity itself once the stack is empty.
        stack.remove(item)
        if (stack.isEmpty()) {
            act.window?.callback = act
        } else {
            act.window?.callback = stack.peek()
        }
    }

    fun push(act: Activity, item: PopCallback) {
        act.window?.callback = item
        stack.push(item)
    }
}
