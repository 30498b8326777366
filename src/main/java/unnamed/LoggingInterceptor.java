/*
 * OkHttp interceptor that adds configured headers to each request and, when logging is on, prints
 * the request, times the network call and prints the response through Printer. The interceptor
 * keeps reading its Builder on every call, so later builder changes take effect, except loggable,
 * which is copied once. Bodies with json, xml, plain or html subtypes are printed in full; others
 * go to Printer's file methods.
 */
package unnamed;

import android.text.TextUtils;

import com.eltetix.basiclib.http.interceptor.logging.Level;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    /**
     * Copied from the builder at construction, so calling loggable on the builder afterwards does
     * not change this interceptor.
     */
    private boolean loggingEnabled;
    // 3.定义Builder对象
    private Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
        this.loggingEnabled = Builder.isLoggable(builder);
    }

    // 1.拦截器方法
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 添加请求头
        if (builder.buildHeaders().size() > 0) {
            Headers headers = request.headers();   //old
            Set<String> names = headers.names();
            Iterator<String> iterator = names.iterator();
            Request.Builder rBuilder = request.newBuilder();
            // Configured headers go in first, then each original header name is appended with
            // addHeader, so a name present in both ends up with both values; headers.get returns
            // the last value for a name, so one value per original name is copied.
            rBuilder.headers(builder.buildHeaders());
            while (iterator.hasNext()) {
                String name = iterator.next();
                String value = headers.get(name);
                rBuilder.addHeader(name, value);
            }
            request = rBuilder.build();
        }

        // 为真打印请求日志
        if (loggingEnabled && builder.getLevel() != Level.NONE) {

            MediaType requestType = null;
            if (request.body() != null) {
                requestType = request.body().contentType();
            }

            String subtype = null;
            if (requestType != null) {
                subtype = requestType.subtype();
            }

            // 如果请求数据类型为json、xml、html 等类型执行以下打印输出
            if (subtype != null && (subtype.contains("json") || subtype.contains("xml")
                    || subtype.contains("plain") || subtype.contains("html"))) {
                // 调用日志打印工具类
                Printer.printJsonRequest(builder, request);
            } else {
                Printer.printFileRequest(builder, request);
            }

            // The timing wraps only chain.proceed, so it covers later interceptors and the network
            // exchange but not the request printing above.
            long t1 = System.nanoTime();
            // 执行请求
            Response response = chain.proceed(request);

            // Requires request.tag() to be a non-null Request, otherwise this line throws; its
            // encoded path segments go to the response printers.
            List<String> tag = ((Request) request.tag()).url().encodedPathSegments();
            long t2 = System.nanoTime();
            // 请求实际为网络耗时和请求耗时
            long duration = TimeUnit.NANOSECONDS.toMillis((t2 - t1));
            // 响应结果头部详细信息
            String header = response.headers().toString();
            // 响应结果状态码
            int code = response.code();
            // 判读响应结果是否成功
            boolean isSuccessful = response.isSuccessful();

            ResponseBody responseBody = response.body();
            MediaType contentType = responseBody.contentType();
            String responseStr;
            if (contentType != null) {
                subtype = contentType.subtype();
            } else {
                subtype = null;
            }
            if (subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html"))) {
                // 获响应响应结果内容
                responseStr = responseBody.string();
                // 格式化响应内容
                String formattedStr = Printer.getJsonString(responseStr);
                // 打印响应日志
                Printer.printJsonResponse(builder,duration, isSuccessful, code, header, formattedStr,tag);
                // string() reads the one-shot body, so a new ResponseBody with the same content
                // type and text replaces it; returning the original response would hand later
                // readers a consumed body.
                ResponseBody build = ResponseBody.create(contentType, responseStr);
                //日志打印结束
                return response.newBuilder().body(build).build();
            } else {
                // Non-text responses are returned as they are, since their body was never read.
                Printer.printFileResponse(builder,duration, isSuccessful, code, header,tag);
            }

            return response;
        } else {
            return chain.proceed(request);
        }
    }

    // 2.build模式
    public static class Builder {
        private Logger logger;
        /**
         * Defaults to BASIC, so once loggable is true logging happens without calling setLevel.
         */
        private Level logLevel = Level.BASIC;
        /**
         * Static, so tag() changes the fallback tag for every Builder in the process, not only
         * this one.
         */
        private static String defaultTag = "LoggingI";
        private String requestTag;
        private String responseTag;
        // 默认启用I级别
        private int logType = 4;
        private boolean loggable;
        private Headers.Builder headers;


        /**
         * Lets the interceptor constructor read the private flag, which defaults to false, so
         * logging stays off unless loggable(true) is called.
         */
        public static boolean isLoggable(Builder builder) {
            return builder.loggable;
        }


        public Builder() {
            headers = new Headers.Builder();
        }

        public Builder addHeader(String key, String value) {
            // Set进去防止和原来的重名，而不是用add
            headers.set(key, value);
            return this;
        }

        /**
         * Builds a new Headers from the set-based builder on each call; the interceptor calls it
         * for every request.
         */
        public Headers buildHeaders() {
            return headers.build();
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }


        public Level getLevel() {
            return logLevel;
        }

        public Logger getLogger() {
            return logger;
        }


        /**
         * Returns the specific tag when set, otherwise the shared default; e.g. request("Req")
         * with no response tag gives "Req" for requests and "LoggingI" for responses unless tag()
         * has changed it.
         */
        public String getTag(boolean isRequest) {
            if (isRequest) {
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;
            } else {
                return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
            }
        }

        public int getLogType() {
            return logType;
        }

        public Builder log(int type) {
            logType = type;
            return this;
        }

        public Builder loggable(boolean val) {
            loggable = val;
            return this;
        }


        public Builder logger(Logger val) {
            logger = val;
            return this;
        }

        public Builder request(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            responseTag = tag;
            return this;
        }


        public Builder setLevel(Level level) {
            logLevel = level;
            return this;
        }

        public Builder tag(String tag) {
            defaultTag = tag;
            return this;
        }
    }
}
