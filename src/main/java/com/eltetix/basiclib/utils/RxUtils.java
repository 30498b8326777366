/*
 * RxJava transformers for API streams of TimeBasicResponse. exceptionTransformer maps each
 * response through HandleFuc, or through HandleFucAction when a filter is given. These react to
 * codes other than 200 with side effects and always pass the response on unchanged. Codes 220, 221
 * and 230 trigger a reflective logout, 500 shows a timeout toast and other codes toast the server
 * message. Upstream errors are replaced by ExceptionHandle.handleException's result as a new
 * error. schedulersTransformer subscribes on io and delivers on the main thread. The transformers
 * are raw-typed, so items that are not TimeBasicResponse fail in map with ClassCastException at
 * runtime.
 */
package com.eltetix.basiclib.utils;

import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;

import unnamed.ExceptionHandle;
import kotlin.jvm.functions.Function1;

public class RxUtils {

    /**
     * Responses are not filtered out: downstream still receives non-200 responses and must check
     * the code itself.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream
                        .map(new HandleFuc())
                        .onErrorResumeNext(new HttpResponseFunc());
            }

        };
    }

    /**
     * filterAction decides, for codes other than 200, 220, 221, 230 and 500, whether the server
     * message is toasted; null means always toast.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer(Function1<TimeBasicResponse, Boolean> filterAction) {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream
                        .map(new HandleFucAction(filterAction))
                        .onErrorResumeNext(new HttpResponseFunc());
            }

        };
    }

    public static class HandleFuc implements Function<TimeBasicResponse, TimeBasicResponse> {
        @Override
        public TimeBasicResponse apply(TimeBasicResponse response) {
            // A 200 response passes through with no side effect.
            if (response.getCode() != RequestCode.CODE_200) {
                if (response.getCode() == RequestCode.CODE_220 || response.getCode() == RequestCode.CODE_221
                        || response.getCode() == RequestCode.CODE_230) {
                    try {
                        // Looks up the static no-arg normalLogout220 on "http.RequestWrapper" by
                        // name; if the class or method is absent, the exception is printed and the
                        // response is still returned.
                        Class<?> kls = Class.forName("http.RequestWrapper");
                        Method method = kls.getMethod("normalLogout220");
                        method.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.getCode() == RequestCode.CODE_500) {
                    // A 500 shows this fixed timeout message instead of the server message.
                    ToastUtils.showText("请求超时，请稍后重试");
                } else {
                    ToastUtils.showText(response.getMsg());
                }
            }
            return response;
        }
    }

    public static class HandleFucAction implements Function<TimeBasicResponse, TimeBasicResponse> {
        private Function1<TimeBasicResponse, Boolean> filterAction;
        public HandleFucAction(Function1<TimeBasicResponse, Boolean> filterAction) {
            this.filterAction = filterAction;
        }

        @Override
        public TimeBasicResponse apply(TimeBasicResponse response) {
            if (response.getCode() != RequestCode.CODE_200) {
                if (response.getCode() == RequestCode.CODE_220 || response.getCode() == RequestCode.CODE_221
                        || response.getCode() == RequestCode.CODE_230) {
                    try {
                        Class<?> kls = Class.forName("http.RequestWrapper");
                        Method method = kls.getMethod("normalLogout220");
                        method.invoke(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.getCode() == RequestCode.CODE_500) {
                    ToastUtils.showText("请求超时，请稍后重试");
                } else {
                    // Starts as true, so the message is toasted when there is no filter or the
                    // filter throws.
                    boolean needToast = true;
                    if (filterAction != null) {
                        try {
                            // For example, a filter returning false for code 403 suppresses the
                            // toast; a filter returning a null Boolean throws on unboxing, which
                            // is caught, so needToast stays true.
                            needToast = filterAction.invoke(response);
                        } catch (Exception ignored) {
                        }
                    }
                    if (needToast) {
                        ToastUtils.showText(response.getMsg());
                    }
                }
            }
            return response;
        }
    }

    public static class HttpResponseFunc<T> implements Function<Throwable, Observable<T>> {
        /**
         * Private constructor, so only this class creates it, through exceptionTransformer.
         */
        private HttpResponseFunc() {
        }

        @Override
        public Observable<T> apply(Throwable throwable) {
            // The error is not recovered: downstream onError receives whatever
            // ExceptionHandle.handleException returns.
            return Observable.error(ExceptionHandle.handleException(throwable));
        }
    }

    /**
     * Values compared against TimeBasicResponse.getCode in the handlers above.
     */
    public static final class RequestCode {

        public static final int CODE_200 = 200;

        public static final int CODE_220 = 220;

        public static final int CODE_221 = 221;

        public static final int CODE_230 = 230;

        public static final int CODE_500 = 500;

    }

    /**
     * Used with compose; subscribeOn puts upstream work on io and observeOn puts downstream
     * callbacks on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
