package unnamed;

/**
 * Common supertype of the DAO extensions (BookOrderDaoExtension); none of its users calls a member
 * of its own.
 */
public interface BaseDao {
}
