/*
 * On every content change notification, re-reads the observed animation setting into
 * AnimationsSettings.observedSetting; the selfChange flag is not used.
 */
package app.ui;

import android.database.ContentObserver;
import android.os.Handler;

public final class ThemeChangeObserver extends ContentObserver {
    public ThemeChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        AnimationsSettings.observedSetting.setValue(AnimationsSettings.readObservedSetting());
    }
}
