/*
 * Wraps the Play Billing client as a process-wide singleton that tracks whether the user owns the
 * monthly or yearly subscription or the one-time "premium" product. The constructor connects. Once
 * setup succeeds, it fetches prices and queries subscription purchases, and that query always
 * chains into the one-time purchase query. Owned purchases are acknowledged, their order ID and
 * token are stored encrypted, HomeActivity's static premium flags are set and registered listeners
 * are told. launchBillingFlow starts a purchase whose outcome arrives in onPurchasesUpdated, and
 * the dialog helpers lead to the subscription screen.
 */
package com.mibemex.whatsauto;

import app.ui.EncryptionHelper;
import app.ui.LogUtil;
import app.ui.PrefsStore;

import app.dialogs.DialogBuilder;

import app.assistant.PurchaseMessages;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.mibemex.whatsauto.subscription.SubscriptionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.android.billingclient.api.ProductDetailsResponseListener;

public class SubscriptionManager implements com.android.billingclient.api.PurchasesUpdatedListener, com.android.billingclient.api.BillingClientStateListener {

    /**
     * Set by getInstance and cleared by destroy, so after destroy the next getInstance builds a
     * new client and reconnects.
     */
    private static SubscriptionManager instance;

    private BillingClient billingClient; // Billing client instance

    private Context context; // Application context
    private List<PurchaseListener> purchaseListeners; // List of listeners to notify about purchase updates
    /**
     * Counts reconnect attempts after a disconnection. Nothing in this class resets it, so the cap
     * covers the whole life of the instance.
     */
    private int retryCount;
    private final int maxRetries = 3;
    private final String monthlyProductId = "premium_monthly"; // Product ID for monthly subscription
    private final String yearlyProductId = "premium_yearly"; // Product ID for yearly subscription
    /**
     * Written only by markProductSubscribed and read by isProductSubscribed.
     */
    private HashMap<String, Boolean> subscribedProducts; // Map to track subscribed products

    /**
     * Written by both purchase queries and by onPurchasesUpdated, so it holds the time of
     * whichever purchase was handled last.
     */
    public long purchaseTime = 0; // Timestamp of the purchase
    private String orderId = "0000-0000-0000"; // Order ID for the purchase
    private String purchaseToken = ""; // Token for the purchase
    private String monthlyPrice = ""; // Monthly subscription price
    private String yearlyPrice = ""; // Yearly subscription price
    /**
     * Micros are millionths of the currency unit, e.g. 2,990,000 is 2.99. Both stay 0 until the
     * subscription details callback fills them.
     */
    private long monthlyPriceMicros = 0; // Monthly price in micros
    private long yearlyPriceMicros = 0; // Yearly price in micros

    /**
     * Set from the product IDs of the most recently handled subscription purchase.
     */
    private boolean isMonthly = false; // Flag for monthly subscription
    private boolean isYearly = false; // Flag for yearly subscription
    private boolean isAutoRenewing; // Flag for auto-renewing subscription
    private boolean isOneTime = false; // Flag for one-time purchase

    /**
     * The connection starts inside the constructor, so billing callbacks can arrive as soon as it
     * returns.
     */
    public SubscriptionManager(Context context) {
        this.retryCount = 0;
        this.context = context;
        this.purchaseListeners = new ArrayList<>();
        this.subscribedProducts = new HashMap<>(); // Initialize subscribedProducts map
        initBillingClient();
    }

