/*
 * Payment response holding nine strings filled by Gson, each with a getter; every field except
 * qrcodeUri also has a setter.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class CommonPayResponse extends ResponseBaseData {
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * package is a Java keyword, so the field is named _package and SerializedName maps it to the
     * JSON key package.
     */
    @SerializedName("package")
    private String _package;
    private String sign;
    private String payUrl;
    /**
     * With no annotation, the JSON key is the field name itself, underscore included.
     */
    private String pre_entrustweb_id;
    private String qrcodeUri;

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPre_entrustweb_id() {
        return pre_entrustweb_id;
    }

    public String getPrepayId() {
        return prepayId;
    }

    /**
     * The getter name differs from the field: it returns qrcodeUri, which has no setter, so only
     * deserialization fills it.
     */
    public String getQrcode() {
        return qrcodeUri;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String get_package() {
        return _package;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPre_entrustweb_id(String pre_entrustweb_id) {
        this.pre_entrustweb_id = pre_entrustweb_id;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void set_package(String _package) {
        this._package = _package;
    }
}
