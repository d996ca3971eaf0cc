/*
 * Draws a slider as a Compose draw lambda. First a pill-shaped track in trackColor spans the full
 * width and is centred vertically. Then, only while progress is positive, an inset fill in
 * thumbColor is drawn, with a faint copy beneath it. The two FloatStates are read at draw time, so
 * each draw uses their current values.
 */
package app.ui;

import androidx.compose.runtime.FloatState;
import kotlin.Unit;
import drawing.DrawScope;
import kotlin.jvm.functions.Function1;
import geometry.Size;
import graphics.Color;
import math.FloatMath;
import packing.Packing;

public final class SliderTrackDrawer implements Function1 {
    public final long thumbColor;
    public final FloatState progress;
    public final FloatState thumbProgress;
    public final long trackColor;

    public SliderTrackDrawer(long trackColor, FloatState progress, FloatState thumbProgress, long thumbColor) {
        this.trackColor = trackColor;
        this.progress = progress;
        this.thumbProgress = thumbProgress;
        this.thumbColor = thumbColor;
    }

    @Override
    public final Object invoke(Object receiver) {
        DrawScope drawScope = (DrawScope) receiver;
        float h = Size.height(drawScope.size());
        // The track is at least 32dp or the height less 4dp on each side, whichever is larger, but
        // never taller than the canvas. Worked example at 1px per dp: h=40 gives max(32, 32)=32;
        // h=20 gives max(32, 12)=32, capped to 20.
        float trackHeight = FloatMath.atMost(Math.max(drawScope.toPx(32), h - drawScope.toPx(4) * 2.0f), Math.max(h, 0.0f));
        // Centres the track, so for h=40 and height 32 yOffset is 4.
        float yOffset = FloatMath.atLeast((Size.height(drawScope.size()) - trackHeight) / 2.0f, 0.0f);
        long topLeft = Packing.offset(0.0f, yOffset);
        long size = Packing.size(Size.width(drawScope.size()), trackHeight);
        float halfHeight = trackHeight / 2.0f;
        // A corner radius of half the height makes the ends fully round.
        long cornerRadius = FloatMath.pack(halfHeight, halfHeight);
        DrawScope.drawRoundRectDefault(drawScope, this.trackColor, topLeft, size, cornerRadius, null, 240);
        FloatState progress = this.progress;
        if (((Number) progress.getValue()).floatValue() > 0.0f) {
            float inset = drawScope.toPx(2);
            float thumbValue = ((Number) this.thumbProgress.getValue()).floatValue();
            float progressValue = ((Number) progress.getValue()).floatValue();
            // The fill's left edge follows thumbProgress, while its width comes from progress,
            // both shifted inward by the 2dp inset.
            float x = thumbValue + inset;
            float strokeW2 = inset * 2.0f;
            // Clamped so a tiny progress never gives a negative width. For example, progress 3px
            // with a 2px inset gives -1, which becomes 0.
            float fillWidth = FloatMath.atLeast(progressValue - strokeW2, 0.0f);
            // The inset is taken off both top and bottom, so the fill sits 2dp inside the track.
            float innerHeight = FloatMath.atLeast(trackHeight - strokeW2, 0.0f);
            Color.Companion.getClass();
            // The base colour at 10% alpha is used for the shadow copy.
            long white10 = Color.withAlpha(Color.base, 0.1f);
            float cy = yOffset + inset;
            // A faint copy one pixel lower acts as a shadow under the fill.
            long shadowOffset = Packing.offset(x, drawScope.toPx(1) + cy);
            long shadowSize = Packing.size(fillWidth, innerHeight);
            float innerHalf = innerHeight / 2.0f;
            // Drawn before the fill so the fill covers all of it except the one-pixel lower edge.
            DrawScope.drawRoundRectDefault(drawScope, white10, shadowOffset, shadowSize, FloatMath.pack(innerHalf, innerHalf), null, 240);
            long fillOffset = Packing.offset(x, cy);
            long fillSize = Packing.size(fillWidth, innerHeight);
            long fillCorner = FloatMath.pack(innerHalf, innerHalf);
            DrawScope.drawRoundRectDefault(drawScope, this.thumbColor, fillOffset, fillSize, fillCorner, null, 240);
        }
        return Unit.INSTANCE;
    }
}