    /**
     * A single one-time product with ID "premium"; the purchase queries below match the same ID.
     */
    private QueryProductDetailsParams buildInAppProductQuery() {
        return QueryProductDetailsParams.newBuilder()
                .setProductList(com.google.common.collect.ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("premium")
                        .setProductType("inapp")
                        .build()))
                .build();
    }

    /**
     * Both subscription IDs go into one query, so a single callback returns details for either or
     * both.
     */
    private QueryProductDetailsParams buildSubscriptionProductQuery() {
        return QueryProductDetailsParams.newBuilder()
                .setProductList(com.google.common.collect.ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                .setProductType("subs")
                                .setProductId(monthlyProductId)
                                .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductType("subs")
                                .setProductId(yearlyProductId)
                                .build()))
                .build();
    }

    /**
     * Marks the user premium and persists the encrypted order ID and token. It does not touch
     * isSubscribed, which the subscription path sets itself.
     */
    private void savePurchaseIds(String orderId, String purchaseToken) {
        HomeActivity.isPremium = true; // Set premium status to true
        storePurchaseIds(orderId, purchaseToken); // Save purchase IDs securely
        PrefsStore.contains2(context, "debug_remove_premium"); // Check if debug premium is active
    }

    /**
     * Both detail queries start at once and fill fields in their own callbacks. Until then, prices
     * are empty strings and micros are 0.
     */
    private void queryProductDetails() {
        // Query one-time product details
        billingClient.queryProductDetailsAsync(buildInAppProductQuery(), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
                // 0 is the library's OK response code; any other code leaves the prices unchanged.
                if (billingResult.getResponseCode() == 0) {
                    List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
                    for (ProductDetails productDetails : productDetailsList) {
                        ProductDetails.OneTimePurchaseOfferDetails details = productDetails.getOneTimePurchaseOfferDetails();
                        if (details != null) {
                            setPurchaseToken(details.getFormattedPrice()); // Set the purchase token
                        }
                    }
                }
            }
        });

        // Query subscription product details
        billingClient.queryProductDetailsAsync(buildSubscriptionProductQuery(), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
                if (billingResult.getResponseCode() == 0) {
                    List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
                    for (ProductDetails productDetails : productDetailsList) {
                        LogUtil.log(context, true, productDetailsResult.getProductDetailsList().toString());
                        String title = productDetails.getTitle();
                        String productId = productDetails.getProductId();
                        for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
                            String offerId = offerDetails.getOfferId();
                            String basePlanId = offerDetails.getBasePlanId();
                            // Every pricing phase of every offer overwrites the stored price, so
                            // the last phase of the last offer wins. For example, phases of 0 and
                            // then 2,990,000 micros leave 2,990,000.
                            for (ProductDetails.PricingPhase pricingPhase : offerDetails.getPricingPhases().getPricingPhaseList()) {
                                String formattedPrice = pricingPhase.getFormattedPrice();
                                long priceAmountMicros = pricingPhase.getPriceAmountMicros();


                                if (productId.equals(monthlyProductId)) {
                                    monthlyPriceMicros = priceAmountMicros;
                                    monthlyPrice = formattedPrice;
                                } else if (productId.equals(yearlyProductId)) {
                                    yearlyPriceMicros = priceAmountMicros;
                                    yearlyPrice = formattedPrice;
                                }
                            }
                        }
                    }


                }
            }
        });
    }

    /**
     * Subscription purchases are queried first; queryOneTimePurchases then runs from this callback
     * whatever the outcome.
     */
    private void querySubscriptionPurchases() {
        // Query subscription purchases
        billingClient.queryPurchasesAsync(com.android.billingclient.api.QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build(), new com.android.billingclient.api.PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {

                // 0 is OK. An error code or an empty list clears premium state before the one-time
                // check runs.
                if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
                    for (Purchase purchase : list) {
                        String orderId = purchase.getOrderId();
                        String purchaseToken = purchase.getPurchaseToken();

                        // 1 is the PURCHASED state, and any other state resets premium. Purchases
                        // are handled in list order, so a later non-purchased entry clears what an
                        // earlier purchased one set.
                        if (purchase.getPurchaseState() == 1) {
                            purchaseTime = purchase.getPurchaseTime();
                            isAutoRenewing = purchase.isAutoRenewing();

                            List<String> skuList = purchase.getProducts();
                            for (String sku : skuList) {
                                // Each product in the purchase overwrites both flags, so with
                                // several products only the last one counts.
                                isMonthly = sku.equals(monthlyProductId);
                                isYearly = sku.equals(yearlyProductId);
                            }

                            // Acknowledgement is requested before premium is saved; its result
                            // only reaches the log.
                            acknowledgePurchase(purchase); // Acknowledge the purchase
                            HomeActivity.isSubscribed = true; // An active subscription, not the one-time purchase
                            savePurchaseIds(orderId, purchaseToken); // Save purchase IDs
                            // Listeners receive true once for every purchased subscription entry.
                            notifyPurchaseListeners(purchase, true); // Notify listeners of the purchase
                        } else {
                            resetPremiumState(); // Reset premium state if purchase is not valid
                        }
                    }
                } else {
                    resetPremiumState(); // Reset premium state if no purchases found
                }
                // Runs after every subscription response, so one-time ownership is checked even
                // with no subscription and can set isPremium again right after a reset.
                queryOneTimePurchases(); // Query one-time purchases
            }
        });
    }

    /**
     * The encrypted values go under "order_id" and "purchase_token", where getSavedOrderId and
     * consumePurchase read them back through decrypt.
     */
    private void storePurchaseIds(String orderId, String purchaseToken) {
        // Store order ID and purchase token securely
        String encOrderId = EncryptionHelper.encrypt(context, orderId);
        PrefsStore.putString(context, "order_id", encOrderId);

        String encPurchaseToken = EncryptionHelper.encrypt(context, purchaseToken);
        PrefsStore.putString(context, "purchase_token", encPurchaseToken);
    }

    private void initBillingClient() {
        // Initialize the billing client
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .build();
        // This instance is both the purchase listener and the state listener, so
        // onBillingSetupFinished and onPurchasesUpdated receive this client's callbacks.
        billingClient.startConnection(this); // Start the connection to Google Play Billing
    }

    /**
     * Only keys that exist are removed. isPremium and isSubscribed are left to the caller.
     */
    private void clearPurchaseIds() {
        // Clear stored purchase IDs
        if (PrefsStore.contains2(context, "order_id"))
            PrefsStore.remove(context, "order_id");

        if (PrefsStore.contains2(context, "purchase_token"))
            PrefsStore.remove(context, "purchase_token");
    }

    /**
     * Synchronized so that concurrent first calls create one instance. Only the first call's
     * context is kept; later contexts are ignored.
     */
    public static synchronized SubscriptionManager getInstance(Context context) {
        // Singleton pattern to ensure only one instance of SubscriptionManager
        if (instance == null) {
            instance = new SubscriptionManager(context);
        }
        return instance;
    }

    public String getMonthlyProductId() {
        return monthlyProductId; // Return the monthly product ID
    }

    public String getYearlyProductId() {
        return yearlyProductId; // Return the yearly product ID
    }

    /**
     * Shows the day, full month name and four-digit year in the default locale, or "-----" while
     * no purchase time is known.
     */
    public String getPurchaseDate() {
        if (purchaseTime == 0) {
            return "-----"; // Return placeholder if no purchase time
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

        return sdf.format(new Date(purchaseTime)); // Return formatted purchase date
    }

    public String getOrderId() {
        return orderId; // Return the order ID
    }

    /**
     * With monthly at 2,000,000 and yearly at 18,000,000 micros, twelve months cost 24,000,000,
     * the difference is 6,000,000 and the result is "25". Before prices load both are 0, so
     * 0.0/0.0 gives NaN and the long cast turns it into "0".
     */
    public String getYearlySavingPercent() {
        // Calculate and return the percentage saved by choosing yearly subscription
        long monthlyToYearly = monthlyPriceMicros * 12;
        double diff = monthlyToYearly - yearlyPriceMicros;
        return "" + (long) (diff / monthlyToYearly * 100);
    }

    public boolean isMonthly() {
        return isMonthly; // Check if the user has a monthly subscription
    }

    public boolean isOneTimePurchased() {
        return isOneTime; // Check if the user has made a one-time purchase
    }

    /**
     * An unknown ID gives null from the map, which is not Boolean.TRUE, so the result is false.
     */
    public boolean isProductSubscribed(String prodId) {
        Boolean isSubscribed = subscribedProducts.get(prodId); // Check if the product is subscribed
        return Boolean.TRUE.equals(isSubscribed);
    }

    public boolean isAutoRenewing() {
        return isAutoRenewing; // Check if the subscription is auto-renewing
    }

    public boolean isYearly() {
        return isYearly; // Check if the user has a yearly subscription
    }

    /**
     * Clears the stored IDs and both static flags. isMonthly, isYearly, isAutoRenewing and
     * isOneTime keep their values.
     */
    public void resetPremiumState() {
        clearPurchaseIds(); // Clear stored purchase IDs
        HomeActivity.isPremium = false; // Set premium status to false
        HomeActivity.isSubscribed = false;
    }

    /**
     * Called from the billing callbacks; listeners run in the order they were added.
     */
    public void notifyPurchaseListeners(Purchase purchase, Boolean result) {
        // Notify all purchase listeners of the purchase update
        for (PurchaseListener listener : purchaseListeners) {
            listener.onPurchaseUpdated(purchase, result);
        }
    }

    /**
     * Errors leave state unchanged here. Unlike the subscription query, finding no one-time
     * purchase does not reset premium.
     */
    public void queryOneTimePurchases() {
        // Query for one-time purchases
        billingClient.queryPurchasesAsync(com.android.billingclient.api.QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build(), new com.android.billingclient.api.PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == 0) {
                    for (Purchase purchase : list) {
                        List<String> skuList = purchase.getProducts();
                        for (String sku : skuList) {
                            // Only "premium" in the PURCHASED state counts. It sets isPremium and
                            // isOneTime but never isSubscribed, and once set, isOneTime stays true
                            // for the life of the instance.
                            if (sku.equals("premium") && purchase.getPurchaseState() == 1) {

                                LogUtil.log(context, false, "One time purchase", purchase.getOrderId(), purchase.getPurchaseToken(), purchase.getPurchaseTime());

                                purchaseTime = purchase.getPurchaseTime();
                                isOneTime = true;
                                savePurchaseIds(purchase.getOrderId(), purchase.getPurchaseToken());
                                notifyPurchaseListeners(purchase, true);
                            }
                        }
                    }
                }
            }
        });
    }

    public void removePurchaseListener(PurchaseListener listener) {
        purchaseListeners.remove(listener); // Remove a purchase listener
    }

    /**
     * Flips whether the "debug_remove_premium" key exists. In both directions it drops premium and
     * clears the stored IDs, and a later purchase query can set premium again.
     */
    public void toggleDebugPremium() {
        // Toggle debug premium status
        if (PrefsStore.contains2(context, "debug_remove_premium")) {

            PrefsStore.remove(context, "debug_remove_premium");
        } else {

            PrefsStore.putBoolean2(context, "debug_remove_premium", true);
        }
        HomeActivity.isPremium = false;
        clearPurchaseIds();
    }

    public void setPurchaseToken(String token) {
        this.purchaseToken = token; // Set the purchase token
    }

    public void markProductSubscribed(String prodId) {
        subscribedProducts.put(prodId, true); // Mark a product as subscribed
    }

    // Interface for purchase listeners
    public interface PurchaseListener {
        void onPurchaseUpdated(Purchase purchase, boolean result);
    }

    /**
     * Fetches product details again on every launch instead of reusing the prices from
     * queryProductDetails. months must be 1 or 12; any other value matches no product, and the
     * call then does nothing and shows no toast.
     */
    public void launchBillingFlow(final Activity activity, final int months) {

        // Query product details to launch the billing flow
        billingClient.queryProductDetailsAsync(buildSubscriptionProductQuery(), new ProductDetailsResponseListener() {

            @Override
            public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {

                if (billingResult.getResponseCode() == 0) {
                    ProductDetails productToPurchase = null;
                    List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
                    for (ProductDetails productDetails : productDetailsList) {
                        String productId = productDetails.getProductId();
                        if (months == 1 && productId.equals(monthlyProductId)) {
                            productToPurchase = productDetails;
                        } else if (months == 12 && productId.equals(yearlyProductId)) {
                            productToPurchase = productDetails;
                        }
                    }
                    if (productToPurchase != null && productToPurchase.getSubscriptionOfferDetails() != null) {
                        try {
                            String offerToken = "";
                            // When a product has several offers, the loop keeps the last offer's
                            // token, so the last listed offer is the one bought.
                            for (ProductDetails.SubscriptionOfferDetails offerDetails : productToPurchase.getSubscriptionOfferDetails()) {
                                offerToken = offerDetails.getOfferToken();
                            }

                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(com.google.common.collect.ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productToPurchase)
                                            .setOfferToken(offerToken)
                                            .build()))
                                    .build();

                            // Launch the billing flow
                            BillingResult result = billingClient.launchBillingFlow(activity, billingFlowParams);
                            // A non-OK launch code is logged and shown as a generic toast. A
                            // successful launch reports its outcome later through
                            // onPurchasesUpdated.
                            if (result.getResponseCode() != 0) {
                                LogUtil.log(context, true, result.getResponseCode(), "FAILED BILLING LAUNCH FLOW");
                                Toast.makeText(context, R.string.some_technical_issue, Toast.LENGTH_LONG)
                                        .show();
                            }
                        } catch (Exception e) {
                            // Any exception while building or launching the flow is logged, and
                            // its text is shown in a long toast.
                            LogUtil.log(context, true, e.toString());
                            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                } else {
                    LogUtil.log(context, true, billingResult.getResponseCode(), productDetailsResult.getProductDetailsList().toString());
                    Toast.makeText(context, R.string.some_technical_issue, Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Handle purchase updates from BillingClient
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {

            // Only the two subscription IDs are handled; any other product in the list, such as
            // "premium", is passed over here.
            for (Purchase purchase : list) {
                List<String> skuList = purchase.getProducts();
                for (String sku : skuList) {
                    if (sku.equals(monthlyProductId) || sku.equals(yearlyProductId)) {
                        isAutoRenewing = purchase.isAutoRenewing();
                        purchaseTime = purchase.getPurchaseTime();
                        isMonthly = sku.equals(monthlyProductId);
                        isYearly = sku.equals(yearlyProductId);

                        acknowledgePurchase(purchase);
                        savePurchaseIds(purchase.getOrderId(), purchase.getPurchaseToken());
                        notifyPurchaseListeners(purchase, true);

                        // If the user already owned the one-time product, buying a subscription
                        // consumes that one-time purchase, which lets it be bought again.
                        if (isOneTimePurchased()) {
                            consumeOneTimePurchases();
                        }
                    }
                }
            }
        } else {
            // Every non-OK result, a user cancel included, and an OK result with no purchases show
            // the generic error toast and log the code.
            Toast.makeText(context, R.string.some_technical_issue, Toast.LENGTH_LONG)
                    .show();
            LogUtil.log(context, true, billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Handle the response when the BillingClient is ready
        if (billingResult.getResponseCode() == 0) {
            // A failed setup starts no queries. The two queries run concurrently, so prices and
            // ownership can arrive in either order.
            queryProductDetails(); // Query product details if setup is successful
            querySubscriptionPurchases(); // Query subscription purchases
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Handle billing service disconnection, retrying if necessary
        if (retryCount > maxRetries)
            return;

        // The check lets retryCount values 0 to 3 through, so at most four reconnects are
        // scheduled, each 5000 ms after its disconnect.
        retryCount++;
        // new Handler() binds to the calling thread's looper, so this callback must run on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                billingClient.startConnection(SubscriptionManager.this); // Retry connecting to Google Play Billing
            }
        }, 5000);
    }

    /**
     * Only PURCHASED, unacknowledged purchases are sent. The response is only logged and is not
     * retried.
     */
    public void acknowledgePurchase(final Purchase purchase) {
        // Acknowledge purchase if not already acknowledged
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {

            com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    LogUtil.log(context, true, PurchaseMessages.purchaseAcknowledgedMessage, billingResult.getResponseCode(), billingResult.getDebugMessage(), purchase.getOrderId());
                }
            });
        }
    }

    /**
     * Listeners are held in a plain list until removePurchaseListener, so adding the same listener
     * twice notifies it twice.
     */
    public void addPurchaseListener(PurchaseListener listener) {
        purchaseListeners.add(listener); // Add a purchase listener
    }

    /**
     * Consumes the purchase whose token storePurchaseIds saved. A null result from decrypt stops
     * here with only a log entry.
     */
    public void consumePurchase() {
        // Retrieve encrypted purchase token from stored preferences
        String encryptedToken = PrefsStore.getStringOrDefault(context, "purchase_token", "");
        String purchaseToken = EncryptionHelper.decrypt(context, encryptedToken);

        // Check if purchase token is null
        if (purchaseToken == null) {
            LogUtil.log(context, true, "Consume failed as purchase token is null. ", encryptedToken);
            return;
        }

        // Create consume parameters
        com.android.billingclient.api.ConsumeParams consumeParams = com.android.billingclient.api.ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();


        // Consume the purchase asynchronously
        billingClient.consumeAsync(consumeParams, new com.android.billingclient.api.ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {

                LogUtil.log(context, false, 0, billingResult.getResponseCode(), billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == 0) {
                    // On success, the stored order ID and token are removed; the static premium
                    // flags are not changed.
                    clearPurchaseIds(); // Clear stored purchase IDs
                    LogUtil.log(context, false, "Successfully consumed", billingResult.getDebugMessage(), s);
                } else {
                    LogUtil.log(context, true, "Consume failed", billingResult.getDebugMessage(), s, " ", purchaseToken);
                }
            }
        });
    }

    /**
     * Consumes every owned "premium" one-time purchase. Each consume is a separate async call
     * whose result is only logged.
     */
    public void consumeOneTimePurchases() {
        // Query for in-app purchases
        com.android.billingclient.api.QueryPurchasesParams queryParams = com.android.billingclient.api.QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build();

        billingClient.queryPurchasesAsync(queryParams, new com.android.billingclient.api.PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                if (billingResult.getResponseCode() == 0) {
                    // Check each purchase for the specific SKU and purchase state
                    for (Purchase purchase : purchases) {
                        List<String> skuList = purchase.getProducts();
                        for (String sku : skuList) {
                            if (sku.equals("premium") && purchase.getPurchaseState() == 1) {
                                // Consume the purchase if it's the specified SKU and purchased state
                                com.android.billingclient.api.ConsumeParams consumeParams = com.android.billingclient.api.ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                                billingClient.consumeAsync(consumeParams, new com.android.billingclient.api.ConsumeResponseListener() {
                                    @Override
                                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                        if (billingResult.getResponseCode() == 0) {
                                            LogUtil.log(context, true, "Onetime purchase consume successfull", purchaseToken);
                                        } else {
                                            LogUtil.log(context, true, "Onetime purchase consume failed", billingResult.getResponseCode());
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * endConnection runs only when the client is ready, but the singleton reference is cleared
     * either way.
     */
    public void destroy() {
        // Clean up and terminate the billing client connection
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        instance = null;
    }

    /**
     * Returns the decrypted stored order ID only when it starts with "GPA". An absent key, a
     * failed decrypt or any other prefix gives null.
     */
    public String getSavedOrderId() {
        boolean isDebugPremium = PrefsStore.contains2(context, "debug_remove_premium");

        // Retrieve an encrypted order ID from stored preferences
        String encryptedOrderId = PrefsStore.getStringOrDefault(context, "order_id", null);
        if (encryptedOrderId != null) {
            String realOrderId = EncryptionHelper.decrypt(context, encryptedOrderId);
            // Check if the decrypted order ID is non-null and starts with the expected prefix
            if (realOrderId != null && realOrderId.startsWith("GPA")) {
                // Return the order ID if it matches the criteria
                return realOrderId;
            }
        }
        // Return null if no valid order ID is found
        return null;
    }

    public String getMonthlyPrice() {

        return monthlyPrice;
    }

    public String getPurchaseToken() {

        return purchaseToken;
    }

    public String getYearlyPrice() {

        return yearlyPrice;
    }

    /**
     * The dialog and its strings use the context argument, not the stored one. The negative button
     * has no listener, so it only dismisses.
     */
    public void showSubscriptionDialog(Context context, Activity activity) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setMessage(context.getString(R.string.limited_content));
        dialogBuilder.setIconRes(R.drawable.ic_dialog_new);
        dialogBuilder.setCentered(true);
        dialogBuilder.setBackgroundColor(R.color.color_background);
        dialogBuilder.setTitleHtml(context.getString(R.string.unlock_premium_features));

        AlertDialog.Builder dialog = dialogBuilder.build();

        dialog.setNegativeButton(context.getString(R.string.not_now), null);
        // The positive button opens SubscriptionActivity from the passed activity.
        dialog.setPositiveButton(context.getString(R.string.explore_premium), (DialogInterface.OnClickListener) (d, w) -> {
            activity.startActivity(new Intent(activity, SubscriptionActivity.class));
        });

        // Show the dialog
        dialog.show();
    }

    public void showPremiumRequiredDialog(Context context, Activity activity) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setBackgroundColor(R.color.color_background);
        dialogBuilder.setIconRes(R.drawable.ic_dialog_new);
        dialogBuilder.setMessage(context.getString(R.string.limited_content));
        dialogBuilder.setTitleHtml(context.getString(R.string.new_version));

        AlertDialog.Builder dialog = dialogBuilder.build();

        // Buttons
        dialog.setPositiveButton(R.string.explore_premium, (d, w) ->
                activity.startActivity(new android.content.Intent(activity, com.mibemex.whatsauto.subscription.SubscriptionActivity.class))
        );
        dialog.setNegativeButton(R.string.cancel, null);
        // The neutral button opens the consent library's privacy options form with an empty
        // completion callback.
        dialog.setNeutralButton(R.string.in_app_update, (DialogInterface.OnClickListener) (d, w) -> {
            com.google.android.ump.UserMessagingPlatform.showPrivacyOptionsForm(activity, result -> {

            });
        });

        // Show the dialog
        dialog.show();
    }
}
