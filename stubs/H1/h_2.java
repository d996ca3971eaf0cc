// Stand-in for a shrinker-merged group of default factories: kind 6 gives false, kind 7 "".
package H1;

public final class h_2 implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 6 ? (Object) Boolean.FALSE : "";
    }
}
