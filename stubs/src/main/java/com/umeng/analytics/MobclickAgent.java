// Stand-in for Umeng's MobclickAgent (Umeng analytics; its classes fail the JVM's verifier): keeps the
// page-collection mode the app sets; no statistics are sent.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
