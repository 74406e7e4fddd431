/*
 * A menu action callback that, when called, reports a document deletion to TraceReporter with the
 * bean's id, its creation time and the label folderList.
 */
package com.evtedor.app.list.folderlist;

import app.analytics2.TraceReporter;

import com.evtedor.app.contract.list.bean.BaseListItemBean;
import com.evtedor.app.list.more.MoreMenu;

public final class MoreMenuReportListener implements MoreMenu.ActionCallback {

    final BaseListItemBean bean;

    MoreMenuReportListener(BaseListItemBean bean) {
        this.bean = bean;
    }

    @Override
    public void call() {
        TraceReporter.INSTANCE.reportDocDelete(bean.getId(), "folderList",
                bean.getCreateTime());
    }
}
