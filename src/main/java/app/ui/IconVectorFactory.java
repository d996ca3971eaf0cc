/*
 * Builds one variant of an IconSet's vector on demand, chosen by index: 0 is regular, 1 is fill, 2
 * is right-to-left with the flag set, and any other index is rotated. Indices 0 to 2 delegate to
 * IconSet.buildIcon. The rotated case builds its own vector so it can wrap the regular asset's
 * path in an l0.d_2 group created with 180 and 128, 128.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class IconVectorFactory implements Function0 {
    public final int index;
    public final IconSet iconSet;

    public IconVectorFactory(IconSet iconSet, int i) {
        this.index = i;
        this.iconSet = iconSet;
    }

    @Override
    public final Object invoke() {
        IconSet iconSet = this.iconSet;
        switch (this.index) {
            case 0:
                return IconSet.buildIcon("ph-".concat(iconSet.name), iconSet.regularAsset, false);
            case 1:
                return IconSet.buildIcon(A.Z_2.i("ph-", iconSet.name, "-fill"), iconSet.fillAsset, false);
            case 2:
                return IconSet.buildIcon(A.Z_2.i("ph-", iconSet.name, "-rtl"), iconSet.regularAsset, true);
            default: {
                String strJoin = A.Z_2.i("ph-", iconSet.name, "-180");
                float f = 24;
                l0.e_2 imageVectorBuilder = new l0.e_2(strJoin, f, f, 256.0f, 256.0f, false, 224);
                int defaultFillType = l0.H.a;
                e2.y_2 emptyList = e2.y_2.b;
                // When k is set, the method reports the message through W1.h_2.g0 and then throws,
                // so no vector is built from a builder in that state.
                if (imageVectorBuilder.k) {
                    W1.h_2.g0("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                    throw null;
                }
                // The group is pushed onto groups before the path is added and popped right after,
                // so the path call runs while this group is the last entry.
                l0.d_2 rotatedGroup = new l0.d_2("", 180.0F, 128.0F, 128.0F, 1.0F, 1.0F, 0.0F, 0.0F, emptyList, 512);
                ArrayList groups = imageVectorBuilder.i;
                groups.add(rotatedGroup);
                C.x_2 valueHolder = new C.x_2(16);
                valueHolder.B(iconSet.regularAsset);
                ArrayList nodes = (ArrayList) valueHolder.c;
                List list = nodes != null ? nodes : emptyList;
                long color = f0.B_2.b;
                l0.e_2.a(imageVectorBuilder, list, 0, null, new f0.t0(color), 0.0f, null, 0.0f, 0.0f, 0, 0, 0.0f, 16374);
                if (imageVectorBuilder.k) {
                    W1.h_2.g0("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                    throw null;
                }
                // Close the group opened above and attach it to its parent
                l0.d_2 closedGroup = (l0.d_2) groups.remove(groups.size() - 1);
                // After the pop, the new last entry of groups receives the closed group as an l0.G
                // child. This needs groups to hold at least one entry before the push; otherwise
                // get(-1) throws.
                List children = ((l0.d_2) groups.get(groups.size() - 1)).j;
                String groupName = closedGroup.a;
                float rotate = closedGroup.b;
                float pivotX = closedGroup.c;
                float pivotY = closedGroup.d;
                float scaleX = closedGroup.e;
                float scaleY = closedGroup.f;
                float translationX = closedGroup.g;
                float translationY = closedGroup.h;
                List clipPathData = closedGroup.i;
                List groupChildren = closedGroup.j;
                // The l0.G copies all ten fields of the closed group, including its clip data and
                // the children gathered while it was open.
                children.add(new l0.G(groupName, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, groupChildren));
                return imageVectorBuilder.b();
            }
        }
    }
}
