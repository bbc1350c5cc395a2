/*
 * Produces RequestFactory instances from eight a_2 holders, one per factory dependency. The
 * constructor and the static create only store the holders, and nothing is read from them until
 * get runs. get calls get on each holder in the order client, store, parser, clock, prefs, logger,
 * monitor, sink, and hands the results to newInstance, which builds the factory.
 */
package app.sync;

import G7.a_2;

import app.core.store.Store;

import app.core.model.Logger;

public final class RequestFactoryProvider implements N4.b_2<RequestFactory> {
    private final a_2<HttpClient> client;
    private final a_2<Store> store;
    private final a_2<PreferenceHelper> parser;
    private final a_2<Clock> clock;
    private final a_2<Preferences> prefs;
    private final a_2<Logger> logger;
    private final a_2<Monitor> monitor;
    private final a_2<EventSink> sink;


    public RequestFactoryProvider(
            a_2<HttpClient> client,
            a_2<Store> store,
            a_2<PreferenceHelper> parser,
            a_2<Clock> clock,
            a_2<Preferences> prefs,
            a_2<Logger> logger,
            a_2<Monitor> monitor,
            a_2<EventSink> sink) {
        this.client = client;
        this.store = store;
        this.parser = parser;
        this.clock = clock;
        this.prefs = prefs;
        this.logger = logger;
        this.monitor = monitor;
        this.sink = sink;
    }

    public static RequestFactoryProvider create(
            a_2<HttpClient> client,
            a_2<Store> store,
            a_2<PreferenceHelper> parser,
            a_2<Clock> clock,
            a_2<Preferences> prefs,
            a_2<Logger> logger,
            a_2<Monitor> monitor,
            a_2<EventSink> sink) {
        return new RequestFactoryProvider(
                client,
                store,
                parser,
                clock,
                prefs,
                logger,
                monitor,
                sink);
    }

    /**
     * Builds a RequestFactory straight from ready dependencies, in the same parameter order as the
     * RequestFactory constructor, so it can be used without any a_2 holders.
     */
    public static RequestFactory newInstance(
            HttpClient client,
            Store store,
            PreferenceHelper parser,
            Clock clock,
            Preferences prefs,
            Logger logger,
            Monitor monitor,
            EventSink sink) {
        return new RequestFactory(
                client,
                store,
                parser,
                clock,
                prefs,
                logger,
                monitor,
                sink);
    }

    /**
     * Creates a new RequestFactory on every call and reads each holder again, so the factory keeps
     * whatever the holders return at that moment.
     */
    @Override
    public RequestFactory get() {
        return newInstance(
                client.get(),
                store.get(),
                parser.get(),
                clock.get(),
                prefs.get(),
                logger.get(),
                monitor.get(),
                sink.get());
    }
}
