package unnamed;

/**
 * The common parent of the marker interfaces (BindingMarker, TransferListener, ...); nothing calls
 * a member through it, so it declares none.
 */
public interface BaseBindingContract {
}
