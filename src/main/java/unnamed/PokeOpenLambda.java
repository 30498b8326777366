/*
 * Stateless singleton function that passes its argument, cast to DbSession, to
 * SqlExecutor._lambda$pokeOpen$0 and returns null.
 */
package unnamed;

public final class PokeOpenLambda implements ResultFunction {
    public static final PokeOpenLambda INSTANCE = new PokeOpenLambda();

    @Override // unnamed.ResultFunction
    public final Object apply(Object obj) {
        ClosingOpenHelper.SqlExecutor._lambda$pokeOpen$0((DbSession) obj);
        return null;
    }
}
