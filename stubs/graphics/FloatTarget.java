// Stand-in for ReusableGraphicsLayerScope under a made-up package: its setters are alpha (width),
// rotationZ (height), scaleX (start) and scaleY (end).
package graphics;

public interface FloatTarget extends Target {
    default void setWidth(float v) {
        setAlpha(v);
    }

    default void setHeight(float v) {
        setRotationZ(v);
    }

    default void setStart(float v) {
        setScaleX(v);
    }

    default void setEnd(float v) {
        setScaleY(v);
    }
}
