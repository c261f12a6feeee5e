/*
 * Wraps a shared Google Play Billing client for subscriptions: it loads product details, turns
 * offer pricing into display prices and JSON, starts purchase flows, and confirms finished
 * purchases with the server. Product ids come from the server, are queried through
 * BillingClientLifecycle, and are then read back from that object's cache by the price and launch
 * methods. A purchase runs in a set order: launchPurchase stores the order JSON and callback,
 * observePurchaseUpdates routes the billing result to handlePurchaseUpdate, and that saves a local
 * BillingRecord before acknowledgePurchase asks the server to confirm it. Records whose
 * confirmation fails stay in the local database, and restorePurchases retries them. init and
 * registerEventBus must both run before the other methods, because most of them reach lateinit
 * fields without a guard.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.google_billing.bean.GooglePlayBillingInfo
import com.syvolin.cloud.google_billing.bean.GooglePriceInfo
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo
import com.syvolin.cloud.google_billing.bean.OrderInfo
import com.syvolin.cloud.google_billing.bean.PurchaseResponseInfo
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import com.syvolin.cloud.google_billing.db.BillingDbManager
import com.syvolin.cloud.google_billing.sdk.BillingClientLifecycle
import com.syvolin.cloud.google_billing.sdk.SingleLiveEvent
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.billing2.BillingRecord
import app.billing3.BillingRepository
import app.log.delegate
import app.rx.CommonObserver
import app.rx.EventReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * Holds one shared instance through the companion's instance field, so every screen sees the same
 * SKU list, purchase history and pending order.
 */
class BillingManager {
    /**
     * Injected by registerEventBus; it makes the server calls that report failures and acknowledge
     * purchases.
     */
    @Inject
    lateinit var billingService: BillingRepository

    /**
     * Injected by registerEventBus; it builds and sends the named statistic events for
     * supplementary purchases and for acknowledgement start, success and failure.
     */
    @Inject
    lateinit var yiStatistic: EventReporter

    /**
     * Product ids from the server, kept for reuse. querySkus and createSkuListObservable replace
     * it, and updatePurchaseHistory reads it to work out newUser.
     */
    private var skuList: ArrayList<SkuListInfo.PaymentProductIdsBean> = ArrayList()
    /**
     * The latest purchase history. launchPurchaseFlow searches it for the old purchase token when
     * a subscription is upgraded or changed.
     */
    private val purchaseHistory: MutableList<PurchaseHistoryRecord> = ArrayList()
    /**
     * Is true unless some history record contains one of the ids in skuList. updatePurchaseHistory
     * sets it again on every call.
     */
    private var newUser = false
    /**
     * Set only by init. Methods that lack an isInitialized guard throw if they are called before
     * init.
     */
    private lateinit var billingClientLifecycle: BillingClientLifecycle

    //购买历史记录的原始json
    private var purchaseJsonArray = JSONArray()

    /**
     * Called with 1 after the server confirms a purchase that started in this session's purchase
     * flow, and not after restored purchases.
     */
    interface ResultListener {
        fun onResult(result: Int)
    }

    private val tag = "BillingManager"

    //服务器下发的月付商品
    private var monthlySkuList: ArrayList<SkuListInfo.PaymentProductIdsBean> = ArrayList()

    //服务器下发的年付商品
    private var yearlySkuList: ArrayList<SkuListInfo.PaymentProductIdsBean> = ArrayList()

    //调起google支付时的参数
    private var pendingOrderJson = ""

    /**
     * Completed with a status string when the pending purchase ends: server JSON on success, "2"
     * for cancel, "3" for already owned, "0" for a developer error or a failed confirmation.
     */
    private var purchaseCallback: CompletionHandler<String>? = null

    /**
     * Only one listener is kept; setResultListener replaces any earlier one.
     */
    private var resultListener: ResultListener? = null

    /**
     * Must run before any method that touches billingClientLifecycle. The purchases observer is
     * attached with observeForever and is never removed, so it lives as long as the process.
     */
    fun init(application: Application) {
        billingClientLifecycle = BillingClientLifecycle.getInstance(application)
        // Every purchase list the lifecycle publishes goes to acknowledgePurchases, with no tie to
        // any screen's lifecycle.
        billingClientLifecycle.purchases?.observeForever { result ->
            acknowledgePurchases(application, result)
        }
    }

    /**
     * Only reports each unacknowledged purchase as a "googleSupplementary" statistic. Nothing is
     * acknowledged here; confirmation happens through acknowledgePurchase.
     */
    private fun acknowledgePurchases(application: Application, list: List<Purchase>) {
        for (purchase in list) {
            // Purchases that are already acknowledged are skipped, so each report covers only
            // purchases still waiting for confirmation.
            if (!purchase.isAcknowledged) {
                val sb = StringBuilder()
                for (str in purchase.products) {
                    sb.append(str).append(",")
                }
                yiStatistic.create(application)
                    .setName("googleSupplementary")
                    .with("orderId", purchase.orderId ?: "")
                    .with("packageName", purchase.packageName)
                    .with("purchaseToken", purchase.purchaseToken)
                    .with("purchaseState", purchase.purchaseState.toString())
                    .with("sku", sb.toString())
                    .with("purchaseTime", purchase.purchaseTime.toString())
                    .with("originalJson", purchase.originalJson)
                    .setSendYi(true)
                    .send()
            }
        }
    }


