/*
 * Reads Glide's private resource field from a SingleRequest by reflection and logs its value. Any
 * failure, including a request that is not a SingleRequest, goes to CrashUtil.logError instead of
 * propagating.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.KLog;

import java.lang.reflect.Field;

public class GlideDebugUtil {
    public static void testGlide(Request request) {
        try {
            SingleRequest singleRequest = (SingleRequest) request;
            Field f = SingleRequest.class.getDeclaredField("resource");
            f.setAccessible(true);
            KLog.e("jmk", "resource:" + f.get(singleRequest));
        } catch (Exception e) {
            CrashUtil.logError(e);
        }
    }
}
