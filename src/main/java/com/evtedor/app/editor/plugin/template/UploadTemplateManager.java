/*
 * Web plugin that adds or removes UploadTemplateFragment when the editor view model's
 * export-template flag changes. Once a host is set, it observes that flag with the host activity
 * as lifecycle owner. True adds the fragment to the plugin container under its class name as tag;
 * false or null removes any fragment found under that tag. The other plugin callbacks do nothing.
 */
package com.evtedor.app.editor.plugin.template;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evtedor.app.editor.R;
import com.evtedor.app.editor.pluginmanage.IWebPlugin;
import com.evtedor.app.editor.pluginmanage.IWebPluginHost;

public class UploadTemplateManager implements IWebPlugin {

    private IWebPluginHost mIWebPluginHost;

    @Override
    public void setWebPluginHost(IWebPluginHost host) {
        this.mIWebPluginHost = host;
        mIWebPluginHost.getEditorViewModel().getExportTemplateShowState()
                .observe(mIWebPluginHost.getActivityHost(), show -> {
            // A null value is treated the same as false and hides the fragment.
            if (show != null && show) {
                FragmentManager fragmentManager = mIWebPluginHost.getActivityHost()
                        .getSupportFragmentManager();
                Fragment fragment = fragmentManager
                        .findFragmentByTag(UploadTemplateFragment.class.getName());
                // Checking the tag first keeps repeated true values from stacking duplicate
                // fragments.
                if (fragment == null) {
                    UploadTemplateFragment templateFragment = UploadTemplateFragment.newInstance();
                    fragmentManager.beginTransaction()
                            .add(R.id.editor_plugin_container, templateFragment,
                                    UploadTemplateFragment.class.getName())
                            .commitAllowingStateLoss();
                }
            } else {
                Fragment fragment = mIWebPluginHost.getActivityHost()
                        .getSupportFragmentManager()
                        .findFragmentByTag(UploadTemplateFragment.class.getName());
                if (fragment != null) {
                    mIWebPluginHost.getActivityHost().getSupportFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onWebViewReady() {

    }
}
