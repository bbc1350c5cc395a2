package app.di;

@SuppressWarnings("ReferenceEquality")
public final class ScopedProvider<T> implements Provider<T> {

    private static final Object UNINITIALIZED = new Object();

    /**
     * Wrapping is idempotent: an already scoped provider is returned as is, so its cache is never
     * layered twice.
     */
    public static <P extends Provider<T>, T> Provider<T> scoped(P provider) {
        Preconditions.requireNonNull(provider);
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider<>(provider);
    }

    /**
     * Nulled after the first successful get so the delegate and anything it holds can be
     * collected.
     */
    private volatile Provider<T> delegate;

    /**
     * A private sentinel rather than null marks the empty state, so a provider that returns null
     * still gets cached.
     */
    private volatile Object cachedValue = UNINITIALIZED;

    private ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        // double-check idiom
        Object result = cachedValue;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have filled the cache between
                // the unlocked read and entering the lock.
                result = cachedValue;
                if (result == UNINITIALIZED) {
                    result = delegate.get();

                    /*
                     * Two scenarios where cachedValue != UNINITIALIZED can occur:
                     *
                     * 1. A provider method with @Singleton/@Reusable scope recursively depended on
                     * itself. We catch that scenario and throw a helpful exception.
                     *
                     * 2. Another provider method wins a recursive race and caches the scoped value
                     * before delegate.get() can return here. Although unlikely, it's possible.
                     */
                    cachedValue = checkConsistent(cachedValue, result);

                    // store a copy of the result, but remove our reference to the delegate
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Returns the result when nothing was cached yet, or when a reentrant call cached the same
     * instance; any different value throws.
     */
    private static Object checkConsistent(Object cached, Object result) {
        if (cached != UNINITIALIZED && cached != result) {
            // something weird happened - usually a circular dependency
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + cached
                            + " & "
                            + result
                            + ". This is likely due to a circular "
                            + "dependency.");
        }
        return result;
    }
}
