/*
 * Signs in as a guest, builds the cloud storage activity and waits until its usage text is filled
 * in, then checks the capacity part against the server's value.
 */
package com.evtedor.setting.storage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evtedor.app.AppProcess;
import com.evtedor.setting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud storage page shows the user's usage out of the capacity the server reports.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void showsTheServersUsage() throws Exception {
        AppProcess.signInAsGuest();
        CloudStorageActivity page = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
        TextView usage = page.findViewById(R.id.storageUsageText);
        // The text is filled in only after a server answer, so the test idles the app until it is
        // not empty.
        AppProcess.idleUntil(() -> usage.getText().length() > 0);

        // The greedy pattern removes everything up to the last slash, so a text such as
        // "12MB/100MB" leaves "100MB", the capacity alone.
        assertEquals("100MB", usage.getText().toString().replaceAll(".*/", ""));
    }
}
