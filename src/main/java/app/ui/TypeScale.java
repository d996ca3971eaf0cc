/*
 * A table of fixed text specs, each built from a size, line height, letter spacing and weight, for
 * Typography to turn into styles. textSizeFor sorts a size into one of four buckets. Typography
 * uses the bucket to halve letter spacing and to pick an optical font variant.
 */
package app.ui;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class TypeScale {
    public static final TypeSpec largeTitle;
    public static final TypeSpec title1;
    public static final TypeSpec title2;
    public static final TypeSpec title3;
    public static final TypeSpec headline;
    public static final TypeSpec bodyLarge;
    public static final TypeSpec callout;
    public static final TypeSpec subhead;
    public static final TypeSpec footnote;
    public static final TypeSpec caption1;
    public static final TypeSpec caption2;
    public static final TypeSpec sectionHeader;

    static  {
        TypeSpec typeSpec = new TypeSpec(34.0f, 41.0f, -0.74f, 700);
        largeTitle = typeSpec;
        title1 = new TypeSpec(28.0f, 34.0f, -0.58f, 700);
        title2 = new TypeSpec(22.0f, 28.0f, -0.4f, 700);
        title3 = new TypeSpec(20.0f, 25.0f, -0.33f, 600);
        headline = new TypeSpec(17.0f, 22.0f, -0.22f, 600);
        bodyLarge = new TypeSpec(17.0f, 22.0f, -0.22f, 400);
        callout = new TypeSpec(16.0f, 21.0f, -0.18f, 400);
        subhead = new TypeSpec(15.0f, 20.0f, -0.14f, 400);
        footnote = new TypeSpec(13.0f, 18.0f, -0.04f, 400);
        caption1 = new TypeSpec(12.0f, 16.0f, 0.0f, 400);
        caption2 = new TypeSpec(11.0f, 14.0f, 0.05f, 500);
        sectionHeader = new TypeSpec(13.0f, 18.0f, 0.0f, 400);
        MapsKt.mapOf(new Pair[]{new Pair("largeTitle", typeSpec), new Pair("title1", title1), new Pair("title2", title2), new Pair("title3", title3), new Pair("headline", headline), new Pair("bodyL", bodyLarge), new Pair("callout", callout), new Pair("subhead", subhead), new Pair("footnote", footnote), new Pair("caption1", caption1), new Pair("caption2", caption2), new Pair("sectionHeader", sectionHeader)});
    }

    /**
     * Buckets: below 17 gives 14, below 22 gives 18, below 30 gives 24, and anything else gives
     * 32. For example, headline 17 gives 18, title1 28 gives 24 and largeTitle 34 gives 32. NaN
     * fails every comparison and gives 32.
     */
    public static int textSizeFor(float sizeSp) {
        if (sizeSp < 17.0f) {
            return 14;
        }
        if (sizeSp < 22.0f) {
            return 18;
        }
        if (sizeSp < 30.0f) {
            return 24;
        }
        return 32;
    }
}
