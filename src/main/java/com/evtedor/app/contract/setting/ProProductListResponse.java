/*
 * Read-only response exposing the latest product id and pay platform, one product list per payment
 * channel and a promotion. The class never assigns its fields and has no setters, so each getter
 * returns null until something outside fills the private fields.
 */
package com.evtedor.app.contract.setting;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ProProductListResponse extends ResponseBaseData {

    @Nullable
    private String latestProductId;

    @Nullable
    private String latestPayPlatform;

    @Nullable
    private List<ProProduct> wxPayProductList;

    @Nullable
    private List<ProProduct> aliPayProductList;

    @Nullable
    private UserPromotion promotion;

    @Nullable
    public final String getLatestProductId() {
        return this.latestProductId;
    }

    @Nullable
    public final String getLatestPayPlatform() {
        return this.latestPayPlatform;
    }

    @Nullable
    public final List<ProProduct> getWxPayProductList() {
        return this.wxPayProductList;
    }

    @Nullable
    public final List<ProProduct> getAliPayProductList() {
        return this.aliPayProductList;
    }

    @Nullable
    public final UserPromotion getPromotion() {
        return this.promotion;
    }

}
