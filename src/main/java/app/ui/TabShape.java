/*
 * Outline shape for a rectangle whose corners are replaced by flared curves. createOutline derives
 * one shared TabGeometry from the radius and tailSize. It then walks the edges: top, right,
 * bottom, left. At each corner it calls drawCorner with a transform that maps a corner drawn in
 * one local frame onto that corner's position and orientation. A non-positive radius or an empty
 * size falls back to a plain rectangle. equals and hashCode compare the four shape fields, so
 * equal shapes can be reused by Compose.
 */
package app.ui;

import android.graphics.Path;

import density.Density;
import density.Dimens;
import density.LayoutDirection;
import kotlin.jvm.functions.Function2;
import geometry.Offset;
import geometry.Rect;
import geometry.Size;
import graphics.Outline;
import graphics.PathBuilder;
import graphics.PathOutline;
import graphics.Paths;
import graphics.RectOutline;
import graphics.Shape;
import hashing.Hashing;
import math.FloatMath;
import packing.Packing;

public final class TabShape implements Shape {
    public final boolean hasEndTail;
    public final boolean hasStartTail;
    /**
     * Given in density-independent units and converted with density.toPx in createOutline.
     */
    public final float radius;
    public final float tailSize;

    public TabShape(float radius) {
        this.radius = radius;
        // The constructor fixes tailSize at 0.6 and enables both tails, so only radius varies
        // between instances.
        this.tailSize = 0.6f;
        this.hasStartTail = true;
        this.hasEndTail = true;
    }

    /**
     * Appends three cubic curves for one corner, each point passed through transform. First, a
     * lead-in from the current point. Second, a cubic approximating a circular arc of the
     * geometry's sweep. Third, a tail ending at local (size, size). When disabled it appends
     * nothing, and the next lineTo joins the edges directly.
     */
    public static final void drawCorner(TabGeometry geometry, PathBuilder pathBuilder, float size, Function2 transform, boolean enabled) {
        if (!enabled) {
            return;
        }
        float x = geometry.x;
        long cp1 = ((Offset) transform.invoke(x, 0.0f)).packed;
        float topInset = geometry.topInset;
        float insetX = x + topInset;
        long cp2 = ((Offset) transform.invoke(insetX, 0.0f)).packed;
        float dx = geometry.dx;
        float p2X = insetX + dx;
        Float boxedP2X = p2X;
        float dy = geometry.dy;
        long p1 = ((Offset) transform.invoke(boxedP2X, dy)).packed;
        pathBuilder.cubicTo(Offset.x(cp1), Offset.y(cp1), Offset.x(cp2), Offset.y(cp2), Offset.x(p1), Offset.y(p1));
        float arcRadius = geometry.arcRadius;
        float arcCenterX = size - arcRadius;
        float shoulder = geometry.shoulder;
        float p3X = p2X + shoulder;
        float p3Y = shoulder + dy;
        // Control-point distance for a cubic approximating a circular arc of the given sweep.
        float handle = (float) Math.tan((float) Math.toRadians(geometry.sweepDegrees) / 4.0f) * 1.3333334f * arcRadius;
        // The unit perpendiculars at each end of the arc give the directions along which the two
        // handles are laid.
        long startNormal = TabShape.arcEndpoint(arcCenterX, arcRadius, p2X, dy);
        long endNormal = TabShape.arcEndpoint(arcCenterX, arcRadius, p3X, p3Y);
        long c1 = ((Offset) transform.invoke(Offset.x(startNormal) * handle + p2X, Offset.y(startNormal) * handle + dy)).packed;
        long c2 = ((Offset) transform.invoke(p3X - Offset.x(endNormal) * handle, p3Y - Offset.y(endNormal) * handle)).packed;
        long p3 = ((Offset) transform.invoke(p3X, p3Y)).packed;
        pathBuilder.cubicTo(Offset.x(c1), Offset.y(c1), Offset.x(c2), Offset.y(c2), Offset.x(p3), Offset.y(p3));
        // The tail's two control points share one x and end at the corner's far point (size,
        // size).
        float tailX = p3X + dy;
        long sc1 = ((Offset) transform.invoke(tailX, p3Y + dx)).packed;
        long sc2 = ((Offset) transform.invoke(tailX, p3Y + topInset + dx)).packed;
        long sp = ((Offset) transform.invoke(size, size)).packed;
        pathBuilder.cubicTo(Offset.x(sc1), Offset.y(sc1), Offset.x(sc2), Offset.y(sc2), Offset.x(sp), Offset.y(sp));
    }

