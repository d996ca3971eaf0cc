// Stand-in for the shrinker-renamed androidx.activity.compose.ManagedActivityResultLauncher: a is
// launch(input) on the real launcher.
package c;

import androidx.activity.result.ActivityResultLauncher;

@SuppressWarnings("unchecked")
public final class e_2 {
    public final ActivityResultLauncher<Object> launcher;

    public e_2(ActivityResultLauncher<?> launcher) {
        this.launcher = (ActivityResultLauncher<Object>) launcher;
    }

    public void a(Object input) {
        launcher.launch(input);
    }
}
