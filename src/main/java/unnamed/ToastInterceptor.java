package unnamed;

/**
 * Sees each toast request before it is shown (CallerLoggingInterceptor logs its caller). Returning
 * true swallows the toast.
 */
public interface ToastInterceptor {

    boolean intercept(ToastRequest request);
}
