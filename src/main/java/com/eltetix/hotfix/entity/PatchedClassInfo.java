package com.eltetix.hotfix.entity;

/** A class of the app that a patch replaces methods of, and the patch's ChangeQuickRedirect class for it. */
public class PatchedClassInfo {
    public String patchedClassName;
    public String patchClassName;

    public PatchedClassInfo(String patchedClassName, String patchClassName) {
        this.patchedClassName = patchedClassName;
        this.patchClassName = patchClassName;
    }
}
