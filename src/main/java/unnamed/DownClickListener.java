/*
 * Callback for a down click that takes an id and a boolean flag.
 */
package unnamed;

public interface DownClickListener {
    void onDownClick(String id,boolean type);
}
