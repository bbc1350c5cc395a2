package app.di;

/**
 * Simple static methods to be called at the start of component constructors to validate input
 * arguments.
 */
public final class Preconditions {
    /**
     * Verifies that a module or dependency has been set, it is not allowed to be null with that
     * default setting.
     */
    public static <T> void requireSet(T validate, Class<T> obj) {
        // The message names the type from the Class argument, e.g. "java.lang.String must be set".
        if (validate == null) throw new IllegalStateException(obj.getCanonicalName() + " must be set");
    }

    /**
     * Verifies that a method parameter is not null.
     */
    public static <T> T requireNonNull(T reference) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException();
    }

    /**
     * Verifies that the supplied value is not null, and uses the supplied message as the exception
     * text.
     */
    public static <T> T requireNonNullWithMessage(T reference, String message) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(message);
    }

    /**
     * Checks that the return value from a non-@Nullable component method is not null. Throws a
     * NullPointerException if the value is null to match what's expected from this @Nullable
     * annotation.
     */
    public static <T> T requireNonNullComponent(T reference) {
        // Same check as requireNonNull; only the message differs, so a failure points at the
        // component method.
        if (reference != null) {
            return reference;
        }

        throw new NullPointerException(
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Checks that the return value from a non-@Nullable @Provides method is not null. Throws a
     * NullPointerException if the value is null to match what's expected from this @Nullable
     * annotation.
     */
    public static <T> T requireNonNullProvides(T reference) {
        // As above, but the message points at a @Provides method.
        if (reference != null) {
            return reference;
        }

        throw new NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
