package unnamed;

/**
 * One toast asked for: its text, as ToastStrategy shows it and interceptors see it.
 */
public class ToastRequest {

    public CharSequence text;
}
