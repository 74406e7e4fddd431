/*
 * Declares the experiment tied to the list_template key; its value type ListTemplate carries one
 * int, template, which stays 0 unless something assigns it.
 */
package com.evtedor.app.contract.abtest;

import androidx.annotation.Keep;

import com.bytedance.dataplatform.Experiment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 创建模版广告位实验
 */
@Experiment(key = AbTestKey.LIST_TEMPLATE, methodName = AbTestKey.LIST_TEMPLATE, name = "创建模版广告位实验", desc = "创建模版广告位", owner = "experiment.owner@mail.example")
public final class ListTemplateExperiments extends com.bytedance.dataplatform.b_2<ListTemplateExperiments.ListTemplate> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class ListTemplate {
        public int template = 0;
    }
}
