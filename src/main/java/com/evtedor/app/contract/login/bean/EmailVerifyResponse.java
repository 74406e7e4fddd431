/*
 * Response carrying registerFlag, which stays -1 until set, outside the documented 0 and 1 values.
 */
package com.evtedor.app.contract.login.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class EmailVerifyResponse extends ResponseBaseData {

    /**
     * 0 === 已经注册
     * 1 === 未注册
     */
    private int registerFlag = -1;

    public int getRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(int registerFlag) {
        this.registerFlag = registerFlag;
    }
}
