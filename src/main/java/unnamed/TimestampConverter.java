/*
 * Converts a long timestamp into a Date; implementations decide the unit.
 */
package unnamed;

import java.util.Date;

/**
 * 时间戳转日期
 */
public interface TimestampConverter {

    Date toDate(long timestamp);

}
