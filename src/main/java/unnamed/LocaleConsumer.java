/*
 * Wraps a Locale as a ResultFunction that casts its argument to DbSession, applies the locale to
 * it through a DatabaseManager.ManagedSession helper and returns null.
 */
package unnamed;

import java.util.Locale;

public final class LocaleConsumer implements ResultFunction {
    public final Locale locale;

    public LocaleConsumer(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final Object apply(Object obj) {
        Locale locale = this.locale;
        DatabaseManager.ManagedSession._lambda$setLocale$10(locale, (DbSession) obj);
        return null;
    }
}
