/*
 * Mutable, fluent holder for an ad request, an ad unit id and a tag. Each setter stores its value
 * and returns the same builder for chaining, while package-private static getters read those
 * fields from a given instance. Any field never set reads as null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbze;

public final class RequestBuilder {

    private zzbze adRequest;
    private String adUnitId;
    private String tag = null;

    static zzbze getRequest(RequestBuilder service) {
        return service.adRequest;
    }

    static String getAdUnit(RequestBuilder service) {
        return service.adUnitId;
    }

    static String getTag(RequestBuilder service) {
        return service.tag;
    }

    public final RequestBuilder setAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public final RequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public final RequestBuilder setRequest(zzbze request) {
        this.adRequest = request;
        return this;
    }
}
