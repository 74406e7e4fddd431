/*
 * Shares text through Android intents. Email and SMS open a chooser limited to apps that handle
 * mailto: or smsto: URIs, while the system share accepts any app that takes plain text. Each
 * method joins the lead-in text and the link into one body, wraps the intent in a chooser with
 * NEW_TASK added, and starts it from the given context. Email and SMS report a missing handler or
 * a failed start through the optional ShareListener, while the system share only logs failures.
 */
package com.evtedor.common_app_lib.serviceimpl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evtedor.app.contract.ShareService;
import com.evtedor.app.util.Log;

import java.io.File;

/**
 * 抽象的分享能力
 */
public abstract class BaseShareServiceImpl implements ShareService {


    private static final String TAG = "BaseShareServiceImpl";
    /**
     * Kept for subclasses; the share methods here use the Context passed to each call instead.
     */
    protected Application mApplication;


    public BaseShareServiceImpl(Application application) {
        this.mApplication = application;
    }

    @Override
    public void shareTextByEmail(Context context, String mailTitle, String shareUrlText,
            String shareUrl) {
        // Delegates with a null listener, so a missing mail app or a failed start raises no
        // callback.
        shareTextByEmail(context, mailTitle, shareUrlText, shareUrl, null);
    }

    @Override
    public void shareTextByEmail(Context context, String mailTitle, String shareUrlText,
            String shareUrl, ShareListener shareListener) {
        Uri uri = Uri.parse("mailto:");
        // SENDTO with a bare mailto: URI matches only apps that handle that scheme, not every
        // text-sharing app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // Null means no installed app handles mailto:, which skips the start and goes straight to
        // onResolveActivityFailed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
            // Joined with no separator, e.g. "Read this: " and "abc" give "Read this: abc", so
            // callers add any spacing themselves.
            intent.putExtra(Intent.EXTRA_TEXT, shareUrlText + shareUrl);
            try {
                Intent shareIntent = Intent.createChooser(intent, null);
                // Needed because the context may be a non-Activity such as the Application, where
                // starting an activity outside a new task throws.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(shareIntent);
            } catch (Exception e) {
                // A failed start is reported the same way as an unresolved intent.
                Log.e(TAG, e);
                if (shareListener != null) {
                    shareListener.onResolveActivityFailed();
                }
            }
        } else if (shareListener != null) {
            shareListener.onResolveActivityFailed();
        }
    }

    @Override
    public void shareTextBySms(Context context, String smsTitle, String shareUrlText,
            String shareUrl, ShareListener shareListener) {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.putExtra("subject", smsTitle);
            // Plain string keys rather than Intent constants; sms_body carries the message text
            // for SMS apps.
            intent.putExtra("sms_body", shareUrlText + shareUrl);
            try {
                Intent shareIntent = Intent.createChooser(intent, null);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(shareIntent);
            } catch (Exception e) {
                Log.e(TAG, e);
                if (shareListener != null) {
                    shareListener.onResolveActivityFailed();
                }
            }
        } else if (shareListener != null) {
            shareListener.onResolveActivityFailed();
        }
    }

    @Override
    public void shareTextBySystem(Context context, String shareTitle,
            String shareContentText, String shareUrl) {
        // Unlike email and SMS there is no resolveActivity check and no listener; any exception
        // from starting the chooser is only logged.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, shareContentText + shareUrl);
        try {
            Intent shareIntent = Intent.createChooser(intent, null);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Log.e(TAG, e);
        }
    }

    @Override
    public void shareImageByChannelType(Activity context, String channelType, File imageFile) {

    }
}
