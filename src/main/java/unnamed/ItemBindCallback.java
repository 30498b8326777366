package unnamed;

/**
 * Implementations receive a non-null ItemBinding in onItemBind.
 */
public interface ItemBindCallback {
    void onItemBind(@NonNull ItemBinding itemBinding);
}
