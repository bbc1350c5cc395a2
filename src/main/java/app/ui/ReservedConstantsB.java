package app.ui;

/**
 * Empty public final class that declares no fields, methods or constructors.
 */
public final class ReservedConstantsB {
}
