package unnamed;

/**
 * Base of every interface the module router hands out.
 */
public interface RouterProvider {
}
