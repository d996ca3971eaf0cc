// Stand-in for the shrinker-renamed androidx.lifecycle.LifecycleOwner; it is that interface.
package androidx.lifecycle;

public interface u_2 extends LifecycleOwner {
}
