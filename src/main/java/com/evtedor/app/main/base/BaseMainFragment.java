/*
 * Base class for the main tab fragments that handles the back key. Back first pops the child
 * stack. Otherwise the home tab needs a second press within three seconds to close the activity,
 * and other tabs ask the host activity to switch back to the first tab. The host has to implement
 * OnBackToFirstListener, which is checked in onAttach and cleared in onDetach.
 */
package com.evtedor.app.main.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpFragment;
import com.evtedor.app.facade.mvp.BaseMvpPresenter;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.main.R;
import com.evtedor.app.widgets.Toast;

public abstract class BaseMainFragment extends BaseFragmentationMvpFragment {

    private static final String TAG = "BaseMainFragment";
    /**
     * Milliseconds allowed between two back presses for the second one to exit.
     */
    private static final int THRESHOLD_TIME = 3000;

    protected OnBackToFirstListener mBackToFirstListener;
    /**
     * Starts at 0, so the first back press on the home tab always shows the hint instead of
     * exiting.
     */
    private long mLastClickTime = 0L;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBackToFirstListener) {
            mBackToFirstListener = (OnBackToFirstListener) context;
        } else {
            // Fails fast on attach, so a host without the listener cannot hit a null later in
            // onBackPressedSupport.
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mBackToFirstListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_tab_item_container, container, false);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new BaseMvpPresenter() {
        };
    }

    @Override
    public boolean onBackPressedSupport() {
        // A count above 1 means there is a child fragment under the top one to return to.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            if (isHomePage()) {
                exitAppCheck();
            } else {
                mBackToFirstListener.onBackToFirstFragment();
            }
        }
        // Always reports the back event as handled, so the default back behaviour never runs from
        // here.
        return true;
    }

    private void exitAppCheck() {
        // Example: a press at t=10000 shows the hint. A second press at t=12000 is 2000 ms later,
        // which is not above 3000, so the activity finishes.
        if (System.currentTimeMillis() - mLastClickTime > THRESHOLD_TIME) {
            String message = getString(R.string.MubuNative_Main_PressAgainToExitMubu);
            Toast.showText(getContext(), message);
            mLastClickTime = System.currentTimeMillis();
        } else {
            FragmentActivity activity = getActivity();
            if(activity != null){
                activity.finish();
            }
        }
    }

    /**
     * Defaults to false. A subclass returns true to get the press-again-to-exit behaviour.
     */
    protected boolean isHomePage() {
        return false;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

}
