package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the keyboard theme in step with a theme published through a content
 * provider, with the last received theme cached in preferences.
 */
public final class ThemeSync {
   public static final ThemeSync INSTANCE = new ThemeSync();
   public static volatile A.j0_2 themeStore;
   public static volatile boolean synced;

   /** Observes the provider's theme URI; the returned action stops observing. */
   public static q2.a_2 observeTheme(Context context) {
      Uri uri = Uri.parse("content://" + (String) INSTANCE.getThemeStore(context).c + "/theme");
      q2.a_2 stop;
      if (uri == null) {
         stop = new IndexedAction(13);
      } else {
         Context appContext = context.getApplicationContext();
         Handler handler = new Handler(Looper.getMainLooper());
         ContextTaskRunnable refresher = new ContextTaskRunnable(appContext, 0);
         ThemeObserver observer = new ThemeObserver(handler, refresher, 60L);
         Object result;
         try {
            // With notifyForDescendants true, changes under /theme also trigger the debounced
            // refresh.
            appContext.getContentResolver().registerContentObserver(uri, true, observer);
            result = d2.F.a;
         } catch (Throwable e) {
            result = b0.g_2.r(e);
         }
         // A failed registration is passed on as registered = false instead of propagating.
         boolean registered = !(result instanceof d2.l_2);
         stop = new ObserverDisposer(handler, refresher, registered, appContext, observer);
      }
      return stop;
   }

   // Applies the cached theme JSON once; later calls do nothing.
   public final void loadFromPrefs(Context context) {
      if (synced) return;
      synced = true;
      A.g0_2 prefs = (A.g0_2) getThemeStore(context).b;
      Object json;
      try {
         json = ((SharedPreferences) prefs.c).getString("json", null);
      } catch (Throwable e) {
         json = b0.g_2.r(e);
      }
      // A read failure and a missing "json" key both pass null to applyJson.
      AppTheme.applyJson((String) (!(json instanceof d2.l_2) ? json : null));
   }

   /** Applies the cached theme synchronously, then starts a background sync thread. */
   public final void startSync(Context context) {
      final A.j0_2 store = getThemeStore(context);
      loadFromPrefs(context);
      // The cached theme is already applied before this starts. The thread is a daemon, so it
      // never keeps the process alive.
      Thread worker = new Thread(new I.t_2(4, store));
      worker.setDaemon(true);
      worker.setName("theme-sync");
      worker.start();
   }

   /**
    * Double-checked lazy init on the volatile field publishes one store. The first caller's
    * context builds it; later contexts are ignored.
    */
   public final A.j0_2 getThemeStore(Context context) {
      A.j0_2 instance = themeStore;
      if (instance == null) {
         synchronized(this) {
            instance = themeStore;
            if (instance == null) {
               A.g0_2 reader = new A.g0_2(context);
               instance = new A.j0_2();
               instance.b = reader;
               instance.c = "org.example.studylauncher.theme";
               instance.d = context.getApplicationContext();
               themeStore = instance;
            }
         }
      }
      return instance;
   }
}
