/*
 * Horizontal price plan picker for the membership page. It reads a cached product list response
 * from preferences, fills its own list with either the WX_PAY or the ALI_PAY products, and marks
 * the product whose id matches as selected. The constructor inflates the layout, loads products at
 * once, and uses post to delay building the adapter until the layout width is known. setPayType
 * reloads the list, and setSelectCallback reports any product that is already selected.
 */
package com.evtedor.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.TraceReporter
import app.settings.AppPreferences
import app.settings.ui.ProPlanAdapter
import density.DensityUtils
import decoration.SpaceItemDecoration2
import com.evtedor.app.contract.setting.ProProduct
import com.evtedor.app.contract.setting.ProProductListResponse
import com.evtedor.setting.R
import com.evtedor.setting.profile.PayType

/**
 * 会员套餐选择价格选择
 */
class ProPlanView : RelativeLayout {

    /**
     * loadProducts clears and refills this list in place rather than replacing it, then calls
     * notifyDataSetChanged on the adapter that was built from it.
     */
    private val products = ArrayList<ProProduct>()

    private var payType: PayType = PayType.WX_PAY
    /**
     * An empty value means nothing has been chosen yet, and loadProducts then falls back to the
     * cached latestProductId.
     */
    internal var selectedProductId: String = ""
    private var productRecyclerView: RecyclerView? = null
    private var productAdapter: ProPlanAdapter? = null
    private var pricePlanLayout: LinearLayout? = null
    internal var selectCallback: ((ProProduct) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.setting_price_plan, this, true).apply {
            pricePlanLayout = findViewById(R.id.pricePlanLayout)
            productRecyclerView = findViewById(R.id.productRv)
        }
        // This runs after layout, while loadProducts below runs first. Its notify is skipped
        // because the adapter is still null, so the adapter is created with the list already
        // filled.
        post {
            setupProductList()
        }
        loadProducts(true)
        TraceReporter.instance.reportScene("vippurchase_plan_show")
    }

    private fun setupProductList() {
        productRecyclerView?.let {
            // measuredWidth is used only when pricePlanLayout is null. For example, a 360px layout
            // at density 1 gives the adapter 360 - 42 = 318px.
            val width = (pricePlanLayout?.width ?: measuredWidth) - DensityUtils.dp2px(42).toInt()
            val space = DensityUtils.dp2px(5).toInt()
            it.addItemDecoration(SpaceItemDecoration2(0, 0, space, space))
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            productAdapter = ProPlanAdapter(width, products, ProductSelectListener(this))
            it.adapter = productAdapter
        }
    }

    /**
     * When notchCurrentPayType is true (from the constructor), the cached latestPayPlatform may
     * override payType, while setPayType passes false. A non-empty selectedProductId takes
     * priority over latestProductId. The selected flags are set on both lists, so switching pay
     * type keeps the same product selected. Nothing changes when the key has no cached value.
     */
    private fun loadProducts(notchCurrentPayType: Boolean) {
        AppPreferences.getDefault().getObject("key_product_list", ProProductListResponse::class.java)?.apply {
            if (notchCurrentPayType && !latestPayPlatform.isNullOrEmpty()) {
                payType = when {
                    latestPayPlatform == "" -> PayType.ALI_PAY
                    else -> PayType.WX_PAY
                }
            }
            if (selectedProductId.isNotEmpty()) {
                wxPayProductList?.forEach { it.selected = (it.productId == selectedProductId) }
                aliPayProductList?.forEach { it.selected = (it.productId == selectedProductId) }
            } else if (!latestProductId.isNullOrEmpty()) {
                selectedProductId = latestProductId ?: ""
                wxPayProductList?.forEach { it.selected = (it.productId == latestProductId) }
                aliPayProductList?.forEach { it.selected = (it.productId == latestProductId) }
            }
            when (payType) {
                PayType.WX_PAY -> {
                    products.clear()
                    products.addAll(wxPayProductList ?: ArrayList())
                }
                else -> {
                    products.clear()
                    products.addAll(aliPayProductList ?: ArrayList())
                }
            }
            productAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The switch event is reported only when the type actually changes, but the list is reloaded
     * even when the type is the same.
     */
    fun setPayType(payType: PayType) {
        if (this.payType != payType) {
            TraceReporter.instance.reportEvent("vippurchase_paymethod_swith", hashMapOf<String, Any>("payType" to payType))
        }
        this.payType = payType
        this.loadProducts(false)
    }

    fun getSelectedProduct(): ProProduct? {
        // Reads the flag from the list currently shown. Returns null when that list is empty or no
        // id matched.
        return products.firstOrNull { it.selected }
    }

    /**
     * 设置产品监听回调
     */
    fun setSelectCallback(callback: (ProProduct) -> Unit) {
        this.selectCallback = callback
        // 若已有选中的产品,则主动执行该回调
        products.firstOrNull { it.selected }?.let {
            this.selectCallback?.invoke(it)
        }

    }

}
