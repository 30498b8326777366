/*
 * Extension contract: a support check and dispatch on arguments, result notification, and
 * self-description.
 */
package com.eltetix.hotfix.patch;

public interface RobustExtension {

    Object accessDispatch(RobustArguments args);

    void notifyListner(String result);

    boolean isSupport(RobustArguments args);

    String describeSelfFunction();

}
