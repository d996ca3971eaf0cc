/*
 * Pairs an icon name with an IconWeight; the one-argument constructor uses IconWeight.Regular.
 */
package app.ui;

public final class IconSpec {

    public final String name;

    public final IconWeight weight;

    public IconSpec(String str) {
        this(str, IconWeight.Regular);
    }

    public IconSpec(String str, IconWeight iconWeight) {
        this.name = str;
        this.weight = iconWeight;
    }
}
