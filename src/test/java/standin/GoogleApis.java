package standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Test routing for the product's fixed https://...googleapis.com URLs: an https request to a host that
 * {@link #route} named goes as plain http to that local port; any other https URL goes to the JVM's own
 * handler. The factory is installed once per test JVM; the routes are system properties, so every
 * Robolectric sandbox sees the same ones.
 */
public final class GoogleApis {
    private GoogleApis() {
    }

    public static synchronized void route(String host, int port) throws IOException {
        // A second setURLStreamHandlerFactory call throws an Error, so the flag is a system
        // property that every sandbox's copy of this class sees.
        if (System.getProperty("route.installed") == null) {
            // Made before the factory is installed, so it keeps the JVM's own https handler, which
            // new URL(jvmHttps, ...) reuses for hosts with no route.
            URL jvmHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    String to = System.getProperty("route." + url.getHost());
                    return to == null ? new URL(jvmHttps, url.toString()).openConnection()
                            : new URL("http://" + to + url.getFile()).openConnection();
                }
            });
            System.setProperty("route.installed", "true");
        }
        System.setProperty("route." + host, "127.0.0.1:" + port);
    }
}
