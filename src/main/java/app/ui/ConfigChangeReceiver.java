/*
 * On every broadcast it receives, re-reads the broadcast-driven animation setting and stores the
 * result in AnimationsSettings.broadcastSetting; it ignores the intent's contents.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConfigChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AnimationsSettings.broadcastSetting.setValue(AnimationsSettings.readBroadcastSetting());
    }
}
