/*
 * Fixed set of option constants, each an id with enabled and hidden flags. Only LEGACY is hidden
 * and only NONE is disabled.
 */
package unnamed;

public class ChoiceOption {

    public static final ChoiceOption DEFAULT = new ChoiceOption(0, true, false);

    @Deprecated
    public static final ChoiceOption LEGACY = new ChoiceOption(1, true, true);

    public static final ChoiceOption NONE = new ChoiceOption(2, false, false);

    public static final ChoiceOption ALTERNATE = new ChoiceOption(3, true, false);

    public static final ChoiceOption EXTRA = new ChoiceOption(4, true, false);
    /**
     * Lists all five constants in id order 0 to 4, so VALUES[id] returns the constant with that
     * id.
     */
    public static final ChoiceOption[] VALUES = new ChoiceOption[]{DEFAULT, LEGACY, NONE, ALTERNATE, EXTRA};

    public final int id;
    public final boolean enabled;
    public final boolean hidden;

    public ChoiceOption(int id, boolean enabled, boolean hidden) {
        this.id = id;
        this.enabled = enabled;
        this.hidden = hidden;
    }
}
