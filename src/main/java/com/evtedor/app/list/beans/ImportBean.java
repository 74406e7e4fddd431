/*
 * Tells import entries apart by type alone, adding nothing to the list item base.
 */
package com.evtedor.app.list.beans;

import androidx.annotation.Keep;

import com.evtedor.app.contract.list.bean.BaseListItemBean;

@Keep
public class ImportBean extends BaseListItemBean {

}
