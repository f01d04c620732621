/*
 * Shows a premium screen where the user picks a monthly, yearly or lifetime plan and buys it
 * through the Play Billing library. onCreate builds the BillingClient with a purchase listener and
 * connects it; once setup succeeds, startQueryTask fetches product details for the two
 * subscriptions and the one-time product into arrayListProductDetails and caches their formatted
 * prices through Utility for setPrice to show. Tapping a plan row changes selectedSku and the row
 * visuals, and the continue button launches the billing flow for the matching ProductDetails. Each
 * completed purchase reaches handlePurchase, which acknowledges it, records the entitlement
 * through Utility and closes the screen.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityPremiumBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class PremiumActivity : AppCompatActivity() {
    /**
     * Filled only by the two query callbacks and read by the continue button to find the product
     * for selectedSku; while it is empty, continue just shows the error toast.
     */
    val arrayListProductDetails = ArrayList<ProductDetails>()
    private val arrayListItem = ArrayList<HashMap<String, String>>()
    lateinit var billingClient: BillingClient
    /**
     * Counts disconnections over the activity's whole life and is never reset, so at most five
     * reconnection attempts happen in total.
     */
    var connectionRequestCounter = 0
    /**
     * Product id that the continue button buys; it starts as the lifetime product and changes only
     * when a plan row is tapped.
     */
    var selectedSku = "lifetimemembership"
    private lateinit var binding: ActivityPremiumBinding
    private lateinit var mActivity:Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(this@PremiumActivity, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this@PremiumActivity)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBack()
        // Pending purchases are enabled for one-time products, and the listener receives the
        // result of every billing flow launched from this client.
        billingClient = BillingClient.newBuilder(this@PremiumActivity)
            .setListener(purchasesUpdatedListener())
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            ).build()
        // The connection is asynchronous, so product details arrive later; setPrice below first
        // shows whatever prices Utility has cached from an earlier run.
        startBillingConnection()

        binding.apply {
            // Each view gets its own listener object, but they all share one handler that branches
            // on which view was clicked.
            ivBack.setOnClickListener(onClickListener())
            rlMonth.setOnClickListener(onClickListener())
            rlYear.setOnClickListener(onClickListener())
            rlLifetime.setOnClickListener(onClickListener())
            rlContinue.setOnClickListener(onClickListener())
        }
        setLink()
        setPrice()
    }

    /**
     * Only purchases that are PURCHASED and not yet acknowledged are acted on; a pending or
     * already acknowledged purchase records no entitlement and leaves the screen open.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The acknowledgement runs asynchronously, and the entitlement below is stored
                // without waiting for its result.
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    acknowledgePurchaseResponseListener
                )

                // The lifetime id sets the in-app flag; either subscription id sets the
                // subscription flag and stores the id in Constant.SKU_NAME, which the
                // subscriptions link in setLink reads. Any other id is skipped.
                purchase.skus.forEach { skuName ->
                    when (skuName) {
                        "lifetimemembership" -> {
                            Utility.setPurchasedInApp(mActivity, true)
                        }

                        "yearlymembership", "monthlymembership" -> {
                            Constant.SKU_NAME =skuName
                            Utility.setPurchasedSubs(mActivity, true)
                        }
                    }
                }

                Toast.makeText(
                    this, resources.getString(R.string.msgSuccessPurchase), Toast.LENGTH_SHORT
                ).show()


                // Goes through the dispatcher so the callback registered in onBack runs and
                // finishes the activity.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private val acknowledgePurchaseResponseListener =
        AcknowledgePurchaseResponseListener {
        }

    @Suppress("SameParameterValue")
    private fun makeLinks(
        textView: AppCompatTextView, vararg links: Pair<String, View.OnClickListener?>
    ) {
        // Works on a copy of the view's current text and writes it back at the end, so the caller
        // must set the full text first, as setLink does.
        val spannableString = SpannableString(textView.text)
        var startIndexOfLink = -1

        for (link in links) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    if (link.second != null) {
                        // Moving the selection to index 0 removes the highlight that
                        // LinkMovementMethod leaves on the tapped span.
                        Selection.setSelection((view as TextView).text as Spannable, 0)
                        view.invalidate()
                        link.second!!.onClick(view)
                    }
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    // Only the color is set and the base method is not called, so the span is
                    // drawn without the default underline.
                    textPaint.color = ContextCompat.getColor(mActivity, R.color.linkRedirection)
                }
            }

            // Each search starts one past the previous match, so links must be passed in the order
            // they appear in the text; for example, a first link found at index 10 makes the
            // second search start at index 11.
            startIndexOfLink = textView.text.toString().indexOf(link.first, startIndexOfLink + 1)

            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private fun onBack() {
        // The callback is always enabled, so every back press finishes the activity with its exit
        // transition, whether it comes from the system, ivBack or handlePurchase.
        onBackPressedDispatcher.addCallback(this@PremiumActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAfterTransition()
            }
        })
    }

    private fun onClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A click is handled only when Utility.stopClick() returns true.
                if (Utility.stopClick()) {
                    when (v) {
                        binding.ivBack -> {
                            onBackPressedDispatcher.onBackPressed()
                        }

                        binding.rlContinue -> {
                            // If selectedSku matches no loaded product, the loop ends without
                            // launching a flow and shows no toast.
                            if (arrayListProductDetails.isNotEmpty()) {
                                try {
                                    for (productDetails in arrayListProductDetails) {
                                        if (productDetails.productId == selectedSku) {
                                            // Subscriptions are bought with their first offer's
                                            // token. The lifetime product is built without a
                                            // token. If a subscription has no offers, offerToken!!
                                            // throws and the catch shows the error toast.
                                            val offerToken: String? =
                                                productDetails.subscriptionOfferDetails?.get(0)?.offerToken
                                            val params =
                                                if (selectedSku == "lifetimemembership") listOf(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails)
                                                        .build()
                                                ) else listOf(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(productDetails)
                                                        .setOfferToken(offerToken!!)
                                                        .build()
                                                )

                                            val billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(params)
                                                .build()
                                            billingClient.launchBillingFlow(mActivity, billingFlowParams)
                                            // Stops at the first match so that only one billing
                                            // flow is launched.
                                            break
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Toast.makeText(
                                        mActivity, mActivity.getString(R.string.msgErrorPurchase), Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    mActivity, mActivity.getString(R.string.msgErrorPurchase), Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        else -> {
                            // The plan rows reach this branch. Tag "1" marks the selected row, so
                            // tapping it again changes nothing; otherwise all three rows are reset
                            // to tag "0" and normal visuals before the tapped one is marked.
                            if (v!!.tag.toString() != "1") {
                                binding.apply {
                                    rlMonth.tag = "0"
                                    rlMonth.setBackgroundResource(R.drawable.premium_item_bg_normal)
                                    ivMonthCheck.setImageResource(R.drawable.ic_premium_uncheck)

                                    rlYear.tag = "0"
                                    rlYear.setBackgroundResource(R.drawable.premium_item_bg_normal)
                                    ivYearCheck.setImageResource(R.drawable.ic_premium_uncheck)


                                    rlLifetime.tag = "0"
                                    rlLifetime.setBackgroundResource(R.drawable.premium_item_bg_normal)
                                    ivLifetimeCheck.setImageResource(R.drawable.ic_premium_uncheck)

                                    // Any row that is not the month or year row maps to the
                                    // lifetime product.
                                    selectedSku = when (v) {
                                        rlMonth -> {
                                            rlMonth.tag = "1"
                                            rlMonth.setBackgroundResource(R.drawable.premium_item_bg_active)
                                            ivMonthCheck.setImageResource(R.drawable.ic_premium_check)
                                            "monthlymembership"
                                        }

                                        rlYear -> {
                                            rlYear.tag = "1"
                                            rlYear.setBackgroundResource(R.drawable.premium_item_bg_active)
                                            ivYearCheck.setImageResource(R.drawable.ic_premium_check)
                                            "yearlymembership"
                                        }

                                        else -> {
                                            rlLifetime.tag = "1"
                                            rlLifetime.setBackgroundResource(R.drawable.premium_item_bg_active)
                                            ivLifetimeCheck.setImageResource(R.drawable.ic_premium_check)
                                            "lifetimemembership"
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    // Handles the result of the billing flow and reports cancellations and errors
    private fun purchasesUpdatedListener(): PurchasesUpdatedListener {
        return PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

                Toast.makeText(
                    mActivity,
                    resources.getString(R.string.textCancelled),
                    Toast.LENGTH_SHORT
                ).show()
            } else {

                Toast.makeText(
                    mActivity,
                    resources.getString(R.string.msgErrorPurchase),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun setLink() {
        // The two link texts are inserted into the description, and makeLinks later finds them in
        // that same order, so the format string must place the settings text before the Play text.
        val description = String.format(

            getString(R.string.desCancelSubscription),

            getString(R.string.textSettingsSubscription),

            getString(R.string.textGooglePlaysSubscription)
        )
        binding.tvBottom.text = description

        // The settings link opens SettingActivity, and the Play link opens the store's
        // subscription page.
        makeLinks(
            binding.tvBottom,

            Pair(getString(R.string.textSettingsSubscription), object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(
                        Intent(
                            mActivity, SettingActivity::class.java
                        )
                    )
                }
            })
            ,

            Pair(getString(R.string.textGooglePlaysSubscription), object : View.OnClickListener {
                override fun onClick(v: View?) {
                    try {
                        // Constant.SKU_NAME fills the sku parameter. handlePurchase sets it only
                        // after a subscription purchase.
                        val url = java.lang.String.format(
                            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                            Constant.SKU_NAME,
                            applicationContext.packageName
                        )
                        (Intent(Intent.ACTION_VIEW)).also {
                            it.data = Uri.parse(url)
                            startActivity(it)
                        }
                    } catch (e: Exception) {
                        // If no activity can handle the VIEW intent, startActivity throws and this
                        // toast is shown instead.
                        Toast.makeText(
                            mActivity, resources.getString(R.string.text_app_not_found), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        )
    }

    /**
     * Reads only the cached prices, so it is called both at creation and after each query delivers
     * fresh ones.
     */
    private fun setPrice() {
        binding.tvMonthPrice.text = Utility.getInApp1MonthPrice(mActivity)
        binding.tvYearPrice.text = Utility.getInApp1YearPrice(mActivity)
        binding.tvLifetimePrice.text = Utility.getInAppLifeTimePrice(mActivity)
    }

    private fun startBillingConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products are queried only after an OK setup; any other result leaves the product
                // list empty and the prices at their cached values.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    startQueryTask()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Counter values 1 through 5 each trigger another startConnection, and the sixth
                // disconnection stops retrying.
                connectionRequestCounter++
                if (connectionRequestCounter <= 5) {
                    startBillingConnection()
                }
            }
        })
    }

    private fun startQueryTask() {
        // Clearing first keeps a rerun from duplicating entries. After that, the two queries below
        // append to the shared list independently, in whatever order their callbacks arrive.
        arrayListProductDetails.clear()

        val subProductList = ArrayList<QueryProductDetailsParams.Product>()

        subProductList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("monthlymembership")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        subProductList.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("yearlymembership")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(subProductList)
            .build()

        // The result code is not checked; the callback processes whatever list it is given.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams)
        { _: BillingResult, productDetailsList: MutableList<ProductDetails> ->
            for (productDetails in productDetailsList) {
                arrayListProductDetails.add(productDetails)

                when (productDetails.productId) {
                    "monthlymembership" -> {
                        // The price shown is the first pricing phase of the first offer. The !!
                        // throws if a subscription comes back without offer details.
                        val formattedPrice =
                            productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        Utility.setInApp1MonthPrice(mActivity, formattedPrice)
                    }

                    "yearlymembership" -> {
                        val formattedPrice =
                            productDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        Utility.setInApp1YearPrice(mActivity, formattedPrice)
                    }
                }
            }

            // The callback may not run on the main thread, so the view update is posted there.
            runOnUiThread {
                setPrice()
            }
        }

        // The lifetime product is an INAPP type and cannot share a request with the SUBS products,
        // so it is queried separately.
        val product = ArrayList<QueryProductDetailsParams.Product>()

        product.add(
            QueryProductDetailsParams.Product.newBuilder().setProductId("lifetimemembership")
                .setProductType(BillingClient.ProductType.INAPP).build()
        )

        val params = QueryProductDetailsParams.newBuilder().setProductList(product).build()

        billingClient.queryProductDetailsAsync(params) { _: BillingResult, productDetailsList: MutableList<ProductDetails> ->

            for (productDetails in productDetailsList) {
                arrayListProductDetails.add(productDetails)
                when (productDetails.productId) {
                    "lifetimemembership" -> {
                        // One-time products carry their price in oneTimePurchaseOfferDetails
                        // rather than in subscription offers.
                        val formattedPrice =
                            productDetails.oneTimePurchaseOfferDetails!!.formattedPrice
                        Utility.setInAppLifeTimePrice(mActivity, formattedPrice)

                    }
                }
            }

            runOnUiThread {
                setPrice()
            }
        }
    }


}
