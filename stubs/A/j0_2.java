// Stand-in for a shrinker-merged holder class (its three fields are all the code reads): here the
// theme store of app.ui.ThemeSync, holding the preferences reader, the provider authority and the
// application context.
package A;

public final class j0_2 {
    public Object b;
    public Object c;
    public Object d;
}
