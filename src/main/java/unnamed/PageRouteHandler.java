package unnamed;

/**
 * A step of a link-router chain that opens an app page for the links it knows (official info,
 * publish post, web view, notice detail, post links). Its process returns false when it consumed
 * the link, which ends the chain; true passes the link on.
 */
public abstract class PageRouteHandler<T> extends SyncChainedProcessor<T> {
}
