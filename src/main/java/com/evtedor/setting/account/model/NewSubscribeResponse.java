/*
 * Subscription record with display helpers that turn the payment platform, product id and renewal
 * price into user-facing text.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

@Keep
public class NewSubscribeResponse extends ResponseBaseData {
    public long subscribe_id;
    public long user_id;
    public String product_id;
    public String pay_platform;
    public int renewal_price;
    public long renewal_at;
    public String vip_end;
    public String order_status;
    public int status;
    public String productName;
    public String reason;

    /**
     * Divides by 1000 to two decimals, rounding half up: 12345 gives 12.35 and 25000 gives 25.00.
     */
    public static BigDecimal convertLiToYuan(long li) {
        BigDecimal liBigDecimal = new BigDecimal(li);
        BigDecimal qianBigDecimal = new BigDecimal(1000);
        return liBigDecimal.divide(qianBigDecimal, 2, BigDecimal.ROUND_HALF_UP);
    }

    public String getPayTypeText() {
        String payType;
        // Three known platform codes map to fixed labels and any other code is shown as is;
        // pay_platform must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (pay_platform) {
            case "wxPay":
                payType = "微信支付";
                break;
            case "aliPay":
                payType = "支付宝支付";
                break;
            case "applePay":
                payType = "Apple Pay";
                break;
            default:
                payType = pay_platform;
        }
        return payType;
    }

    public String getSubscribeTypeText() {
        String subscribeType;
        // Two fixed product ids map to monthly and yearly renewal labels and other ids are
        // returned unchanged; product_id must be non-null.
        if (product_id.equals("com.evtedor.pro.monthly")) {
            subscribeType = "连续包月";
        } else if (product_id.equals("com.evtedor.vip.yearly")) {
            subscribeType = "连续包年";
        } else {
            subscribeType = product_id;
        }
        return subscribeType;
    }

    public String getRenewalPriceText() {
        // The pattern 0.# drops trailing zeros: 25000 becomes 25.00 and prints 25, while 12500
        // prints 12.5.
        BigDecimal price = convertLiToYuan((long) renewal_price);
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        return decimalFormat.format(price);

    }

}
