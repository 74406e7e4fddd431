/*
 * Response model extending ResponseBaseData with product, order, price, title and timing fields
 * that are exposed through getters only. @Keep stops code shrinking from removing or renaming the
 * class or its members. toProProduct reduces the response to a ProProduct carrying just the
 * product id and subscription flag.
 */
package com.evtedor.setting.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;
import com.evtedor.app.contract.setting.ProProduct;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class PayInterruptResponse extends ResponseBaseData {

    @Nullable
    private String commodity;

    @Nullable
    private String discountDesc;

    @Nullable
    private String orderNo;

    @Nullable
    private String payPlatform;

    @Nullable
    private String priceDesc;

    @Nullable
    private String productId;
    /**
     * These primitives hold 0 and false when never assigned, while the String fields stay null.
     */
    private int remainingTime;
    private boolean subscribe;

    @Nullable
    private String title;

    @Nullable
    public final String getCommodity() {
        return this.commodity;
    }

    @Nullable
    public final String getDiscountDesc() {
        return this.discountDesc;
    }

    @Nullable
    public final String getOrderNo() {
        return this.orderNo;
    }

    @Nullable
    public final String getPayPlatform() {
        return this.payPlatform;
    }

    @Nullable
    public final String getPriceDesc() {
        return this.priceDesc;
    }

    @Nullable
    public final String getProductId() {
        return this.productId;
    }

    public final int getRemainingTime() {
        return this.remainingTime;
    }

    public final boolean getSubscribe() {
        return this.subscribe;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final ProProduct toProProduct() {
        ProProduct proProduct = new ProProduct();


        proProduct.setProductId(this.productId);
        proProduct.setSubscribe(this.subscribe);

        return proProduct;
    }
}
