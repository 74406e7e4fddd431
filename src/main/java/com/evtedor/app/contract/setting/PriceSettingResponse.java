/*
 * Response holding three price numbers for one month, one year and three years, starting at 12, 99
 * and 199; each default stands until its setter replaces it.
 */
package com.evtedor.app.contract.setting;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class PriceSettingResponse extends ResponseBaseData {

    /**
     * Fields are package-private, with snake_case names mirrored by the get and set methods.
     */
    int one_year_android = 99;
    int one_month_android = 12;
    int three_year_android = 199;

    public int getOne_month_android() {
        return one_month_android;
    }

    public int getOne_year_android() {
        return one_year_android;
    }

    public int getThree_year_android() {
        return three_year_android;
    }

    public void setOne_month_android(final int one_month_android) {
        this.one_month_android = one_month_android;
    }

    public void setOne_year_android(final int one_year_android) {
        this.one_year_android = one_year_android;
    }

    public void setThree_year_android(final int three_year_android) {
        this.three_year_android = three_year_android;
    }
}
