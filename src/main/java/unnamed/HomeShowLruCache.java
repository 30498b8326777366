/*
 * Sets up LruCacheHelper with its tag string and a maximum size of 400.
 */
package unnamed;

public class HomeShowLruCache extends LruCacheHelper {

    @Override
    public String getTag() {
        return "HomeShowLruStrHelper";
    }

    @Override
    public int maxSize() {
        return 400;
    }
}
