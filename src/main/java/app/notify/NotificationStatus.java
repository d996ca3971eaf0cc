package app.notify;

import android.app.NotificationManager;

/**
 * Only static helpers; the caller supplies the NotificationManager and nothing is kept between
 * calls.
 */
public abstract class NotificationStatus {
    /** True when this app's notifications are enabled at the system level. */
    public static boolean areEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }

    /** The importance the user has set for this app's notifications. */
    public static int importanceOf(NotificationManager manager) {
        return manager.getImportance();
    }
}
