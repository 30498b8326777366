// Stand-in for ThinkingData's TDAnalytics facade (analytics SDK, not served by Maven Central).
package cn.thinkingdata.analytics;

public class TDAnalytics {
    /** Page views of fragments are not collected by the stand-in. */
    public static void trackFragmentAppViewScreen() {
    }
}
