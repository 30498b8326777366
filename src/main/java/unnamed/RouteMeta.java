package unnamed;

/**
 * One registered provider: the implementation, the interface it is found by, and its load order
 * (0 and above: created at init in ascending order; below 0: created on first lookup).
 */
public class RouteMeta {
    private final Class<? extends RouterProvider> destinationImpl;
    private final Class<? extends RouterProvider> targetInterface;
    private final int loadOrder;

    public RouteMeta(Class<? extends RouterProvider> destinationImpl,
                     Class<? extends RouterProvider> targetInterface, int loadOrder) {
        this.destinationImpl = destinationImpl;
        this.targetInterface = targetInterface;
        this.loadOrder = loadOrder;
    }

    public Class<? extends RouterProvider> getDestinationImpl() {
        return destinationImpl;
    }

    public Class<? extends RouterProvider> getTargetInterface() {
        return targetInterface;
    }

    public int getLoadOrder() {
        return loadOrder;
    }
}
