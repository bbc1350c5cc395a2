/*
 * Wraps one existing object as a Factory. of rejects null with a NullPointerException that carries
 * a message, and get returns that same object on every call.
 */
package app.di;

public final class InstanceFactory<T> implements Factory<T> {

    private static final InstanceFactory<Object> NULL_INSTANCE = new InstanceFactory<>(null);

    public static <T> Factory<T> of(T instance) {
        return new InstanceFactory<>(Preconditions.requireNonNullWithMessage(instance, "instance cannot be null"));
    }

    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
