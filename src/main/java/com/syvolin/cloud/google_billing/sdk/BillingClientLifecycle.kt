/*
 * Wraps a Play Billing BillingClient in a process-wide singleton that connects it, fetches product
 * details and relays purchase results. The client is built in create() on ON_CREATE, or in
 * queryPurchaseHistoryAsync if create() has not run, and several calls start the connection again
 * when it is not ready. Connection results come back through onBillingSetupFinished, which calls
 * querySkuList for the remembered skuList. The public querySkuList splits products into
 * subscription and in-app requests, caches each returned ProductDetails in skuMap and emits the
 * whole cache once both requests have answered. Purchase flow results arrive in onPurchasesUpdated
 * and go to purchaseUpdateEvent, while purchase queries land in onQueryPurchasesResponse and
 * update purchases.
 */
package com.syvolin.cloud.google_billing.sdk

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.billing.BillingManager
import logging.AppLogger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.syvolin.cloud.google_billing.bean.PurchaseResponseInfo
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException

/**
 * This class encapsulates most of the methods for interacting with the
 * BillingClient.
 *
 * The BillingClient is stored as a private property here, as are the
 * structures that hold information about products. Purchase results are
 * exposed publicly through LiveData.
 *
 * This class is a [LifecycleObserver]: the [BillingClient] is created and
 * connected when the observed lifecycle reaches ON_CREATE.
 */
