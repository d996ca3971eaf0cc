/*
 * Holds an icon's name and two asset strings, and exposes four lazily built vectors: regular,
 * fill, right-to-left and rotated. IconVectorFactory builds each one with index 0 to 3 on first
 * access. buildIcon is the shared helper for the first three.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class IconSet {
    public final String fillAsset;

    public final Lazy fillIcon$delegate;

    public final String name;
    public final String regularAsset;

    public final Lazy regularIcon$delegate;

    public final Lazy rotatedIcon$delegate;

    public final Lazy rtlIcon$delegate;

    public IconSet(String str, String str2, String str3) {
        this.name = str;
        this.regularAsset = str2;
        this.fillAsset = str3;
        this.regularIcon$delegate = LazyKt.lazy(new IconVectorFactory(this, 0));
        this.fillIcon$delegate = LazyKt.lazy(new IconVectorFactory(this, 1));
        this.rtlIcon$delegate = LazyKt.lazy(new IconVectorFactory(this, 2));
        this.rotatedIcon$delegate = LazyKt.lazy(new IconVectorFactory(this, 3));
    }

    public static final l0.g_2 buildIcon(String str, String str2, boolean z) {
        float f = 24;
        // The name and the flag pass straight through to the l0.e_2 constructor; IconVectorFactory
        // passes true only for the right-to-left variant.
        l0.e_2 imageVectorBuilder = new l0.e_2(str, f, f, 256.0f, 256.0f, z, 96);
        C.x_2 valueHolder = new C.x_2(16);
        valueHolder.B(str2);
        List arrayList = (ArrayList) valueHolder.c;
        // An asset that yields no list falls back to e2.y_2.b instead of passing null on to the
        // path call.
        if (arrayList == null) {
            arrayList = e2.y_2.b;
        }
        long color = f0.B_2.b;
        l0.e_2.a(imageVectorBuilder, arrayList, 0, null, new f0.t0(color), 0.0f, null, 0.0f, 0.0f, 0, 0, 0.0f, 16374);
        return imageVectorBuilder.b();
    }
}
