/*
 * Callback that receives the index of a tapped tab.
 */
package com.evtedor.app.list.template;

public interface OnPageChangeListener {
    void onPageChange(int index);
}
