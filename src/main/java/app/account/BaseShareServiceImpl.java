/*
 * Starts system share flows for text: a generic text/plain send, an SMS compose (smsto:) and an
 * email compose (mailto:). Each one appends splitFlag to the content and wraps the intent in a
 * chooser with FLAG_ACTIVITY_NEW_TASK, so a non-activity Context can start it. The two callback
 * variants call onShareComplete only when no app resolves the intent or when starting it throws.
 * After a normal start the callback is not called.
 */
package app.account;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.evtedor.app.contract.ShareService;

public abstract class BaseShareServiceImpl implements ShareService {

    /**
     * Kept for subclasses; no method here reads it.
     */
    protected Application application;

    public BaseShareServiceImpl(Application app) {
        this.application = app;
    }

    @Override
    public void shareText(Context activity, String title, String content, String splitFlag) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // splitFlag is concatenated directly, so a null value appends the text "null".
        shareIntent.putExtra(Intent.EXTRA_TEXT, content + splitFlag);
        try {
            // Failures to start are logged and swallowed, and this method has no callback to
            // notify.
            Intent chooser = Intent.createChooser(shareIntent, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(chooser);
        } catch (Exception e) {
            Log.e("", "BaseShareServiceImpl", e);
        }
    }

    @Override
    public void shareWithCallback(Context activity, String title, String content, String splitFlag, ShareCallback callback) {
        Uri uri = Uri.parse("smsto:");
        Intent shareIntent = new Intent(Intent.ACTION_SENDTO, uri);
        // The intent is resolved first, so the callback still fires on a device with no SMS
        // handler.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            // This variant uses the plain extra names "subject" and "sms_body" rather than the
            // Intent constants.
            shareIntent.putExtra("subject", title);
            shareIntent.putExtra("sms_body", content + splitFlag);
            try {
                Intent chooser = Intent.createChooser(shareIntent, null);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(chooser);
            } catch (Exception e) {
                Log.e("", "BaseShareServiceImpl", e);
                callback.onShareComplete();
            }
        } else {
            callback.onShareComplete();
        }
    }

    @Override
    public void shareSilently(Context activity, String title, String content, String splitFlag, ShareCallback callback) {
        // Same flow as shareWithCallback, but with a mailto: target and the standard subject and
        // text extras.
        Uri uri = Uri.parse("mailto:");
        Intent shareIntent = new Intent(Intent.ACTION_SENDTO, uri);
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, content + splitFlag);
            try {
                Intent chooser = Intent.createChooser(shareIntent, null);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(chooser);
            } catch (Exception e) {
                Log.e("", "BaseShareServiceImpl", e);
                callback.onShareComplete();
            }
        } else {
            callback.onShareComplete();
        }
    }
}
