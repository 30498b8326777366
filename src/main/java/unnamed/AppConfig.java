/*
 * Compile-time constants for a release build with debugging off and a fixed package identifier.
 */
package unnamed;

public final class AppConfig {
        public static final boolean DEBUG = false;
        public static final String PACKAGE_NAME = "com.example.desktop";
        public static final String BUILD_TYPE = "release";
}
