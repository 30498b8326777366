/*
 * Builds the shared OkHttp client and Retrofit instance that API service interfaces are created
 * from, and runs Rx observables off the main thread. The singleton is built when InstanceHolder is
 * first loaded, normally through getInstance, and it reads BASE_URL and the static headers map at
 * that moment. So setHeader only affects requests if it is called before that point. updateHeader
 * also pushes the new map into the interceptor the client already uses.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.eltetix.basiclib.utils.BuildConfigUtils;
import com.eltetix.basiclib.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * base url
     */
    public static String BASE_URL = (String) BuildConfigUtils.getValue("Base_Url");
    /**
     * Read once, by the no-argument constructor when the singleton is built. Changing it later has
     * no effect unless updateHeader is used.
     */
    private static Map<String, String> headers = null;
    /**
     * Static and set by the constructor, so it holds the interceptor of the last client built. It
     * stays null until then, and updateHeader only stores the map in that case.
     */
    private static HeaderInterceptor headerInterceptor = null;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    private static final int MAX_REQUESTS_PER_HOST = 15;

    public ApiClient() {
        this(BASE_URL, headers);
    }

    public static class InstanceHolder {
        public static final ApiClient INSTANCE = new ApiClient();

        private InstanceHolder() {
        }
    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void setHeader(Map<String, String> inHeaders) {
        headers = inHeaders;
    }

    public static void updateHeader(Map<String, String> inHeaders) {
        headers = inHeaders;
        if (null != headerInterceptor) {
            headerInterceptor.setHeaders(inHeaders);
        }
    }

    /**
     * Every service proxy shares this client's base URL, cookie jar, header interceptor and Gson
     * converter.
     */
    public <T> T create(final Class<T> service) {
        if (null == service) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Subscribes on the IO scheduler and delivers to the observer on the Android main thread. The
     * return value is null in every case, so results reach the caller only through the observer.
     */
    public static <T> T execute(Observable<T> observable, Observer<T> observer) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return null;
    }

    //禁止外部调用
    private ApiClient(String baseUrl, Map<String, String> headers2) {
        // Null or empty input falls back to BASE_URL. Retrofit's builder rejects a missing base
        // URL.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = BASE_URL;
        }
        Context context = Utils.getContext();
        //设置请求头
        headerInterceptor = new HeaderInterceptor(headers2);

        //构建分发器
        Dispatcher dispatch = new Dispatcher();
        dispatch.setMaxRequests(64);//最大并发请求数64
        // Any single host can hold at most 15 of the 64 concurrent request slots.
        dispatch.setMaxRequestsPerHost(MAX_REQUESTS_PER_HOST);

        /**
         构建连接池
         最大空闲连接数 8
         保留连接最长时间 5分钟
         */
        ConnectionPool connectionPool = new ConnectionPool(8, 5, TimeUnit.MINUTES);

        /**
         设置okhttp
         设置分发器
         连接池
         CookieJar
         拦截器
         读取超时
         */
        this.okHttpClient = new OkHttpClient.Builder()
                .dispatcher(dispatch)
                .connectionPool(connectionPool)
                .cookieJar(new PersistentCookieJar(new CookieStore(context)))
                .addInterceptor(headerInterceptor)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        /**
         * 初始化Retrofit
         */
        this.retrofit = new Retrofit.Builder()
                .client(this.okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(ApiGson.getSingletonGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }
}
