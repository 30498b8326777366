/*
 * Marker contract for objects that can be switched into an automatic refresh mode.
 */
package unnamed;

public interface AutoRefreshable {

    void setAutoRefresh();
}
