/*
 * Log names and negative error codes for logging failures, grouped by stage. Loading the native
 * library has one code, -5020. Initialisation uses the -10xx range, opening uses -20xx and writing
 * uses -40xx. Within each group the codes step by 10. Each group has its own log name string,
 * which is used to tag records from that stage.
 */
package unnamed;

public class LoganConstants {
    public static class LoganCodes {
        // 加载so库异常日志
        public static final String LOADSO_LOG_NAME = "logan_loadso";
        /**
         * The only code in its group; it shares the "logan_loadso" name.
         */
        public static final int LOADSO_ERROR = -5020;

        //  初始化异常日志
        public static final String INIT_LOG_NAME = "ckrlogan_init";
        public static final int INIT_ERROR_1 = -1010;
        public static final int INIT_ERROR_2 = -1020;
        public static final int INIT_ERROR_3 = -1030;
        public static final int INIT_ERROR_4 = -1040;
        public static final int INIT_ERROR_5 = -1050;
        public static final int INIT_ERROR_6 = -1060;

        // 打开日志异常
        public static final String OPEN_LOG_NAME = "ckrlogan_open";
        public static final int OPEN_ERROR_1 = -2010;
        public static final int OPEN_ERROR_2 = -2020;
        public static final int OPEN_ERROR_3 = -2030;
        public static final int OPEN_ERROR_4 = -2040;
        public static final int OPEN_ERROR_5 = -2050;
        public static final int OPEN_ERROR_6 = -2060;
        public static final int OPEN_ERROR_7 = -2070;

        // 写入日志异常
        public static final String WRITE_LOG_NAME = "ckrlogan_write";
        public static final int WRITE_ERROR_1 = -4010;
        public static final int WRITE_ERROR_2 = -4020;
        public static final int WRITE_ERROR_3 = -4030;
        public static final int WRITE_ERROR_4 = -4040;
        public static final int WRITE_ERROR_5 = -4050;
        public static final int WRITE_ERROR_6 = -4060;
    }
}
