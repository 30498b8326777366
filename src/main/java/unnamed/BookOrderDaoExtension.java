/*
 * An empty interface whose only content is its BaseDao supertype.
 */
package unnamed;

public interface BookOrderDaoExtension extends BaseDao {}
