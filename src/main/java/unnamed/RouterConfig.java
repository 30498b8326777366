package unnamed;

/**
 * Names of the generated route tables: "com.eltetix.router.template" + SEPARATOR + module + "$$Inject".
 */
public class RouterConfig {
    public static final String SEPARATOR = ".";
    /** Joins the template package and the top table, router$$Inject. */
    public static final String compileModuleSuffix = ".";
}
