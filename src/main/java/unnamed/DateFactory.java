/*
 * Converts a timestamp in seconds into a Date through an implementation the caller supplies.
 */
package unnamed;

import java.util.Date;

public interface DateFactory {

    Date get(long timeStampSec);
}
