/*
 * Implemented by a loaded patch class to list the classes it patches.
 */
package com.eltetix.hotfix.entity;

import java.util.List;

public interface PatchesInfo {
    List<PatchedClassInfo> getPatchedClassesInfo();
}
