/*
 * Keeps one process-wide boolean in a static field; it reads false until
 * setShouldLoadFontSynchronously is called.
 */
package unnamed;

/**
 * Holds whether fonts should be loaded synchronously.
 */
@Deprecated
public class FontSyncConfig {

  private static boolean loadFontSynchronously;

  public static void setShouldLoadFontSynchronously(boolean shouldLoadSynchronously) {
    loadFontSynchronously = shouldLoadSynchronously;
  }

  public static boolean shouldLoadFontSynchronously() {
    return loadFontSynchronously;
  }
}
