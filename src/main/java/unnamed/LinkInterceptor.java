/*
 * Lets callers decide per URL whether to intercept it.
 */
package unnamed;

public interface LinkInterceptor {

    //返回是否需要拦截，true拦截，false不拦截
    boolean interceptor(String url);
}
