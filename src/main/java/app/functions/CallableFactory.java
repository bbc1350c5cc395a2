/*
 * Builds CallableContext objects from four providers: one for a5.b_2<j4.b_2>, one for
 * a5.b_2<L4.a_2>, one for a5.a_2<i4.b_2>, and one for an Executor. Each get call asks every
 * provider for a value and passes the four results, in constructor order, to a new
 * CallableContext, so no instance is cached here.
 */
package app.functions;

import J4.b_2;

import java.util.concurrent.Executor;

public final class CallableFactory implements b_2<CallableContext> {
    private final G7.a_2<a5.b_2<j4.b_2>> messageProvider;
    private final G7.a_2<a5.b_2<L4.a_2>> listenerProvider;
    private final G7.a_2<a5.a_2<i4.b_2>> serializerProvider;
    private final G7.a_2<Executor> executorProvider;

    public CallableFactory(G7.a_2<a5.b_2<j4.b_2>> messageProvider, G7.a_2<a5.b_2<L4.a_2>> listenerProvider, G7.a_2<a5.a_2<i4.b_2>> serializerProvider, G7.a_2<Executor> executorProvider) {
        this.messageProvider = messageProvider;
        this.listenerProvider = listenerProvider;
        this.serializerProvider = serializerProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Static construction entry equivalent to calling the constructor.
     */
    public static CallableFactory create(G7.a_2<a5.b_2<j4.b_2>> messageProvider, G7.a_2<a5.b_2<L4.a_2>> listenerProvider, G7.a_2<a5.a_2<i4.b_2>> serializerProvider, G7.a_2<Executor> executorProvider) {
        return new CallableFactory(messageProvider, listenerProvider, serializerProvider, executorProvider);
    }

    /**
     * Builds a context directly from values that are already resolved, without going through the
     * providers.
     */
    public static CallableContext newInstance(a5.b_2<j4.b_2> messageProvider, a5.b_2<L4.a_2> listenerProvider, a5.a_2<i4.b_2> serializerProvider, Executor executor) {
        return new CallableContext(messageProvider, listenerProvider, serializerProvider, executor);
    }

    @Override
    public CallableContext get() {
        // Providers are queried left to right: message, listener, serializer, then executor.
        return newInstance(messageProvider.get(), listenerProvider.get(), serializerProvider.get(), executorProvider.get());
    }
}
