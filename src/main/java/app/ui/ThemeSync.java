package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.database.Cursor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Keeps the keyboard theme in step with a theme published through a content
 * provider, with the last received theme cached in preferences.
 */
public final class ThemeSync {
   public static final ThemeSync INSTANCE = new ThemeSync();
   public static volatile A.j0_2 themeStore;
   public static volatile boolean synced;

   /** Observes the provider's theme URI; the returned action stops observing. */
   public static Function0<Unit> observeTheme(Context context) {
      Uri uri = Uri.parse("content://" + (String) INSTANCE.getThemeStore(context).c + "/theme");
      Function0<Unit> stop;
      if (uri == null) {
         stop = () -> Unit.INSTANCE;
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
            result = Unit.INSTANCE;
         } catch (Throwable e) {
            result = kotlin.ResultKt.createFailure(e);
         }
         // A failed registration is passed on as registered = false instead of propagating.
         boolean registered = !(result instanceof kotlin.Result.Failure);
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
         json = kotlin.ResultKt.createFailure(e);
      }
      // A read failure and a missing "json" key both pass null to applyJson.
      AppTheme.applyJson((String) (!(json instanceof kotlin.Result.Failure) ? json : null));
   }

   /** Applies the cached theme synchronously, then starts a background sync thread. */
   public final void startSync(Context context) {
      final A.j0_2 store = getThemeStore(context);
      loadFromPrefs(context);
      // The cached theme is already applied before this starts. The thread is a daemon, so it
      // never keeps the process alive.
      Thread worker = new Thread(() -> refresh(store));
      worker.setDaemon(true);
      worker.setName("theme-sync");
      worker.start();
   }

   /**
    * Reads the theme JSON the launcher publishes at content://authority/theme (the first column of
    * its first row), keeps it in the preferences and applies it. With no provider, or nothing
    * published, the current theme stays.
    */
   public final void refresh(A.j0_2 store) {
      Context context = (Context) store.d;
      String json = null;
      try (Cursor c = context.getContentResolver().query(Uri.parse("content://" + store.c + "/theme"), null, null, null, null)) {
         if (c != null && c.moveToFirst()) json = c.getString(0);
      } catch (Throwable e) {
         kotlin.ResultKt.createFailure(e);
      }
      if (json == null) return;
      ((SharedPreferences) ((A.g0_2) store.b).c).edit().putString("json", json).apply();
      AppTheme.applyJson(json);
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
