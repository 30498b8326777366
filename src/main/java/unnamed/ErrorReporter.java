package unnamed;

import com.eltetix.basiclib.utils.CrashUtil;

import io.reactivex.functions.Consumer;

/**
 * Hands failures that the app catches and carries on from to the crash reporter, directly or as a
 * subscriber's error handler.
 */
public class ErrorReporter {

    public static void normalError(Throwable e) {
        CrashUtil.normalCrash(e);
    }

    public static Consumer<Throwable> normalError() {
        return ErrorReporter::normalError;
    }
}
