/*
 * Builds Request objects that share one set of long-lived collaborators. The eight dependencies
 * are fixed at construction, and each create call pairs them with the caller's settings and tag to
 * make a new RequestImpl, so the factory keeps nothing per request.
 */
package app.sync;

import app.core.Request;

import app.core.store.Store;

import app.core.model.Logger;
import app.core.model.SettingsStore;

public class RequestFactory {

    private final HttpClient client;
    private final Store store;
    private final PreferenceHelper parser;
    private final Clock clock;
    private final Preferences prefs;
    private final Logger logger;
    private final Monitor monitor;
    private final EventSink sink;

    public RequestFactory(
            HttpClient client,
            Store store,
            PreferenceHelper parser,
            Clock clock,
            Preferences prefs,
            Logger logger,
            Monitor monitor,
            EventSink sink) {
        this.client = client;
        this.store = store;
        this.parser = parser;
        this.clock = clock;
        this.prefs = prefs;
        this.logger = logger;
        this.monitor = monitor;
        this.sink = sink;
    }

    /**
     * Returns a new instance on every call; two calls with the same tag still yield separate
     * requests.
     */
    public Request create(SettingsStore settings, String tag) {
        return new RequestImpl(
                client,
                store,
                parser,
                clock,
                prefs,
                logger,
                monitor,
                sink,
                settings,
                tag
        );
    }
}
