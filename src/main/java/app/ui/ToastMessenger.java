/*
 * Implements KeyboardCallbacks with short toasts on the shared application context. It is used
 * through the INSTANCE singleton.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastMessenger implements KeyboardCallbacks {
   public static final ToastMessenger INSTANCE = new ToastMessenger();

   // Shows the message only; the action label and callback are not used by a toast.
   @Override
   public final void say(String msg, String actionLabel, Function0<Unit> onUndo) {
      try {
         Context context = UiComponentsKt.appContext;
         // While the application context is null, messages are silently dropped.
         if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
         }
      } catch (Throwable e) {
         // Any failure while showing the toast is wrapped and discarded, so a caller never sees an
         // exception.
         kotlin.ResultKt.createFailure(e);
      }

   }

   @Override
   public final void undo(String msg, Function0<Unit> onUndo) {
      // Routes to say with an "Undo" label. The toast never calls onUndo.
      this.say(msg, "Undo", onUndo);
   }
}
