/*
 * Runs an action once, after shot has been called with sizes distinct work codes, and ignores
 * every shot after that. A repeated code counts once because the SparseArray keys on it; e.g. with
 * sizes 2, shot(1), shot(1), shot(5) runs the action on the third call.
 */
package com.eltetix.basiclib.utils;

import android.util.SparseArray;

public class MainThreadConditionHelper {

    public final int sizes;
    public final Runnable action;
    public boolean isEnd = false;
    public final SparseArray<String> sparseArray = new SparseArray<>();

    public MainThreadConditionHelper(int sizes, Runnable action) {
        this.sizes = sizes;
        this.action = action;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void shot(int targetWorkCode) {
        if (isEnd) {
            return;
        }
        sparseArray.put(targetWorkCode, "ok");
        if (sparseArray.size() == sizes) {
            action.run();
            isEnd = true;
        }
    }

}
