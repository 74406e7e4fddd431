/*
 * Response for email verification that adds a register flag to the shared response base. The flag
 * starts at -1 until set, which keeps an unset flag apart from 0.
 */
package com.evtedor.app.login.bean;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class EmailVerifyResponse extends ResponseBaseData {
    public int getRegisterFlag() {
        return registerFlag;
    }

    public void setRegisterFlag(int registerFlag) {
        this.registerFlag = registerFlag;
    }

    private int registerFlag = -1;    // 邮箱注册标志
}
