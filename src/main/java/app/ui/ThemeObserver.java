/*
 * Funnels both onChange overloads into the one-argument form, which cancels any pending run of
 * refresher on the handler and posts it again after delayMillis.
 */
package app.ui;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * Debounces change notifications: every change reschedules the refresher
 * to run once after the given delay.
 */
public final class ThemeObserver extends ContentObserver {
      public final Handler handler;
      public final ContextTaskRunnable refresher;
      public final long delayMillis;
      @Override
      public final void onChange(boolean selfChange, Uri uri) {
         // The URI is ignored, so changes are handled the same way whichever URI fired.
         onChange(selfChange);
      }
      @Override
      public final void onChange(boolean selfChange) {
         // Removing the pending run first collapses bursts. With a 60 ms delay, changes at 0 ms
         // and 40 ms give a single run at 100 ms.
         handler.removeCallbacks(refresher);
         handler.postDelayed(refresher, delayMillis);
      }

      public ThemeObserver(Handler handler, ContextTaskRunnable refresher, long delayMillis) {
         // Passing the handler makes ContentObserver deliver onChange on that handler's thread.
         super(handler);
         this.handler = handler;
         this.refresher = refresher;
         this.delayMillis = delayMillis;
      }
}
