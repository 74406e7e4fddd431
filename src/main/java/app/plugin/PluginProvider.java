package app.plugin;

import android.content.Context;

import java.util.List;

/**
 * 插件提供者接口
 */
public interface PluginProvider {
    
    /**
     * 初始化提供者
     * @param application 上下文
     */
    void initialize(Context application);
    
    /**
     * 创建插件
     * @param context 上下文
     * @return 插件列表
     */
    List<Plugin> createPlugins(Context context);
}
