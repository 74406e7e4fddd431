/*
 * Supplies the export switches under the key "editor_export_config"; it implements ConfigDesc
 * without a type argument, so getValue returns Object.
 */
package com.evtedor.app.contract.export;

import androidx.annotation.Keep;

import com.evtedor.app.contract.appcloudconfig.ConfigDesc;

/**
 * 导出相关云控开关
 */
public class EditorExportConfig implements ConfigDesc {

    /**
     * Builds a new ConfigValue on each call, with both flags at their true defaults.
     */
    @Override
    public Object getValue() {
        return new ConfigValue();
    }

    @Override
    public String getKey() {
        return "editor_export_config";
    }

    @Keep
    public static class ConfigValue {
        //是否启动turboPng 默认开启
        public boolean isEnableTurboPng = true;

        //是否开启 脑图分片渲染 默认开启
        public boolean isEnableMindmapPartition = true;
    }
}
