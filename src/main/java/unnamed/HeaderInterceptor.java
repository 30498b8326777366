/*
 * OkHttp interceptor that adds every entry of a header map to each outgoing request. Requests
 * whose URL contains the client-log upload path proceed with connect, read and write timeouts
 * raised to sixty seconds. The map can be replaced through the setter and is read again on each
 * call.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private Map<String,String> headers;

    public  HeaderInterceptor(Map<String,String> headers){
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty map leaves the request headers as they are; addHeader appends, so a key
        // already present gets a second value.
        if (headers!=null&&headers.size()>0){
            for (String key:headers.keySet()) {
                builder.addHeader(key,headers.get(key)).build();
            }
        }
        // Client log uploads get longer timeouts
        if(chain.request().url().toString().contains("user/center/pushClientLog")){
            return chain
                    .withWriteTimeout(60, TimeUnit.SECONDS)
                    .withConnectTimeout(60, TimeUnit.SECONDS)
                    .withReadTimeout(60, TimeUnit.SECONDS)
                    .proceed(builder.build());
        }
        return chain.proceed(builder.build());
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