    /**
     * Builds the billing flow parameters for one product and launches them on the activity.
     * Nothing happens when skuDetail is null.
     */
    private fun launchPurchaseFlow(info: OrderInfo, activity: Activity, skuDetail: ProductDetails?) {
        //根据最低价选择优惠期
        var lowestOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
        // The lowest offer is chosen by its single cheapest phase. For example, an offer with a
        // free trial phase beats an offer whose only phase is 4.99.
        skuDetail?.let {
            val subscriptionOfferDetailsList = skuDetail.subscriptionOfferDetails
            if (!subscriptionOfferDetailsList.isNullOrEmpty()) {
                // Starts at Long.MAX_VALUE so the first phase always becomes the minimum. A later
                // phase replaces it only when it is strictly lower, so on a tie the earlier offer
                // wins.
                var minPrice = Long.MAX_VALUE
                for (offerDetails in subscriptionOfferDetailsList) {
                    val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
                    for (phase in pricingPhases) {
                        if (phase.priceAmountMicros < minPrice) {
                            minPrice = phase.priceAmountMicros
                            lowestOfferDetails = offerDetails
                        }
                    }
                }
            }
            val billingFlowParamsBuilder: BillingFlowParams.Builder
            // With no subscription offers, the builder gets no product details list at all.
            if (lowestOfferDetails != null) {
                val mutableSubscriptionImmediateReplacementParams = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetail)
                        .setOfferToken(lowestOfferDetails!!.offerToken)
                        .build()
                )
                billingFlowParamsBuilder = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(mutableSubscriptionImmediateReplacementParams)
            } else {
                // This builder has no product parameters, and only the optional subscription
                // update is added to it below.
                billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            }
            // A base product id marks an upgrade or change. The old token comes from the cached
            // purchase history, so queryPurchaseHistory must have filled it first.
            if (!TextUtils.isEmpty(info.baseProductID)) {
                for (record in purchaseHistory) {
                    if (record.products.contains(info.baseProductID)) {
                        val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(record.purchaseToken)
                            .setSubscriptionReplacementMode(
                                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                            )
                            .build()
                        // Each matching record overwrites the previous update params, so the last
                        // matching history record supplies the old token.
                        billingFlowParamsBuilder.setSubscriptionUpdateParams(updateParams)
                    }
                }
            }
            // The purchase result does not come back here. It arrives through purchaseUpdateEvent,
            // which observePurchaseUpdates handles.
            billingClientLifecycle.launchBillingFlow(activity, billingFlowParamsBuilder.build())
        }
    }

    fun isNewUser(): Boolean {
        return newUser
    }

    /**
     * Safe to call before init because of the guard. The lifecycle object then follows the
     * activity's start and stop.
     */
    fun addActivityObserver(activity: AppCompatActivity) {
        // Calling before init quietly skips the registration instead of throwing on the lateinit
        // field.
        if (!this::billingClientLifecycle.isInitialized) return
        activity.lifecycle?.addObserver(billingClientLifecycle)
    }

    /**
     * Unlike the activity version, this has no init check, so it must only be called after init.
     */
    fun addFragmentObserver(fragment: Fragment) {
        fragment.lifecycle?.addObserver(billingClientLifecycle)
    }

    fun removeFragmentObserver(fragment: Fragment) {
        fragment.lifecycle?.removeObserver(billingClientLifecycle)
    }

    /**
     * Emits product details once they are known, using three sources in turn: the lifecycle cache,
     * the remembered skuList, and a fresh server query. It only calls onNext, never completes, and
     * emits nothing if every source stays empty.
     */
    private fun createSkuListObservable(): Observable<List<ProductDetails>> {
        return Observable.create { skuInfo ->
            // 尝试获取缓存的SKU列表
            if (billingClientLifecycle.getSkuListFromCache().isNotEmpty()) {
                // A cache hit returns at once, with no network or billing query.
                skuInfo.onNext(billingClientLifecycle.getSkuListFromCache())
                return@create
            }

            // 检查服务器SKU列表（内存缓存或服务器数据）
            if (skuList.isEmpty()) {
                // The server ids are turned into PaymentProductIdsBean objects and stored in
                // skuList, so later calls go straight to querySkus.
                CloudManager.instance.queryGoogleSkus()
                    .observeOn(Schedulers.io())
                    .subscribe(object : CommonObserver<List<GoogleSkuInfo>>() {
                        override fun onNext(t: List<GoogleSkuInfo>) {
                            val temp = ArrayList<SkuListInfo.PaymentProductIdsBean>()
                            for (item in t) {
                                delegate.errorNoTag("new first google id " + item.googlePlayId)
                                temp.add(
                                    SkuListInfo.PaymentProductIdsBean(
                                        item.googlePlayId,
                                        item.isAutoFlag
                                    )
                                )
                            }
                            // An empty server list stops here, so skuList stays empty and
                            // subscribers get no emission at all.
                            if (temp.isNullOrEmpty()) {
                                return
                            }
                            // Set before querySkus, which also assigns the same list to skuList.
                            skuList = temp
                            // The result of querySkus is ignored. The emission is read from the
                            // cache, which that query is expected to fill.
                            querySkus(skuList).subscribe {
                                // 查询完成后检查全局缓存
                                if (billingClientLifecycle.getSkuListFromCache().isNotEmpty()) {
                                    skuInfo.onNext(billingClientLifecycle.getSkuListFromCache())
                                }
                            }
                        }
                    })
            } else {
                // Uses the remembered server ids, so the server is only asked again while skuList
                // is empty.
                querySkus(skuList).subscribe {
                    // 查询完成后检查全局缓存
                    if (billingClientLifecycle.getSkuListFromCache().isNotEmpty()) {
                        skuInfo.onNext(billingClientLifecycle.getSkuListFromCache())
                    }
                }
            }
        }
    }

    /**
     * Maps each emission of createSkuListObservable to display prices through buildPriceInfoList.
     * An empty or null list becomes an empty price list.
     */
    fun createGooglePriceObservable(): Observable<List<GooglePriceInfo>> {
        return Observable.create { googlePrices ->
            createSkuListObservable()
                .subscribe { skuDetailsList ->
                    if (skuDetailsList.isNullOrEmpty()) {
                        googlePrices.onNext(emptyList())
                    } else {
                        val priceInfos = buildPriceInfoList(skuDetailsList)
                        googlePrices.onNext(priceInfos)
                    }
                }
        }
    }

    /**
     * Emits only the product whose productId equals skuId. If no cached or queried product
     * matches, nothing is emitted, so the purchase flow never starts.
     */
    private fun createSkuDetailsObservable(skuId: String): Observable<ProductDetails> {
        return Observable.create { skuInfo ->
            val observable = createSkuListObservable()
            observable.subscribe { skuDetailsList ->
                if (!skuDetailsList.isNullOrEmpty()) {
                    // Picks the first match; later products with the same id are ignored.
                    skuDetailsList.firstOrNull { it?.productId == skuId }?.let {
                        skuInfo.onNext(it)
                    }
                }
            }
        }
    }

    /**
     * A synchronous lookup that reads only the cache. It returns null when the product has not
     * been loaded yet.
     */
    fun getPriceInfo(googlePlayId: String): GooglePriceInfo? {
        return billingClientLifecycle.getSkuListFromCache()?.firstOrNull {
            it?.productId == googlePlayId
        }?.let {
            buildPriceInfo(it)
        }
    }

    /**
     * Exposes the same event that observePurchaseUpdates listens to, for callers that handle
     * results themselves.
     */
    fun getPurchaseUpdateEvent(): SingleLiveEvent<PurchaseResponseInfo> {
        return billingClientLifecycle.purchaseUpdateEvent
    }

    /**
     * Works out a display price and a struck-through price from the product's subscription phases.
     * If the product is null, has no offers, or its cheapest phase has an empty formatted price, a
     * GooglePriceInfo with its default fields is returned.
     */
    fun buildPriceInfo(skuDetail: ProductDetails?): GooglePriceInfo {
        val priceInfo = GooglePriceInfo()
        // Uses the device locale for number style but switches the currency to the phase's
        // currency below, so parsing follows local separators.
        val numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // Example: offer A with phases [0, 9990000] and offer B with [4990000]. The 0 phase sets
        // both the minimum and the maximum, 9990000 raises the maximum, and 4990000 is neither
        // lower nor higher. The result is price "0" and actualPrice from the 9.99 phase.
        if (skuDetail != null) {
            // 根据最低价选择优惠期
            var lowestOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
            val subscriptionOfferDetailsList = skuDetail.subscriptionOfferDetails
            var lowestPricePhase: ProductDetails.PricingPhase? = null
            var highestPriceListPhase: ProductDetails.PricingPhase? = null
            if (!subscriptionOfferDetailsList.isNullOrEmpty()) {
                var minPrice = Long.MAX_VALUE
                var maxPrice = Long.MIN_VALUE
                for (offerDetails in subscriptionOfferDetailsList) {
                    val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
                    for (phase in pricingPhases) {
                        if (phase.priceAmountMicros < minPrice) {
                            //用于显示最低价的策略，如果打折则是打折后的价格
                            minPrice = phase.priceAmountMicros
                            // 新的最低价时，划线价格从该阶段重新开始比较
                            maxPrice = phase.priceAmountMicros
                            // The highest phase resets here, so a higher phase seen before the
                            // minimum is forgotten. For phases [9.99, 4.99], both price and
                            // actualPrice come from 4.99.
                            lowestPricePhase = phase
                            lowestOfferDetails = offerDetails
                            highestPriceListPhase = phase
                            continue
                        }
                        //用于显示划线价格的策略，如果打折则是原价
                        if (phase.priceAmountMicros > maxPrice) {
                            maxPrice = phase.priceAmountMicros
                            highestPriceListPhase = phase
                        }
                    }
                }
            }

            // All fields stay at their defaults unless a cheapest phase with a non-empty formatted
            // price was found.
            if (lowestOfferDetails != null && lowestPricePhase != null &&
                !TextUtils.isEmpty(lowestPricePhase.formattedPrice)
            ) {
                priceInfo.countryCode = ""
                priceInfo.currencyCode = lowestPricePhase.priceCurrencyCode
                // Currency.getInstance throws for a code it does not know. That exception is not
                // caught in this method.
                val currency = Currency.getInstance(priceInfo.currencyCode)
                numberFormat.currency = currency
                priceInfo.currencySymbol = currency.symbol

                // parse returns a Number, so a whole amount such as 10.00 becomes "10", and a
                // fractional one keeps its decimals.
                try {
                    priceInfo.price = numberFormat.parse(lowestPricePhase.formattedPrice).toString()
                } catch (e: Exception) {
                    // A zero-priced phase whose text does not parse, such as a free trial label,
                    // is reported as "0".
                    if (lowestPricePhase.priceAmountMicros == 0L) {
                        priceInfo.price = "0"
                    } else {
                        // Otherwise it falls back to the formatted text with the currency symbol
                        // removed. buildPriceInfoList later strips any characters that are still
                        // not numeric.
                        priceInfo.price = lowestPricePhase.formattedPrice?.replace(
                            priceInfo.currencySymbol,
                            "",
                        ).toString()
                    }
                }
                // actualPrice is only set when a highest phase exists. That holds whenever a
                // lowest phase was found, because both are first assigned together.
                if (highestPriceListPhase != null) {
                    try {
                        priceInfo.actualPrice =
                            numberFormat.parse(highestPriceListPhase.formattedPrice).toString()
                    } catch (e: Exception) {
                        priceInfo.actualPrice =
                            highestPriceListPhase.formattedPrice?.replace(priceInfo.currencySymbol, "").toString()
                    }
                }
                priceInfo.languageCode = ""
                priceInfo.tripartiteProductIdentifier = skuDetail.productId.toString()
            }
        }
        return priceInfo
    }

    /**
     * Replaces the cached history and its raw JSON array only when a list is given. A null list
     * sets newUser to true and keeps the previous history.
     */
    fun updatePurchaseHistory(purchaseHistoryList: MutableList<PurchaseHistoryRecord>?) {
        if (purchaseHistoryList != null) {
            purchaseHistory.clear()
            purchaseHistory.addAll(purchaseHistoryList)
            purchaseJsonArray = JSONArray()
            // Starts from true, and any record whose products contain a server id clears it. With
            // an empty skuList the user always counts as new.
            newUser = true
            for (record in purchaseHistoryList) {
                purchaseJsonArray.put(JSONObject(record.originalJson))
            }
            // The check compares against skuList as it is at this moment, so the result depends on
            // the server ids having loaded first.
            if (skuList.isNotEmpty()) {
                for (i in skuList) {
                    for (record in purchaseHistoryList) {
                        if (record.products.contains(i.googlePlayId)) {
                            newUser = false
                        }
                    }
                }
            }
        } else {
            // With no history list, the user is treated as new.
            newUser = true
        }
    }

    /**
     * Returns false instead of throwing when init has not run, so callers can check this before
     * anything else.
     */
    fun isGoogleReady(): Boolean {
        if (!this::billingClientLifecycle.isInitialized) {
            delegate.debugNonNull("not init")
            return false
        }
        return billingClientLifecycle.googleReady()
    }

    /**
     * The result does not come back here. It is handled inside the lifecycle object, and
     * updatePurchaseHistory receives the history.
     */
    fun queryPurchaseHistory() {
        billingClientLifecycle.queryPurchaseHistoryAsync()
    }

    /**
     * Remembers the ids as skuList and returns the lifecycle's product query. The non-null
     * assertion throws if that query returns null.
     */
    fun querySkus(skuList: ArrayList<SkuListInfo.PaymentProductIdsBean>): Observable<List<ProductDetails>> {
        // Overwrites the shared list, so later calls to createSkuListObservable and
        // updatePurchaseHistory use these ids.
        this.skuList = skuList
        return billingClientLifecycle.querySkuList(skuList)!!
    }

    fun clearCache() {
        delegate.debugTagged(tag,"clearCache")
        billingClientLifecycle.clearCache()
    }

    /**
     * Starts a purchase from an order JSON string. The callback is completed later by
     * handlePurchaseUpdate or acknowledgePurchase, not by this method.
     */
    fun launchPurchase(
        activity: Activity,
        order: String,
        callback: CompletionHandler<String>
    ) {
        try {
            // When billing is not ready, a message dialog with empty button handlers is shown and
            // no purchase starts. The callback is never completed in that case.
            if (!billingClientLifecycle.googleReady()) {
                val baseActivity = activity as BaseActivity
                baseActivity.helper.showMessageDialog(
                    R.string.L21,
                    R.string.kQ1,
                    object : DialogClickListener {
                        override fun onLeftClick(dialog: SimpleDialogFragment?) {
                        }

                        override fun onRightClick(dialog: SimpleDialogFragment?) {
                        }
                    }
                )
                return
            }
            // The parsed order supplies productID for the lookup and baseProductID for upgrades. A
            // JSON null stops here before any state is stored.
            val orderInfo = Gson().fromJson(order, OrderInfo::class.java) ?: return
            // Only one pending order is tracked. A second launch before the first result arrives
            // overwrites the JSON and callback, so handlePurchaseUpdate matches the result against
            // the newer order.
            pendingOrderJson = order
            this.purchaseCallback = callback

            // The flow starts only after the matching product details are emitted. Any exception
            // thrown inside this subscriber is not caught by the surrounding try.
            createSkuDetailsObservable(orderInfo.productID).subscribe { skuDetail ->
                launchPurchaseFlow(orderInfo, activity, skuDetail)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ties result handling to the activity's lifecycle, so updates stop once it is destroyed.
     * userId is stored on every saved BillingRecord.
     */
    fun observePurchaseUpdates(activity: BaseActivity, userId: String) {
        if (!this::billingClientLifecycle.isInitialized) {
            delegate.debugNonNull("not init")
            return
        }
        // SingleLiveEvent delivers each update once, so each purchase result is handled by one
        // observer.
        billingClientLifecycle.purchaseUpdateEvent?.observe(activity) {
            handlePurchaseUpdate(userId, activity, it)
        }
    }

    /**
     * Turns a billing result into a server confirmation or a failure report. It needs
     * pendingOrderJson from launchPurchase to know the order code and product id.
     */
    private fun handlePurchaseUpdate(
        userId: String,
        activity: BaseActivity?,
        result: PurchaseResponseInfo?,
    ) {
        if (result == null) {
            return
        }
        var reason = ""
        try {
            // If the stored order parses to null, the result is dropped with no callback and no
            // report.
            val orderInfo = Gson().fromJson(pendingOrderJson, OrderInfo::class.java) ?: return
            delegate.debugNonNull("PurchaseUpdateEvent $result")
            var success = true
            // On success, the history is refreshed so newUser and upgrade tokens reflect the new
            // purchase.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Refreshes the history, which updates newUser and purchaseHistory for later
                // launches.
                queryPurchaseHistory()
                for (purchase in result.purchases) {
                    if (!purchase.isAcknowledged) {
                        val products = purchase.products
                        if (!products.isNullOrEmpty()) {
                            // 遍历该purchase的所有产品ID，检查是否有匹配订单productID
                            val matchingProductId =
                                products.first { it == orderInfo.productID }

                            // The record is saved before the server call, so a confirmation that
                            // fails or is interrupted can be retried by restorePurchases. json
                            // holds the order code and orderId holds the package name, which is
                            // the layout restorePurchases reads back.
                            val billingRecord = BillingRecord()
                            billingRecord.userId = userId
                            billingRecord.purchaseToken = purchase.purchaseToken
                            billingRecord.signature = purchase.purchaseToken
                            billingRecord.orderId = purchase.packageName
                            billingRecord.purchaseTime = purchase.purchaseTime
                            billingRecord.json = orderInfo.orderCode
                            // 使用匹配的产品ID保存到db，注意这里传的是order里面的productID，不是purchase里面的
                            billingRecord.sku = orderInfo.productID
                            // Inserted before the request, then deleted by purchase token once the
                            // server accepts it.
                            BillingDbManager.instance.insert(
                                billingRecord
                            )
                            activity?.showLoading()

                            // 确认订阅
                            val cartInfoId = orderInfo.orderCode
                            val sku = orderInfo.productID
                            val packageName = purchase.packageName
                            val purchaseToken = purchase.purchaseToken
                            // isFromPurchase is true, so a successful confirmation also dismisses
                            // the loading view, notifies resultListener and completes the
                            // callback.
                            acknowledgePurchase(
                                activity,
                                cartInfoId,
                                sku,
                                packageName,
                                purchaseToken,
                                true,
                                purchaseCallback,
                            )
                            // At most one purchase per result is confirmed, namely the first
                            // unacknowledged one that has products.
                            break // 找到第一个有效的产品ID后就跳出循环
                        }
                    }
                }
            } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Each known failure completes the callback with its own code, asks CloudManager
                // for the order status, and is reported to the server below.
                success = false
                reason = "USER_CANCELED"
                purchaseCallback?.complete("2")
                CloudManager.instance.queryOrderStatus(orderInfo.orderCode)
            } else if (result.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                success = false
                reason = "ITEM_ALREADY_OWNED"
                purchaseCallback?.complete("3")
                CloudManager.instance.queryOrderStatus(orderInfo.orderCode)
            } else if (result.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                success = false
                reason = "DEVELOPER_ERROR"
                purchaseCallback?.complete("0")
                CloudManager.instance.queryOrderStatus(orderInfo.orderCode)
            } else {
                // Other response codes leave the callback uncompleted. They still query the order
                // status and report "UNKNOWN".
                success = false
                reason = "UNKNOWN"
                CloudManager.instance.queryOrderStatus(orderInfo.orderCode)
            }
            // The reported error code is the billing response code as text, for example "1" for a
            // user cancel.
            if (!success) {
                reportPurchaseFailure(orderInfo.orderCode, "" + result.responseCode, reason)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a failure report to the server and only logs the outcome. Nothing is retried or sent
     * back to the caller.
     */
    fun reportPurchaseFailure(orderCode: String, errorCode: String, errorDescription: String) {
        delegate.debugNonNull("googlePayFail")
        billingService.reportPurchaseFailure(orderCode, errorCode, errorDescription)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    delegate.debugNonNull("googlePayFail $t")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    delegate.debugNonNull("googlePayFail failed ")
                }
            })
    }

    // 向服务器确认google购买，并上报统计
    fun acknowledgePurchase(
        activity: BaseActivity?,
        orderCode: String,
        productID: String,
        packageName: String,
        purchaseToken: String,
        isFromPurchase: Boolean,
        billingMethod: CompletionHandler<String>?,
    ) {
        // The "googleAck" event is sent before the request, so the start, success and failure
        // events can be matched by purchase token.
        delegate.debugNonNull("startGooglePlayAck")
        yiStatistic.create(activity)
            .setName("googleAck")
            .with("orderCode", orderCode)
            .with("productID", productID)
            .with("purchaseToken", purchaseToken)
            .with("isFromPurchase", isFromPurchase.toString())
            .setSendYi(true)
            .send()
        // The request goes through billingService; its result is observed on the main thread so
        // the activity's loading view can be touched.
        val googlePlayBillingInfo =
            billingService.acknowledgePurchase(orderCode, productID, packageName, purchaseToken)
        googlePlayBillingInfo.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    // 确认购买后删除数据库
                    delegate.debugNonNull("google ack success $t")
                    // Restored purchases pass false, so they have no UI to update and no callback
                    // to complete; only the database and the statistics change.
                    if (isFromPurchase) {
                        activity?.dismissLoading()
                        resultListener?.onResult(1)
                        billingMethod?.complete(t.toString())
                    }
                    //确认成功后移除本地数据库
                    BillingDbManager.instance.deleteByToken(purchaseToken)
                    // The success event carries the server's JSON response as msg.
                    yiStatistic.create(activity)
                        .setName("googleAckSuccess")
                        .with("msg", t.toString())
                        .with("orderCode", orderCode)
                        .with("productID", productID)
                        .with("purchaseToken", purchaseToken)
                        .with("isFromPurchase", isFromPurchase.toString())
                        .setSendYi(true)
                        .send()
                }

                // On failure the local record is kept, so restorePurchases will try it again,
                // except for the two error codes below.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    delegate.debugNonNull("google ack failed ")
                    // A failed confirmation during a purchase completes the callback with "0", the
                    // same code used for a developer error.
                    if (isFromPurchase) {
                        activity?.dismissLoading()
                        billingMethod?.complete("0")
                    }
                    yiStatistic.create(activity)
                        .setName("googleAckFail")
                        .with("msg", e.toString())
                        .with("orderCode", orderCode)
                        .with("productID", productID)
                        .with("purchaseToken", purchaseToken)
                        .with("isFromPurchase", isFromPurchase.toString())
                        .setSendYi(true)
                        .send()
                    // Only API errors carrying ERROR_CODE_PRIMARY or ERROR_CODE_SECONDARY remove
                    // the stored record, which stops further retries for it. Network and other
                    // errors keep it.
                    if (e is RetrofitUtil.APIException) {
                        val errorCode = e.code
                        if (errorCode == BillingManager.ERROR_CODE_PRIMARY || errorCode == BillingManager.ERROR_CODE_SECONDARY) {
                            BillingDbManager.instance.deleteByToken(purchaseToken)
                        }
                    }
                }
            })
    }

    /**
     * Decides by the currency of the first cached product only, using the cheapest phase picked by
     * buildPriceInfo. It returns false while the cache is empty.
     */
    fun isIndianRupee(): Boolean {
        if (billingClientLifecycle.getSkuListFromCache().isNullOrEmpty()) {
            return false
        }
        // If that first product has no usable offer, currencyCode keeps its default and the result
        // is false.
        val skuDetail = billingClientLifecycle.getSkuListFromCache()?.get(0)
        val priceInfo = skuDetail?.let { buildPriceInfo(it) }
        return "INR" == priceInfo?.currencyCode
    }

    /**
     * Accepts digits with at most one dot followed by at least one digit. For example, "9.99" and
     * "10" pass, while ".5", "9." and "1,99" fail.
     */
    fun isNumeric(input: String): Boolean {
        // 匹配正数，允许一个小数点
        val regex = "^[0-9]+(\\.[0-9]+)?$".toRegex()
        // matches needs the whole string to fit, and the pattern's anchors say the same.
        return input.matches(regex)
    }

    /**
     * Keeps only digits and dots in their original order. For example, "$9.99" becomes "9.99", and
     * a string with no digits becomes empty.
     */
    private fun extractNumericPrice(input: String): String {
        // If the regex throws, the input is returned as it was.
        return try {
            // 只保留数字和小数点字符
            Regex("[0-9.]").findAll(input).map { it.value }.joinToString("")
        } catch (e: Exception) {
            input
        }
    }

    /**
     * Builds a price for each product through buildPriceInfo, then cleans price and actualPrice so
     * that both consist of digits and dots only. A null list gives an empty result.
     */
    fun buildPriceInfoList(skuDetails: List<ProductDetails>?): List<GooglePriceInfo> {
        val googlePriceInfos: MutableList<GooglePriceInfo> = ArrayList()
        if (skuDetails != null) {
            for (sku in skuDetails) {
                val priceInfo: GooglePriceInfo = buildPriceInfo(sku)
                // Only values that fail isNumeric are rewritten. The log shows the value before
                // and after extraction.
                if (!isNumeric(priceInfo.price)) {
                    delegate.debugTagged(tag, "getPriceInfoWithDetail price is not numeric with decimal " + priceInfo.price)
                    priceInfo.price = extractNumericPrice(priceInfo.price)
                    delegate.debugTagged(tag, "getPriceInfoWithDetail price is not numeric with decimal " + priceInfo.price + " after extract")
                }
                if (!isNumeric(priceInfo.actualPrice)) {
                    delegate.debugTagged(tag, "getPriceInfoWithDetail actualPrice is not numeric with decimal " + priceInfo.actualPrice)
                    priceInfo.actualPrice = extractNumericPrice(priceInfo.actualPrice)
                    delegate.debugTagged(tag, "getPriceInfoWithDetail actualPrice is not numeric with decimal " + priceInfo.actualPrice + " after extract")
                }
                googlePriceInfos.add(priceInfo)
            }
        }
        return googlePriceInfos
    }

    /**
     * Describes the product's cheapest phase and the offer it belongs to, for the purchase page.
     * It returns null for a null product or one with no subscription offers.
     */
    fun buildBillingInfo(skuDetail: ProductDetails?): GooglePlayBillingInfo? {
        // 根据最低价选择优惠期
        var lowestOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
        var lowestPricePhase: ProductDetails.PricingPhase? = null
        val subscriptionOfferDetailsList = skuDetail?.subscriptionOfferDetails

        // Uses the same strictly-lower choice as launchPurchaseFlow, so this info and the launched
        // offer agree on which offer is used.
        if (!subscriptionOfferDetailsList.isNullOrEmpty()) {
            var minPrice = Long.MAX_VALUE
            for (offerDetails in subscriptionOfferDetailsList) {
                val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
                for (phase in pricingPhases) {
                    if (phase.priceAmountMicros < minPrice) {
                        minPrice = phase.priceAmountMicros
                        lowestOfferDetails = offerDetails
                        lowestPricePhase = phase
                    }
                }
            }
        }

        // Both values are assigned together, so either one being null means no phase was seen.
        if (lowestOfferDetails == null || lowestPricePhase == null) {
            return null
        }
        val googlePlayBillingInfo = GooglePlayBillingInfo()
        // Not null here, because finding a phase required a non-empty offer list from skuDetail.
        googlePlayBillingInfo.productId = skuDetail!!.productId
        googlePlayBillingInfo.type = skuDetail.productType
        googlePlayBillingInfo.title = skuDetail.title
        googlePlayBillingInfo.name = skuDetail.name
        googlePlayBillingInfo.description = skuDetail.description
        googlePlayBillingInfo.price = lowestPricePhase.formattedPrice
        googlePlayBillingInfo.price_amount_micros = lowestPricePhase.priceAmountMicros
        googlePlayBillingInfo.price_currency_code = lowestPricePhase.priceCurrencyCode
        googlePlayBillingInfo.subscriptionPeriod = lowestPricePhase.billingPeriod
        googlePlayBillingInfo.recurrenceMode = lowestPricePhase.recurrenceMode
        googlePlayBillingInfo.offerToken = lowestOfferDetails.offerToken

        return googlePlayBillingInfo
    }

    /**
     * Sorts each server product into monthlySkuList when serviceCycle is 1.0 and yearlySkuList
     * when it is 12.0; other cycles are skipped. Each bean's type is copied from the product's
     * isAutoFlag.
     */
    private fun classifySkus(sku: SkuListInfo): SkuListInfo {
        if (sku.productsDtos != null) {
            var productsDto: SkuListInfo.ProductsDtosBean?
            for (i in sku.productsDtos!!.indices) {
                productsDto = sku.productsDtos?.get(i)
                if (productsDto?.paymentProductIds != null) {
                    productsDto.paymentProductIds?.type = productsDto.isAutoFlag
                    // The comparison is exact on a Double, so a cycle like 1.5 goes into neither
                    // list.
                    if (productsDto.serviceCycle == 1.0) {
                        monthlySkuList.add(productsDto.paymentProductIds!!)
                        delegate.debugTagged(
                            tag,
                            "monthly sku " +
                                    productsDto.paymentProductIds!!.googlePlayId
                        )
                    } else if (productsDto.serviceCycle == 12.0) {
                        yearlySkuList.add(productsDto.paymentProductIds!!)
                        delegate.debugTagged(
                            tag,
                            "yearly sku " +
                                    productsDto.paymentProductIds!!.googlePlayId
                        )
                    }
                }
            }
        }
        return sku
    }

    /**
     * The lists are cleared when this method is called, not when it is subscribed. They fill only
     * once the returned Observable is subscribed and its map runs on the io scheduler.
     */
    fun fetchSkuListFromServer(channel: String): Observable<SkuListInfo> {
        // Clearing first stops a repeated fetch from adding the same ids twice.
        yearlySkuList.clear()
        monthlySkuList.clear()
        return billingService
            .querySkuList(channel)
            .observeOn(Schedulers.io())
            .map { sku: SkuListInfo -> classifySkus(sku) }
    }

    /**
     * Starts loading SKUs and returns at once with whatever is in the cache at that moment: a JSON
     * array of cleaned prices, or "[]" while it is still empty.
     */
    fun getSkuPricesJson(): String {
        // 触发创建 SKU 列表的订阅
        createSkuListObservable().observeOn(Schedulers.io()).subscribe()

        // 检查缓存中是否有数据
        val skuDetailsList = billingClientLifecycle.getSkuListFromCache()
        // This cache read does not wait for the subscription above to finish.
        return if (!skuDetailsList.isNullOrEmpty()) {
            val priceInfoList = buildPriceInfoList(skuDetailsList)
            Gson().toJson(priceInfoList)
        } else {
            "[]"
        }
    }

    /**
     * Synchronous and cache-only. It returns an empty string when the product is not cached or has
     * no offer.
     */
    fun getPriceJsonForSku(skuId: String): String {
        return billingClientLifecycle.getSkuListFromCache()?.let { details ->
            val googlePlayBillingInfo = details.firstOrNull { it?.productId == skuId }?.let {
                buildBillingInfo(it)
            }
            if (googlePlayBillingInfo != null) {
                // Serialized twice, so the caller receives a JSON string literal that contains the
                // info's JSON.
                Gson().toJson(Gson().toJson(googlePlayBillingInfo))
            } else {
                ""
            }
        }.orEmpty()
    }

    /**
     * Raw originalJson objects from the last non-null history update, or "[]" before any update.
     */
    fun getPurchaseJson(): String {
        return purchaseJsonArray.toString()
    }

    /**
     * The answer comes from the lifecycle object alone. It needs init to have run.
     */
    fun isFreeTrial(): Boolean {
        return billingClientLifecycle.isFreeTrialForProSecurity()
    }

    /**
     * Removes the lifecycle observer from the activity and then shuts down the billing client
     * itself.
     */
    fun destroyBilling(activity: AppCompatActivity) {
        activity.lifecycle?.removeObserver(billingClientLifecycle)
        // The instance keeps its skuList, history and pending order, though the client underneath
        // is gone.
        billingClientLifecycle.destroyBillingClient()
    }

    /**
     * Fills billingService and yiStatistic from the billing component. Every path that reports or
     * acknowledges needs this call first.
     */
    fun registerEventBus() {
        BillingHolder.billingComponent.inject(this)
    }

    /**
     * Retries the server confirmation of every purchase stored locally for this user, then asks
     * the lifecycle to query current purchases.
     */
    fun restorePurchases(userId: String) {
        //使用本地保存的购买记录确认订阅
        val mBillingRecord = mutableListOf<BillingRecord?>()

        BillingDbManager.instance.queryByUserId(userId)?.let {
            mBillingRecord.addAll(it)
        }
        // A null result from the database leaves the list empty, so nothing is retried.
        mBillingRecord.let {
            for (record in it) {
                if (record != null) {
                    // Reads fields back in the slots handlePurchaseUpdate wrote: json is the order
                    // code and orderId is the package name. With no activity or callback, only the
                    // database and statistics are updated.
                    acknowledgePurchase(
                        null,
                        record.json,
                        record.sku,
                        record.orderId,
                        record.purchaseToken,
                        false,
                        null
                    )
                }
            }
        }
        // Runs after the retries are started, without waiting for them.
        billingClientLifecycle.queryPurchases()
    }

    /**
     * Emits the double-encoded billing info for one product, or an empty string when the product
     * has no offers. Nothing is emitted if the product is never found.
     */
    fun getGooglePriceJson(skuId: String): Observable<String> {
        return Observable.create { googlePrices ->
            createSkuDetailsObservable(skuId).subscribe { skuDetail ->
                val priceInfo = skuDetail?.let { buildBillingInfo(it) }
                if (priceInfo != null) {
                    // Encoded twice to match getPriceJsonForSku.
                    googlePrices.onNext(Gson().toJson(Gson().toJson(priceInfo)))
                } else {
                    googlePrices.onNext("")
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is notified.
     */
    fun setResultListener(listener: ResultListener) {
        resultListener = listener
    }

    /**
     * Also reports true before init, so callers can check this before the billing client exists.
     */
    fun isSkuListEmpty(): Boolean {
        if (!this::billingClientLifecycle.isInitialized) {
            // 如果billingClientLifecycle未初始化，认为是空的
            return true
        }
        // A null cache counts as empty.
        return billingClientLifecycle.getSkuListFromCache()?.isEmpty() ?: true
    }

    companion object {
        /**
         * Server error codes that make acknowledgePurchase drop the stored record after a failed
         * confirmation.
         */
        const val ERROR_CODE_PRIMARY = 60311
        const val ERROR_CODE_SECONDARY = 60312
        /**
         * Matches the value acknowledgePurchase passes to resultListener on success.
         */
        const val RESULT_SUCCESS = 1

        /**
         * Exposed as a static field to Java callers. Every access returns the one manager held by
         * Holder.
         */
        @JvmField
        val instance: BillingManager = Holder.manager
    }

    /**
     * Creates the manager once, when Holder is first used.
     */
    private object Holder {
        val manager = BillingManager()
    }
}
