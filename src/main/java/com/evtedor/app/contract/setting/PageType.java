/*
 * Int constants 1 and 2 naming the two password-change pages.
 */
package com.evtedor.app.contract.setting;

public @interface PageType {
    int MODIFY_LOGIN_PWD = 1;
    int MODIFY_DOC_PWD = 2;
}
