/*
 * Shows and hides the toolbar's panel fragments through one fragment manager. Each show first
 * looks for its fragment by tag and reuses it if present. All transactions use
 * commitAllowingStateLoss, so they run asynchronously and are not rejected after state has been
 * saved.
 */
package com.evtedor.app.editor.pluginhost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evtedor.app.editor.R;
import com.evtedor.app.editor.plugin.toolbar.fontbar.FontbarFragment;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertFragment;
import com.evtedor.app.editor.plugin.toolbar.imageInsert.ImageInsertManager;

/**
 * Shows and hides the panels of the editing toolbar (font bar, image insert) in the toolbar
 * fragment's own fragment manager, each found again by its class-name tag.
 */
public class BaseToolbarViewManager {

    /**
     * The manager of the toolbar's own fragment, where both panels live.
     */
    private final FragmentManager fragmentManager;
    /**
     * Only used to build the ImageInsertManager that opens the picker.
     */
    private final FragmentActivity activity;

    public BaseToolbarViewManager(FragmentManager fragmentManager, FragmentActivity activity) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    /**
     * Returns any existing font bar as it is. component reaches only a newly created one.
     */
    public Fragment showFontbar(String component) {
        Fragment fragment = fragmentManager.findFragmentByTag(FontbarFragment.class.getName());
        if (fragment == null) {
            fragment = FontbarFragment.newInstance(component);
            // The four animations cover enter, exit, pop enter and pop exit. replace clears
            // anything else in the container.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.editor_popup_in, R.anim.editor_popup_out,
                            R.anim.editor_popup_in, R.anim.editor_popup_out)
                    .replace(R.id.editor_font_bar_container, fragment, FontbarFragment.class.getName())
                    .commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Removes whatever sits in the font bar container.
     */
    public Fragment hideAllFragment() {
        // Looked up by container id rather than tag, so it matches whatever replace last put
        // there. Returns null when the container is empty.
        Fragment fragment = fragmentManager.findFragmentById(R.id.editor_font_bar_container);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }

    public Fragment showImageInsert() {
        Fragment fragment = fragmentManager.findFragmentByTag(ImageInsertFragment.class.getName());
        if (fragment == null) {
            // Added with a tag but no container, so this fragment has no view in the layout.
            fragment = ImageInsertFragment.newInstance();
            fragmentManager.beginTransaction()
                    .add(fragment, ImageInsertFragment.class.getName())
                    .commitAllowingStateLoss();
            // The panel is the gallery picker; its result is inserted and uploaded by the manager.
            new ImageInsertManager(activity).openImagePicker(true);
        }
        return fragment;
    }

    public Fragment hideImageInsert() {
        // Returns the removed fragment, or null if none was added.
        Fragment fragment = fragmentManager.findFragmentByTag(ImageInsertFragment.class.getName());
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }
}
