// Stand-in for the shrinker-renamed androidx.compose.runtime.snapshots.SnapshotStateMap; it is a Map.
package W;

public interface A_2 extends java.util.Map {
}
