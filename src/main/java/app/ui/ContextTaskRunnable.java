package app.ui;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Kind 0 starts the theme sync. Kind 1 hands kind-2 work to a background thread. Any other kind
 * writes the app's startup profile on the calling thread.
 */
public final class ContextTaskRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ContextTaskRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ThemeSync.INSTANCE.startSync(this.context);
                return;
            case 1:
                // Hands the work over to a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new ContextTaskRunnable(this.context, 2));
                return;
            default:
                {
                    ProfileInstaller.writeProfile(this.context);
                    return;
                }
        }
    }
}
