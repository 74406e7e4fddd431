/*
 * Shows an alert in the alternate theme with the tutorial skip hint and a "got it" right button.
 * The dialog is built and shown in one call, and this code sets no click listener.
 */
package guide2;

import android.app.Activity;

import com.evtedor.app.main.R;

import app.widgets.CommonAlertDialog;

public class GuideDialogs {
    public static void showTutorial(Activity activity) {

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.setAlternateTheme(true);
        String str = activity.getString(R.string.MubuNative_Editor_TutorialSkipHint);
        builder.setMessage(str);

        str = activity.getString(R.string.MubuNative_Common_GotIt);
        builder.setRightText(str);

        CommonAlertDialog d = builder.create();

        d.show();
    }
}
