package com.eltetix.kjq.fix;

import com.eltetix.hotfix.entity.PatchedClassInfo;
import com.eltetix.hotfix.entity.PatchesInfo;
import com.eltetix.hotfix.patch.ChangeQuickRedirect;
import com.eltetix.librarycommon.ui.view.NoTouchParentViewPager;

import java.util.Collections;
import java.util.List;

/**
 * The entry class a patch dex carries (PatchInitManager loads "com.eltetix.kjq.fix.Patch"); this one makes the
 * pager's touch handling (method 3) answer true. On the JVM the dex's class loader finds it through its parent.
 */
public class Patch implements PatchesInfo {
    public static final String PAGER = NoTouchParentViewPager.class.getName();

    @Override
    public List<PatchedClassInfo> getPatchedClassesInfo() {
        return Collections.singletonList(new PatchedClassInfo(PAGER, TouchRedirect.class.getName()));
    }

    public static class TouchRedirect implements ChangeQuickRedirect {
        @Override
        public boolean isSupport(String methodSignature, Object[] params) {
            return methodSignature.equals(PAGER + ":3");
        }

        @Override
        public Object accessDispatch(String methodSignature, Object[] params) {
            return Boolean.TRUE;
        }
    }
}
