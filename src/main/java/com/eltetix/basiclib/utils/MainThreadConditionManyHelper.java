/*
 * Differs from its parent by never ending. Once sizes distinct codes have arrived, each later shot
 * with an already-counted code runs the action again, while a new code pushes the count past sizes
 * and does not.
 */
package com.eltetix.basiclib.utils;

public class MainThreadConditionManyHelper extends MainThreadConditionHelper {

    public MainThreadConditionManyHelper(int sizes, Runnable action) {
        super(sizes, action);
    }

    @Override
    public void shot(int targetWorkCode) {
        sparseArray.put(targetWorkCode, "ok");
        if (sparseArray.size() == sizes) {
            action.run();
        }
    }

}
