package com.evtedor.setting.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.setting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 70: the message centre lists the signed-in user's messages from the server; emptying it
 * clears the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Rule
    public final AppProcess process = new AppProcess();

    @Test
    public void listsTheServersMessagesAndEmpties() throws Exception {
        AppProcess.signInAsGuest();
        UserNotificationActivity centre = Robolectric.buildActivity(UserNotificationActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.notificationRv);
        AppProcess.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppProcess.texts(list).stream().anyMatch(t -> t.startsWith("Welcome.")));

        View empty = find(centre.getWindow().getDecorView(), centre.getString(R.string.MubuNative_Setting_EmptyNotification));
        AppProcess.tap(empty);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
