package unnamed;

/**
 * A toast that a ToastStrategy creates for a ToastRequest; nothing calls a member through it, so it declares none.
 */
public interface ToastHandle {
}
