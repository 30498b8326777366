/*
 * Static accessors over the shared SPUtils instance, each pair reading and writing one preference
 * key. Getters return the stored value, or a default when the key has never been written. Integer
 * getters take that default from the caller, and boolean getters without a parameter fall back to
 * false.
 */
package unnamed;

import com.eltetix.basiclib.utils.SPUtils;

public class AppPreferences {
    /**
     * The caller chooses the fallback, so the same key can yield different values at different
     * call sites until it is written once.
     */
    public static int ROLL_PAGE_SIZE( int defValue) {
        return SPUtils.getInstance().getInt("ROLL_PAGE_SIZE", defValue);
    }

    public static void SET_ROLL_PAGE_SIZE(int value) {
        SPUtils.getInstance().put("ROLL_PAGE_SIZE", value);
    }

    public static int NOTICE_CENTER_TRY_TIME( int defValue) {
        return SPUtils.getInstance().getInt("NOTICE_CENTER_TRY_TIME", defValue);
    }

    /**
     * Despite the extra suffix in the method name, this writes the same "NOTICE_CENTER_TRY_TIME"
     * key that NOTICE_CENTER_TRY_TIME reads.
     */
    public static void SET_NOTICE_CENTER_TRY_TIME3(int value) {
        SPUtils.getInstance().put("NOTICE_CENTER_TRY_TIME", value);
    }

    public static boolean OPEN_COLLECTION_SEARCH( boolean defValue) {
        return SPUtils.getInstance().getBoolean("OPEN_COLLECTION_SEARCH", defValue);
    }

    public static void SET_OPEN_COLLECTION_SEARCH(boolean value) {
        SPUtils.getInstance().putBoolean("OPEN_COLLECTION_SEARCH", value);
    }
    public static boolean SHOW_ROLE_BOX( ) {
        return SPUtils.getInstance().getBoolean("SHOW_ROLE_BOX", false);
    }

    public static void SET_SHOW_ROLE_BOX(boolean show) {
        SPUtils.getInstance().putBoolean("SHOW_ROLE_BOX", show);
    }
    /**
     * Uses its own key, so this flag and SHOW_ROLE_BOX are stored and changed independently.
     */
    public static boolean SHOW_ROLE_BOX_3( ) {
        return SPUtils.getInstance().getBoolean("SHOW_ROLE_BOX_3", false);
    }

    public static void SET_SHOW_ROLE_BOX_3(boolean show) {
        SPUtils.getInstance().putBoolean("SHOW_ROLE_BOX_3", show);
    }
    public static boolean SHOW_GAME_SCAN( ) {
        return SPUtils.getInstance().getBoolean("SHOW_GAME_SCAN", false);
    }

    public static void SET_SHOW_GAME_SCAN(boolean show) {
        SPUtils.getInstance().putBoolean("SHOW_GAME_SCAN", show);
    }
    public static boolean SHOW_GAME_SCAN_3( ) {
        return SPUtils.getInstance().getBoolean("SHOW_GAME_SCAN_3", false);
    }

    public static void SET_SHOW_GAME_SCAN_3(boolean show) {
        SPUtils.getInstance().putBoolean("SHOW_GAME_SCAN_3", show);
    }

    public static boolean BIND_GAME_2(){
        return SPUtils.getInstance().getBoolean("BIND_GAME_2",false);
    }

    public static void SET_BIND_GAME_2(boolean isBind){
        SPUtils.getInstance().putBoolean("BIND_GAME_2",isBind);
    }

    public static boolean BIND_GAME_3(){
        return SPUtils.getInstance().getBoolean("BIND_GAME_3",false);
    }

    public static void SET_BIND_GAME_3(boolean isBind){
        SPUtils.getInstance().putBoolean("BIND_GAME_3",isBind);
    }
}
