// Stand-in for a shrinker-merged class. Built with 16 it is a PathParser: B parses path data and c
// holds the nodes. Built with a save and a restore function it is a Saver that runs them; with
// neither it saves and restores values as they are (the AutoSaver).
package C;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.graphics.vector.PathParser;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class x_2 implements Saver<Object, Object> {
    public Object c;
    private final Object save;
    private final Object restore;

    public x_2(int kind) {
        this(null, kind, null);
    }

    public x_2(Object save, int kind, Object restore) {
        this.save = save;
        this.restore = restore;
    }

    public void B(String pathData) {
        c = new ArrayList(new PathParser().parsePathString(pathData).toNodes());
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        return save == null ? value : ((Function2) save).invoke(scope, value);
    }

    @Override
    public Object restore(Object value) {
        return restore == null ? value : ((Function1) restore).invoke(value);
    }
}
