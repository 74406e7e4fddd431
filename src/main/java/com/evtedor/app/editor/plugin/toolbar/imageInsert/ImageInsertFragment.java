/*
 * Hosts the image-insert panel. In onCreate it gets the editor and image-insert view models, both
 * scoped to the activity. It then builds an ImageInsertDelegate from app services, the editor web
 * view and the current doc id, and gives that delegate to the image-insert view model. While its
 * view exists it listens to the keyboard height provider. When the keyboard shows, or when the
 * view is torn down, it sets the image-insert view model state to 1. onAttach must run first,
 * because onCreate reads the activity stored there.
 */
package com.evtedor.app.editor.plugin.toolbar.imageInsert;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evtedor.app.contract.AnalyticService;
import com.evtedor.app.contract.ConnectionService;
import com.evtedor.app.contract.EnvironmentProvider;
import com.evtedor.app.contract.StatisticsService;
import com.evtedor.app.editor.analytic.EditDocAnalytic;
import com.evtedor.app.editor.pluginmanage.EditorViewModel;
import com.evtedor.app.facade.common.BaseFragment;
import com.evtedor.app.util.Log;
import com.evtedor.app.util.keyboard.KeyboardHeightObserver;
import com.evtedor.app.util.keyboard.KeyboardHeightProvider;

public class ImageInsertFragment extends BaseFragment implements KeyboardHeightObserver {

    private static final String TAG = "editor->ImageInsertFragment";

    private EditorViewModel mEditorViewModel;
    private ImageInsertViewModel mImageInsertViewModel;

    /**
     * Set in onAttach and read in onCreate to scope the view models and fetch the keyboard
     * provider.
     */
    private FragmentActivity mFragmentActivity;
    private KeyboardHeightProvider mKeyboardHeightProvider;
    private EditDocAnalytic        mEditDocAnalytic;

    public static ImageInsertFragment newInstance() {
        return new ImageInsertFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity returns the same instance to every fragment of that activity, so
        // doc data set elsewhere is visible here.
        mEditorViewModel = new ViewModelProvider(mFragmentActivity).get(EditorViewModel.class);
        mImageInsertViewModel = new ViewModelProvider(mFragmentActivity).get(ImageInsertViewModel.class);
        mEditDocAnalytic = new EditDocAnalytic(mEditorViewModel.getDocData(),getService(AnalyticService.class));
        mKeyboardHeightProvider = KeyboardHeightProvider.Companion.getInstance(mFragmentActivity);

        // The delegate gets the application context and not the activity, so it does not hold the
        // activity alive. The doc id is read once here, so a later doc change does not reach it.
        ImageInsertDelegate delegate = new ImageInsertDelegate(mFragmentActivity.getApplicationContext(),
                getService(StatisticsService.class), mEditorViewModel.getWebPluginHost().getWebView(),
                getService(ConnectionService.class), getService(EnvironmentProvider.class), mEditDocAnalytic.getDoc().getDocId());
        mImageInsertViewModel.setDelegate(delegate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The observer is removed again in onDestroyView, so it is added with each new view. Without
        // that removal, the shared provider would keep calling a fragment whose view is gone.
        mKeyboardHeightProvider.addKeyboardHeightObserver(this);
        return getContentView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same state value the keyboard listener sets, so the view model ends up there
        // once this panel's view is gone.
        mImageInsertViewModel.setState(1);
        Log.i(TAG, "onDestroyView");
        // The provider is only assigned in onCreate, so this check covers a teardown where it was
        // never set.
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.removeKeyboardHeightObserver(this);
        }
    }

    protected View getContentView(){
        return null;
    }

    @Override
    public void onKeyboardHeightChanged(KeyboardHeightProvider khp, int height, int orientation) {
        // Only a showing keyboard changes the state. Height and orientation are ignored, and a
        // hiding keyboard leaves the state as it is.
        if(khp.isKeyboardShowing()) {
            mImageInsertViewModel.setState(1);
        }
    }

}
