/*
 * Wraps Google Play Billing for one in-app product, `purchaseId`, and reports results through the
 * optional listener. Building the object starts the connection. A successful setup runs
 * `loadProducts`, which caches the matching `ProductDetails` and then calls `checkPurchase`, which
 * reports ownership or acknowledges purchases not yet acknowledged. `purchase` launches the
 * billing flow only for the cached product, and its results come back through
 * `purchasesUpdatedListener` into `handlePurchase`. A failed setup or a disconnect schedules a
 * reconnect on the main looper, with a delay that doubles up to 15 minutes and keeps growing
 * across attempts.
 */
package com.norlerio.wordoftheday.view.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import timber.log.Timber

class InAppPurchasesManager(
    context: Context,
    private val purchaseId: String,
    private val listener: InAppPurchasesManagerListener?
) {

    companion object {
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L // 15 minutes
    }

    interface InAppPurchasesManagerListener {
        fun onPurchaseSuccess()
        fun onPurchaseError()
        fun onSkuDataLoaded(isPurchased: Boolean)
        fun onSkuNotFound()
        fun onBillingUnavailable()
    }

    /**
     * Bound to the main looper, so scheduled reconnect attempts run on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    private var productDetails: ProductDetails? = null

    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            Timber.d("[in-app] PurchasesUpdatedListener billingResult $billingResult")
            // A non-OK code, such as a user cancel, or a null list reports `onPurchaseError`,
            // which callers must treat as covering cancellations too.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    // A purchase that is already acknowledged gives no callback here, because
                    // `handlePurchase` skips it silently.
                    handlePurchase(purchase)
                }
            } else {
                listener?.onPurchaseError()
            }
        }

    private val billingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Timber.d("[in-app] onBillingSetupFinished billingResult $billingResult")
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // Product details are queried only after an OK setup, so `productDetails`
                    // stays null until then.
                    loadProducts()
                }
                else -> {
                    listener?.onBillingUnavailable()
                    // The listener is told the service is unavailable before each retry is
                    // scheduled, so it may get this call many times.
                    retryBillingServiceConnectionWithExponentialBackoff()
                }
            }
        }

        override fun onBillingServiceDisconnected() {
            Timber.d("[in-app] onBillingServiceDisconnected")
            listener?.onBillingUnavailable()
            retryBillingServiceConnectionWithExponentialBackoff()
        }
    }

    /**
     * Must stay below the two listener properties it uses, since Kotlin runs property initializers
     * in declaration order.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

    init {
        // Starts the connection from the constructor, so setup callbacks can arrive right after
        // construction.
        billingClient.startConnection(billingClientStateListener)
    }

    private fun loadProducts() {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(purchaseId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            ).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An empty result or no matching id leaves `productDetails` null, and the branch
                // below then reports `onSkuNotFound`.
                productDetails = productDetailsList.firstOrNull { it.productId == purchaseId }

                productDetails?.also {
                    checkPurchase()
                } ?: run {
                    listener?.onSkuNotFound()
                }
            } else {
                listener?.onSkuNotFound()
            }
        }
    }

    fun checkPurchase() {
        // When the client is not ready, nothing is queried and no listener method is called.
        if(billingClient.isReady) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
                    // The query returns every INAPP purchase, not only `purchaseId`, and each one
                    // produces its own callback, so the listener can be called several times.
                    purchases.forEach { purchase ->
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            // An acknowledged, purchased item reports `onSkuDataLoaded(true)`; an
                            // unacknowledged one is acknowledged instead and reports
                            // `onPurchaseSuccess`; any other state, such as pending, reports
                            // false.
                            if (purchase.isAcknowledged) {
                                listener?.onSkuDataLoaded(true)
                            } else {
                                handlePurchase(purchase)
                            }
                        } else {
                            listener?.onSkuDataLoaded(false)
                        }
                    }
                }
            }
        }
    }

    fun purchase(activity: Activity, productId: String) {
        // Before `loadProducts` has finished, or for a different `productId`, there are no
        // details, so only an error is logged and the listener is not called.
        val skuDetails = if (productDetails?.productId == productId) productDetails else null
        if (skuDetails != null) {
            val productDetailsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .build()
            )
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsList)
                .build()

            billingClient.launchBillingFlow(activity, flowParams)
        } else {
            Timber.e("[in-app] purchase SkuDetails not found for: $productId")
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Timber.d("[in-app] handlePurchase purchase.isAcknowledged = ${purchase.isAcknowledged}")
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(
                acknowledgePurchaseParams
            ) { billingResult ->
                Timber.d("[in-app] handlePurchase billingResult = $billingResult")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Timber.d("[in-app] handlePurchase OK")
                    listener?.onPurchaseSuccess()
                } else {
                    Timber.d("[in-app] handlePurchase ERROR")
                    listener?.onPurchaseError()
                }
            }
        }
    }

    /**
     * The current delay is used first and then doubled. For example, the waits go 1000, 2000, 4000
     * ms and so on, until they are capped at 900000 ms.
     */
    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(
            {
                billingClient.startConnection(billingClientStateListener)
            },
            reconnectMilliseconds
        )
        reconnectMilliseconds =
            (reconnectMilliseconds * 2).coerceAtMost(RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }
}
