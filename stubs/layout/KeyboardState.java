// Stand-in for the state type a key lambda carries (a type only).
package layout;

public interface KeyboardState {
}
