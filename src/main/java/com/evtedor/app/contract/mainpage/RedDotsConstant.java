/*
 * Integer codes for whether a red dot shows, and which kind.
 */
package com.evtedor.app.contract.mainpage;

public interface RedDotsConstant {
    int NO_NEED_TO_SHOW_RED_DOT = 0;
    int GENERAL_SETTING_SHOW_RED_DOT = 1;
    int SHOW_INVITE_V2_RED_DOT = 2;
}
