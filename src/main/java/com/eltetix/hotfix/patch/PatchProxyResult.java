/*
 * Mutable holder for a supported flag and a result object, both exposed as public fields.
 */
package com.eltetix.hotfix.patch;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
