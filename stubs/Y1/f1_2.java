// Stand-in for a shrinker-renamed holder that the settings handlers report through: the
// snackbar callbacks of the screen.
package Y1;

public interface f1_2 extends app.ui.KeyboardCallbacks {
}
