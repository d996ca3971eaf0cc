// Stand-in for the shrinker-renamed androidx.activity.compose.ManagedActivityResultLauncher: a
// launcher that hands every call on to the real one; a is launch(input).
package c;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class e_2 extends ActivityResultLauncher {
    public final ActivityResultLauncher<Object> launcher;

    public e_2(ActivityResultLauncher<?> launcher) {
        this.launcher = (ActivityResultLauncher<Object>) launcher;
    }

    public void a(Object input) {
        launcher.launch(input);
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        launcher.launch(input, options);
    }

    @Override
    public void unregister() {
        launcher.unregister();
    }

    @Override
    public ActivityResultContract getContract() {
        return launcher.getContract();
    }
}
