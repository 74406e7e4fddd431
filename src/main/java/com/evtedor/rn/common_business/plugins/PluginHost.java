package com.evtedor.rn.common_business.plugins;

/**
 * 插件宿主
 */
public interface PluginHost {
}
