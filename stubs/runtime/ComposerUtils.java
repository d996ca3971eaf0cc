// Stand-in for the runtime's updateChangedFlags under a made-up package.
package runtime;

public final class ComposerUtils {
    public static int updateChangedFlags(int flags) {
        return M.d_2.U(flags);
    }
}