class BillingClientLifecycle private constructor(private val app: Application,
) : LifecycleObserver,PurchasesUpdatedListener,BillingClientStateListener,PurchasesResponseListener,PurchaseHistoryResponseListener {

    /**
     * The purchase event is observable.
     */
    val purchaseUpdateEvent = SingleLiveEvent<PurchaseResponseInfo>()

    /**
     * Purchases are observable. This list is updated when purchases are queried.
     */
    val purchases = MutableLiveData<List<Purchase>>()


    /**
     * Assigned by create() or queryPurchaseHistoryAsync; one of them must have run before
     * launchBillingFlow or acknowledgePurchase, which read it with no isInitialized check and no
     * try, so they throw UninitializedPropertyAccessException otherwise.
     */
    private lateinit var billingClient: BillingClient

    /**
     * ProductDetails for all known products, keyed by product id.
     */
    private val skuMap = ConcurrentHashMap<String, ProductDetails>()
    /**
     * Last product list passed to the public querySkuList, kept so onBillingSetupFinished can
     * query it again after a connection. It holds the caller's list object itself, not a copy, so
     * clearCache also empties the caller's list.
     */
    private var skuList = arrayListOf<SkuListInfo.PaymentProductIdsBean>()

    /**
     * Nothing in this class writes it; isFreeTrialForProSecurity reads it and treats an unset
     * (null) value as false.
     */
    val isFreeTrialAvailProSecurity = MutableLiveData<Boolean>()

    /**
     * Launches the billing flow.
     *
     * @return Int, the response code of the BillingClient.launchBillingFlow
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        // The returned code only tells whether the flow could be shown; the purchase outcome
        // itself arrives later in onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    /**
     * Returns the readiness seen at call time. When not ready it also starts a connection, whose
     * outcome arrives in onBillingSetupFinished, so false can be followed by true on a later call.
     * An unbuilt client gives false without connecting, and any thrown error also gives false.
     */
    fun googleReady(): Boolean {
        if (!this::billingClient.isInitialized) {
            return false
        }
        try {
            val ready = billingClient.isReady
            if (!ready) {
                billingClient.startConnection(this)
            }
            AppLogger.debugTagged(TAG, "billingClient ready = $ready")
            return ready
        }catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Ends the connection only when the client is ready; the try also absorbs the exception raised
     * when the client was never built.
     */
    fun destroyBillingClient() {
        try {
            if (billingClient.isReady) {
                Log.d(TAG, "BillingClient can only be used once -- closing connection")
                billingClient.endConnection()
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the size of the purchase history and hands it to [BillingManager].
     */
    @Throws(JSONException::class)
    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryList: MutableList<PurchaseHistoryRecord>?
    ) {
        // A null history list gives a null size, logged as "null"; the list, null or not, is
        // passed on as it is.
        val size = purchaseHistoryList?.size
        Log.d(TAG, "purchaseHistoryList: $size purchase(s)")
        BillingManager.instance.updatePurchaseHistory(purchaseHistoryList)
    }

    /**
     * Only subscriptions are queried; the answer goes to onQueryPurchasesResponse and from there
     * to the purchases LiveData. When the client is not ready, the connection is started and the
     * query is still sent at once rather than after onBillingSetupFinished.
     */
    fun queryPurchases() {
        try {
            if (!billingClient.isReady) {
                Log.e(TAG, "queryPurchases: BillingClient is not ready")
                billingClient.startConnection(this)
            }
            Log.d(TAG, "queryPurchases: SUBS")
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(params, this)
        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun isFreeTrialForProSecurity(): Boolean {
        return isFreeTrialAvailProSecurity.value==true //Returns true only when value is true
    }

    /**
     * Builds the client itself, with the same listener and pending-purchase settings as create(),
     * when create() has not run yet. It queries current SUBS purchases through
     * queryPurchasesAsync, so its answer reaches onQueryPurchasesResponse, not
     * onPurchaseHistoryResponse.
     */
    fun queryPurchaseHistoryAsync() {
        try {
            if (!this::billingClient.isInitialized) {
                billingClient = BillingClient.newBuilder(app.applicationContext)
                    .setListener(this)
                    .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                            .enableOneTimeProducts().build()
                    ).build()
            }
            if (!billingClient.isReady) {
                Log.e(TAG, "queryPurchases: BillingClient is not ready")
                billingClient.startConnection(this)
            }

            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            billingClient.queryPurchasesAsync(params, this)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queries the product details of the given products, subscriptions and
     * in-app items separately.
     *
     * @param skuList products to query.
     * @return the cached product details once both queries have emitted.
     */
    fun querySkuList(skuList: ArrayList<SkuListInfo.PaymentProductIdsBean>): Observable<List<ProductDetails>> {
        // Because the caller's list is stored as is, later edits to it, or clearCache, change what
        // onBillingSetupFinished will query.
        this.skuList = skuList
        val inapp = ArrayList<QueryProductDetailsParams.Product>()
        val subs = ArrayList<QueryProductDetailsParams.Product>()
        // Items with a null googlePlayId are skipped. Only type TYPE_INAPP goes to the in-app
        // request; any other type, null included, is sent as a subscription. Example: a with type
        // 0, b with type 1 and c with type null give inapp [a] and subs [b, c].
        for (item in skuList) {
            if (item.googlePlayId != null) {
                if (item.type != null && item.type == TYPE_INAPP) {
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(item.googlePlayId?:"")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    inapp += product
                } else {
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(item.googlePlayId?:"")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    subs += product
                }
            }
        }
        // zipWith waits for one emission from each side, then ignores both lists and returns the
        // whole skuMap, so products cached by earlier calls are included too. An error on either
        // side fails the result.
        return querySkuList(subs).zipWith(
            querySkuList(inapp),
            BiFunction<List<ProductDetails>, List<ProductDetails>, List<ProductDetails>> { _, _ -> getSkuListFromCache() }
        )
    }

    private fun querySkuList(skusList: List<QueryProductDetailsParams.Product>): Observable<List<ProductDetails>> {
        // An empty request emits an empty list at once, so the zip in the public querySkuList
        // still fires when only one product type is present.
        if (skusList.isEmpty()) {
            return Observable.just(emptyList())
        }

        // The request is sent at subscribe time, once per subscriber, not when this method
        // returns.
        return Observable.create {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skusList)
            Log.i(TAG, "queryProductDetailsAsync")
            billingClient.queryProductDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                // On OK each ProductDetails is cached by productId, overwriting any earlier entry
                // with the same id, and only this request's list is emitted. Each listed failure
                // code becomes a RuntimeException whose message joins code and debug message with
                // no separator, e.g. code 2 with message "busy" gives "2busy". A code not listed
                // here, such as NETWORK_ERROR, emits nothing, so the Observable stays without a
                // value.
                when (responseCode) {
                    BillingResponseCode.ERROR -> {
                        Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.OK -> {
                        Log.i(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        val listSize = skusList.size
                        skuDetailsList.forEach { sku ->
                            skuMap[sku.productId] = sku
                        }
                        it.onNext(skuDetailsList)

                        Log.i(TAG, "skuMap: ${skuMap.size}")
                    }
                    BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        Log.wtf(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.ITEM_NOT_OWNED -> {
                        Log.wtf(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.BILLING_UNAVAILABLE -> {
                        Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.SERVICE_UNAVAILABLE -> {
                        Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.ITEM_UNAVAILABLE -> {
                        Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                        Log.wtf(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.SERVICE_DISCONNECTED -> {
                        Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.USER_CANCELED -> {
                        Log.wtf(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                    BillingResponseCode.DEVELOPER_ERROR -> {
                        Log.e(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
                        it.onError(java.lang.RuntimeException("$responseCode$debugMessage"))
                    }
                }
            }
        }
    }

    /**
     * Returns a new list of every cached ProductDetails, not only those from the last query, in
     * the map's iteration order.
     */
    fun getSkuListFromCache(): List<ProductDetails> {
        return skuMap.values.toList()
    }

    private fun processPurchases(purchasesList: List<Purchase>?) {
        Log.d(TAG, "processPurchases: " + purchasesList?.size + " purchase(s)")
        // postValue lets this run on the billing callback thread; a null list is posted as null.
        purchases.postValue(purchasesList)
    }

    fun acknowledgePurchase(purchaseToken: String) {
        Log.d(TAG, "acknowledgePurchase")
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The result is only logged; the caller gets no success or failure signal back.
        billingClient.acknowledgePurchase(params) { billingResult ->
            billingResult.let { br ->
                Log.d(TAG,"acknowledgePurchase: ${br.responseCode} ${br.debugMessage}")
            }
        }
    }

    /**
     * After this, a successful setup skips the product query until querySkuList is called again
     * with a non-empty list.
     */
    fun clearCache() {
        AppLogger.debugTagged(TAG, "clearCache")
        skuMap.clear()
        skuList.clear()
    }

    /**
     * Builds a new client on every ON_CREATE, replacing any client assigned earlier, then starts
     * its connection.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Log.d(TAG, "ON_CREATE")
        // Create a new BillingClient in onCreate().
        billingClient = BillingClient.newBuilder(app.applicationContext)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        try {
            if (!billingClient.isReady) {
                Log.d(TAG,"BillingClient: Start connection...")
                billingClient.startConnection(this)
            }
        }catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Log.d(TAG, "ON_DESTROY")
    }

    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "connectionState = ${billingClient.connectionState}")
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
        // Only OK is acted on, and only when a product list is remembered; other codes are just
        // logged.
        when (responseCode) {
            BillingResponseCode.OK -> {
                if (skuList.isNotEmpty())
                    querySkuList(skuList)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
        // Cancel, already-owned and developer-error results post an empty list with their code. OK
        // posts the purchases, or an empty list when they are null. Any other code posts nothing,
        // so observers get no event for it.
        when (responseCode) {
            BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                purchaseUpdateEvent.postValue(PurchaseResponseInfo(responseCode, listOf()))
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
                purchaseUpdateEvent.postValue(PurchaseResponseInfo(responseCode, listOf()))
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                purchaseUpdateEvent.postValue(PurchaseResponseInfo(responseCode, listOf()))
                Log.e(
                    TAG,
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
            BillingResponseCode.OK -> {
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list")
                    purchaseUpdateEvent.postValue(PurchaseResponseInfo(responseCode, listOf()))
                } else {
                    purchaseUpdateEvent.postValue(PurchaseResponseInfo(responseCode, purchases))
                }
            }
            else -> {
                return
            }
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        // The result code is not checked; the list goes straight to processPurchases.
        processPurchases(purchasesList)
    }

    /**
     * Check whether the purchase list is unchanged. Always reports it as changed.
     */
    private fun isUnchangedPurchaseList(purchasesList: List<Purchase>): Boolean {
        return false
    }

    /**
     * Log the number of purchases that are acknowledged and not acknowledged.
     */
    private fun logAcknowledgementStatus(purchasesList: List<Purchase>) {
        // Each purchase adds to exactly one counter, so the two sum to the list size; an empty
        // list logs zeros.
        var ack_yes = 0
        var ack_no = 0
        for (purchase in purchasesList) {
            if (purchase.isAcknowledged) {
                ack_yes++
            } else {
                ack_no++
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=$ack_yes unacknowledged=$ack_no")
    }

    companion object {
        private const val TAG = "BillingLifecycle"
        /**
         * Compared with each item's type in the public querySkuList to pick the in-app request.
         */
        private const val TYPE_INAPP = 0
        private const val TYPE_SUBS = 1

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app).also { INSTANCE = it }
            }
    }
}