    /**
     * Returns the unit vector perpendicular to the vector from (x1,y1) to (x2,y2), rotated as
     * (-dy, dx). For example, from (0,0) to (3,4): length 5 gives (-0.8, 0.6).
     */
    public static final long arcEndpoint(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        // The length floor keeps coincident points from dividing by zero.
        float length = FloatMath.atLeast((float)Math.sqrt(dx * dx + dy * dy), 1.0E-6f);
        return Packing.offset(-dy / length, dx / length);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TabShape)) {
            return false;
        }
        TabShape tabShape = (TabShape)other;
        // Radius is compared with Dimens.isEqual; the other three fields are compared exactly.
        if (!Dimens.isEqual(this.radius, tabShape.radius) || this.tailSize != tabShape.tailSize || this.hasStartTail != tabShape.hasStartTail || this.hasEndTail != tabShape.hasEndTail) {
            return false;
        }
        return true;
    }

    @Override
    public final Outline createOutline(long size, LayoutDirection layoutDirection, Density density) {
        float width = Size.width(size);
        float height = Size.height(size);
        float radiusPx = density.toPx(this.radius);
        // No corner may exceed half of the shorter side, so opposite corners cannot overlap.
        float maxRadius = Math.min(width, height) / 2.0f;
        if (radiusPx <= 0.0f || maxRadius <= 0.0f) {
            return new RectOutline(new Rect(0.0f, 0.0f, width, height));
        }
        float r = FloatMath.atLeast(Math.min(radiusPx, maxRadius), 0.0f);
        TabGeometry geom;
        if (r <= 0.0f) {
            geom = new TabGeometry(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 90.0f);
        } else {
            float k = FloatMath.coerceIn(this.tailSize, 0.0f, 1.0f);
            // Shoulder shrinks when the radius nearly fills half the side. For example, width 30,
            // height 15 and r=10 give maxRadius 7.5 and r=7.5, so shoulder = min(0.6, 0) = 0 and
            // the sweep stays a full 90°.
            float shoulder = FloatMath.atLeast(Math.min(k, maxRadius / r - 1.0f), 0.0f);
            float length = Math.min((1.0f + k) * r, maxRadius);
            // Worked example with r=10, maxRadius=50 and k=0.6: shoulder 0.6, length 16, sweep 36.
            // tailChord = sin 18° × 10 × √2 ≈ 4.370, tangent = tan 13.5° × 10 ≈ 2.401,
            // fixedTangent ≈ 2.139, arcTangent ≈ 1.090. That gives dy = (16 − 4.370 − 2.139 −
            // 1.090)/3 ≈ 2.800.
            float sweep = 90.0f * (1.0f - shoulder);
            float tailChord = (float)(Math.sin(Math.toRadians(sweep / 2.0f)) * r * Math.sqrt(2.0));
            float tangent = (float)((Math.tan(Math.toRadians((90.0f - sweep) / 2.0f / 2.0f)) * (double)r));
            float fixedTangent = (float)((Math.cos(Math.toRadians(shoulder * 45.0f)) * (double)tangent));
            float arcTangent = (float)((Math.tan(Math.toRadians(shoulder * 45.0f)) * (double)fixedTangent));
            float dy = (length - tailChord - fixedTangent - arcTangent) / 3.0f;
            geom = new TabGeometry(dy * 2.0f, dy, fixedTangent, arcTangent, length, tailChord, r, sweep);
        }
        PathBuilder builder = Paths.create();
        float r2 = geom.radius;
        // Each straight edge stops r2 short of a corner whose tail is drawn, and runs right to the
        // edge otherwise, so the corner curve starts where the line ends.
        float startLeftExtension = this.hasStartTail ? r2 : 0.0f;
        float startTopExtension = this.hasStartTail ? r2 : 0.0f;
        float endTopExtension = this.hasEndTail ? r2 : 0.0f;
        float endBottomExtension = this.hasEndTail ? r2 : 0.0f;
        Path impl = builder.path;
        // The start point is set on the underlying Path, and later segments go through the
        // builder, which writes to the same path.
        impl.moveTo(startLeftExtension, 0.0f);
        builder.lineTo(width - startTopExtension, 0.0f);
        TabShape.drawCorner(geom, builder, r2, new ArcCornerLambda(width, r2, 0), this.hasStartTail);
        builder.lineTo(width, height - endTopExtension);
        TabShape.drawCorner(geom, builder, r2, new ArcCornerEndLambda(width, height, r2), this.hasEndTail);
        builder.lineTo(endBottomExtension, height);
        TabShape.drawCorner(geom, builder, r2, new ArcCornerLambda(r2, height, 1), this.hasEndTail);
        builder.lineTo(0.0f, startLeftExtension);
        // This transform maps local (a, b) to (b, r2 − a). Local (0, 0) therefore lands on the
        // left edge at (0, r2), and the tail end (r2, r2) lands at (r2, 0), the path's starting
        // point.
        TabShape.drawCorner(geom, builder, r2, new ArcOffsetLambda(r2), this.hasStartTail);
        // Closing joins the last corner back to the initial moveTo point.
        impl.close();
        return new PathOutline(builder);
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.radius);
        // Hashes the same four fields that equals compares, combining them with multiplier 31.
        result = Hashing.combineFloat(this.tailSize, result * 31, 31);
        result = Hashing.combineBoolean(this.hasStartTail, result, 31);
        return Boolean.hashCode(this.hasEndTail) + result;
    }
}
