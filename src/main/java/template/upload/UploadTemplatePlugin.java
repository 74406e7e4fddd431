/*
 * Shows and removes UploadTemplateFragment in the editor's plugin container by observing the
 * editor view model's splitVisible value. True adds the fragment under its class-name tag unless
 * one with that tag is already present. False or null removes any fragment found under that tag.
 */
package template.upload;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.editor.plugin.PluginUtils;
import app.editor.plugin.WebPlugin;
import app.editor.plugin.WebPluginHost;

import com.evtedor.app.editor.R;

public class UploadTemplatePlugin implements WebPlugin {
    private WebPluginHost host;

    /**
     * The tag lookup keeps repeated true values from stacking fragments and makes false do nothing
     * when none is shown.
     */
    public static void toggleTemplateFragment(UploadTemplatePlugin self, Boolean change) {
        if (change != null && change) {
            FragmentManager fragmentManager = self.host.getActivity2().getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag(UploadTemplateFragment.class.getName()) == null) {
                UploadTemplateFragment fragment = new UploadTemplateFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.editor_plugin_container, fragment, UploadTemplateFragment.class.getName());
                transaction.commit();
            }
        } else {
            FragmentManager fragmentManager = self.host.getActivity2().getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(UploadTemplateFragment.class.getName());
            if (fragment != null) {
                FragmentTransaction transaction = self.host.getActivity2().getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }

        }
    }

    @Override
    public void setWebPluginHost(@NonNull WebPluginHost host) {
        // The host is stored before observing because toggleTemplateFragment reads it. Using the
        // host activity as lifecycle owner ties the observation to that activity's lifecycle.
        this.host = host;

        this.host.getEditorViewModel().getSplitVisible().observe(this.host.getActivity2(),
                change -> UploadTemplatePlugin.toggleTemplateFragment(this, change));
    }

    @Override
    public void onVisible() {

    }

    @Override
    public boolean onBackPressed() {
        return PluginUtils.isPluginBlocked(this);
    }

    @Override
    public void onDestroy() {

    }

}
