/*
 * Shows or hides the export screen by following the editor view model's current export params.
 * setWebPluginHost stores the host and observes those params with the host activity as lifecycle
 * owner. A non-null value adds an image or file export fragment under a fixed tag to the plugin
 * container, and null removes whichever fragment holds that tag. The tag lookup keeps the fragment
 * single, so repeated non-null values while it is shown change nothing.
 */
package com.evtedor.app.editor.plugin.export;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.export.constant.ExportConstant;
import com.evtedor.app.editor.plugin.export.filetype.ExportFileFragment;
import com.evtedor.app.editor.plugin.export.imagetype.ExportImageFragment;

import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;

public class EditorExportManager implements WebPlugin {

    /**
     * Tag used both to find and to remove the export fragment, so the add and remove branches
     * depend on it matching.
     */
    public static final String EXPORT_FRAGMENT_TAG = "ExportFragment";

    private WebPluginHost mIWebPluginHost;

    @Override
    public void onDestroy() {

    }

    @Override
    public void setWebPluginHost(WebPluginHost iWebPluginHost) {
        mIWebPluginHost = iWebPluginHost;
        // Each call registers a new observer, so the host is meant to be set once.
        mIWebPluginHost.getEditorViewModel().getCurrentExportParams()
                .observe(mIWebPluginHost.getActivityHost(), exportParams -> {
                    if (exportParams != null) {
                        FragmentManager fragmentManager = mIWebPluginHost.getActivityHost()
                                .getSupportFragmentManager();
                        Fragment exportFragment = fragmentManager.findFragmentByTag(
                                EXPORT_FRAGMENT_TAG);
                        // The fragment is only added when absent, so a new export type arriving
                        // while a fragment is shown does not swap it.
                        if (exportFragment == null) {
                            Fragment fragment;
                            if (isExportImage(exportParams.getExportType())) {
                                fragment = new ExportImageFragment();
                            } else {
                                fragment = ExportFileFragment.newInstance();
                            }
                            // commitAllowingStateLoss lets the transaction run even after the
                            // activity has saved its state, where a plain commit would throw.
                            fragmentManager.beginTransaction()
                                    .add(R.id.editor_plugin_container, fragment,
                                            EXPORT_FRAGMENT_TAG)
                                    .commitAllowingStateLoss();
                        }
                    } else {
                        Fragment exportFragment = mIWebPluginHost.getActivityHost()
                                .getSupportFragmentManager()
                                .findFragmentByTag(
                                        EXPORT_FRAGMENT_TAG);
                        if (exportFragment != null) {
                            mIWebPluginHost.getActivityHost()
                                    .getSupportFragmentManager()
                                    .beginTransaction()
                                    .remove(exportFragment)
                                    .commitAllowingStateLoss();
                        }
                    }
                });
    }

    /**
     * A null or unknown type gives false and leads to the file fragment; the mind-map PDF type
     * counts as an image here.
     */
    private boolean isExportImage(String exportType) {
        return TextUtils.equals(exportType, ExportConstant.EXPORT_TYPE.OUTLINE_LONG_IMAGE)
                || TextUtils.equals(exportType, ExportConstant.EXPORT_TYPE.OUTLINE_SEGMENTED_IMAGE)
                || TextUtils.equals(exportType, ExportConstant.EXPORT_TYPE.MIND_MAP_IMAGE)
                || TextUtils.equals(exportType, ExportConstant.EXPORT_TYPE.MIND_MAP_PDF);
    }

    @Override
    public void onVisible() {

    }
}
