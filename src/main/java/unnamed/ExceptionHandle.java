/*
 * Maps a failed request's throwable to a ResponseThrowable that carries one of the ERROR codes and
 * a short message. A throwable that already is a ResponseThrowable is returned unchanged, so one
 * made earlier keeps its own code and text.
 */
package unnamed;

import android.net.ParseException;

import com.eltetix.basiclib.http.ResponseThrowable;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponseThrowable whose message can be shown to the user.
 */
public class ExceptionHandle {

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        // The checks run top to bottom and the first instanceof match wins, so a subclass of a
        // listed exception takes its parent's branch.
        if (e instanceof HttpException) {
            return new ResponseThrowable(e, ERROR.HTTP_ERROR, "网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(e, ERROR.PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, ERROR.TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof ConnectException) {
            // ConnectException and UnknownHostException share NETWORK_ERROR (1002), so only the
            // message tells them apart.
            return new ResponseThrowable(e, ERROR.NETWORK_ERROR, "连接失败");
        } else if (e instanceof SSLException) {
            return new ResponseThrowable(e, ERROR.SSL_ERROR, "证书验证失败");
        } else if (e instanceof UnknownHostException) {
            return new ResponseThrowable(e, ERROR.NETWORK_ERROR, "网络不可用");
        } else {
            // Any throwable that matches no branch gets UNKNOWN (1000) and is still handed to the
            // ResponseThrowable.
            return new ResponseThrowable(e, ERROR.UNKNOWN, "未知错误");
        }
    }

    /**
     * Client-side error codes, apart from the server's own codes.
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORK_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
    }
}
