/*
 * Carries one proxied call, as PatchProxy.proxy received it, to each registered RobustExtension.
 * The fields are public and non-final, so an extension can change them.
 */
package com.eltetix.hotfix.patch;

/** One call offered to PatchProxy, as a RobustExtension sees it. */
public class RobustArguments {
    /**
     * May be null, and never includes the receiver, which is held in current.
     */
    public Object[] paramsArray;
    public Object current;
    public boolean isStatic;
    public int methodNumber;
    public Class[] paramsClassTypes;
    public Class returnType;

    public RobustArguments(Object[] paramsArray, Object current, boolean isStatic, int methodNumber,
                           Class[] paramsClassTypes, Class returnType) {
        this.paramsArray = paramsArray;
        this.current = current;
        this.isStatic = isStatic;
        this.methodNumber = methodNumber;
        this.paramsClassTypes = paramsClassTypes;
        this.returnType = returnType;
    }
}
