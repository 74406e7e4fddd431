/*
 * Runs the message centre against the dev server for a guest who is signed in. The first test
 * waits for the single welcome message, taps the empty action and checks that the list clears. It
 * then opens a fresh centre and checks that it loads no messages. The second test stops the
 * server, pulls a refresh and checks that the layout goes back to idle with the old item kept. The
 * private find helper locates the empty action by its label.
 */
package com.evtedor.setting.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtedor.app.AppProcess;
import com.evtedor.devserver.DevServer;
import com.evtedor.setting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The message centre lists the signed-in user's messages from the server; emptying it
 * clears the list and deletes them on the server, so the next list has none.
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

        // The guest starts with exactly one message on the server.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measure and layout make RecyclerView bind its item views; without them the text search
        // finds no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppProcess.texts(list).stream().anyMatch(t -> t.startsWith("Welcome.")));

        View empty = find(centre.getWindow().getDecorView(), centre.getString(R.string.MubuNative_Setting_EmptyNotification));
        AppProcess.tap(empty);
        // This is asserted straight after the tap, so the list must clear without waiting for the
        // server.
        assertEquals(0, list.getAdapter().getItemCount());

        // The server deleted them: the next message centre lists none.
        AppProcess.idleClockUntil(() -> false, 1000);
        // Only create() runs here because the observer must be in place before start and resume
        // trigger the load. A count of 0 alone can't tell an empty result from a load that hasn't
        // happened yet.
        ActivityController<UserNotificationActivity> next = Robolectric.buildActivity(UserNotificationActivity.class).create();
        RecyclerView nextList = next.get().findViewById(R.id.notificationRv);
        AtomicBoolean loaded = new AtomicBoolean();
        nextList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loaded.set(true);
            }
        });
        next.start().resume().visible();
        AppProcess.idleUntil(loaded::get);
        assertTrue(loaded.get());
        assertEquals(0, nextList.getAdapter().getItemCount());
    }

    @Test
    public void aFailedPageLoadEndsTheLoading() throws Exception {
        AppProcess.signInAsGuest();
        UserNotificationActivity centre = Robolectric.buildActivity(UserNotificationActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.notificationRv);
        AppProcess.idleUntil(() -> list.getAdapter().getItemCount() > 0);

        // The next page is pulled while the server can't be reached.
        DevServer.stop();
        SmartRefreshLayout refresh = centre.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        AppProcess.idleClockUntil(() -> refresh.getState() == RefreshState.Refreshing, 2000);
        // Refreshing must be seen first, so reaching None means the failed load ended rather than
        // never starting.
        AppProcess.idleClockUntil(() -> refresh.getState() == RefreshState.None, 3000);
        assertEquals(RefreshState.None, refresh.getState());
        // The failed page leaves the message that was already loaded in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * label exactly, or null when none matches.
     */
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
