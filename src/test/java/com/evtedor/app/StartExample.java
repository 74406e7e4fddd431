/*
 * Walks the app from a cold launch to its main screen under Robolectric, one activity at a time.
 * show builds and sets up each activity from an intent, idles the main looper, prints the tree of
 * visible fragments and writes a PNG of the window. The test chains these calls and takes each
 * next intent from the shadow application's queue of started activities, so each show must follow
 * the step that started the activity it reads. The guest sign-in in the middle goes through the
 * account and net services fetched from Koin, and only then is the same launcher intent shown
 * again.
 */
package com.evtedor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.facade.login.LoginHelper;
import com.evtedor.app.facade.login.LoginRequestService;
import com.evtedor.devserver.DevServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The README's start command, not a test of a job: launches the manifest's launcher intent,
 * accepts the terms, signs in as a guest the way the welcome page does, launches again into the
 * main screen, prints which activity and fragments show, and saves a screenshot of each screen
 * under target/start-example/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    /**
     * A relative path, so it lands under the directory the test runs in; screenshot creates it on
     * first use.
     */
    private final File shots = new File("target/start-example");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's own environment setting points its net layer at the server's replacement.
        AppProcess.useDevServer();

        // show loads the activity class by the component's class name, so this intent must carry
        // an explicit component.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(launch, "1-launcher");
        // The launcher activity is expected to have opened an AppCompat dialog during setup; if it
        // showed none, getLatestDialog returns null and the next line throws.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("terms dialog showing: " + terms.isShowing());
        screenshot(terms.getWindow().getDecorView(), "2-terms");
        // Clicking runs the button's listener, and idling afterwards lets any work it posted run
        // before the queue of started activities is read.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedActivity removes the intent from the queue as it returns it, so here it is
        // the activity started by accepting the terms.
        show(shadowOf(app).getNextStartedActivity(), "3-next");

        // The welcome page is a React Native page; its guest button signs in through the net layer.
        AccountService accounts = KoinJavaComponent.get(AccountService.class);
        // Gets an anonymous account, then passes it to the account service's login flow;
        // singleOrError makes the chain fail if that flow emits no item or more than one.
        AppProcess.await(LoginHelper.getAnonymousSingle(KoinJavaComponent.get(NetService.class).createApi(LoginRequestService.class))
                .flatMap(account -> accounts.userLoginFlowable(account).singleOrError()));
        System.out.println("signed in as guest: " + accounts.hasLogin());

        show(launch, "4-launcher-again");
        show(shadowOf(app).getNextStartedActivity(), "5-main");
        // Stopped only after every screen that talks to the server has been built.
        DevServer.stop();
    }

    /**
     * Reads the target activity from the intent's component, so the intent cannot be implicit; the
     * shot name is used both in the printed line and as the PNG file name.
     */
    private void show(Intent intent, String shot) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the lifecycle through visible; the idle that follows lets posted fragment
        // and layout work finish before the fragment tree and the window are read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        StringBuilder shown = new StringBuilder("screen " + shot + ": " + type.getName());
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), shown, "  ");
        }
        System.out.println(shown);
        screenshot(activity.getWindow().getDecorView(), shot);
    }

    /**
     * Depth first: a fragment is printed only if it is both added and visible, and a hidden
     * fragment's children are skipped with it. Each level is indented two more spaces, so a
     * visible fragment holding a visible child prints at two spaces and the child at four.
     */
    private static void fragments(List<Fragment> list, StringBuilder out, String indent) {
        for (Fragment fragment : list) {
            if (fragment.isAdded() && fragment.isVisible()) {
                out.append('\n').append(indent).append(fragment.getClass().getName());
                fragments(fragment.getChildFragmentManager().getFragments(), out, indent + "  ");
            }
        }
    }

    private void screenshot(View root, String name) throws IOException {
        // A view that has not been laid out has width or height 0, which createBitmap rejects;
        // clamping each side to 1 still yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs does nothing when the directory already exists, so calling it on every shot is
        // harmless.
        shots.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs the tasks now due on the main looper; without it, work posted by lifecycle calls or
     * clicks would stay unrun.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
