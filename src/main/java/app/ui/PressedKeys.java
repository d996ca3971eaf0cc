/*
 * A single static raw HashSet, shared by every class that reads PressedKeys.pressed.
 */
package app.ui;

import java.util.HashSet;

public abstract class PressedKeys {
    public static final HashSet pressed = new HashSet<>();
}
