/*
 * Posts a DispatchRunnable wrapping the given file onto the default EventBus.
 */
package agreement;

import java.io.File;

import app.setting.password.DispatchRunnable;

import events.EventBus;

public class FileEventPoster {
    public static void postFileDelete(File file) {
        // A null file is ignored and no event is posted.
        if (file != null) {
            EventBus.getDefault().post(new DispatchRunnable(file));
        }
    }
}
