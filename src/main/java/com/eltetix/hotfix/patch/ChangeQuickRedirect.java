/*
 * Redirect contract: isSupport checks a method signature with its arguments, and accessDispatch
 * returns the dispatched result.
 */
package com.eltetix.hotfix.patch;

public interface ChangeQuickRedirect {
    Object accessDispatch(String methodSignature, Object[] paramArrayOfObject);

    boolean isSupport(String methodSignature, Object[] paramArrayOfObject);
}
