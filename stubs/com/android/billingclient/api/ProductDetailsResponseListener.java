// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener (Google Play Billing Library 8.x).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
