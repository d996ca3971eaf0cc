/*
 * Builds text styles from three font families and one scale factor. The constructor turns the
 * TypeScale entries into styles through createStyle, using the display family for the titles and
 * headline and the text family for the body sizes. styleFor maps a tone name to a spec and a
 * family and builds a new style on each call. createStyle multiplies size, line height and spacing
 * by scale, and may swap the system family for an optical variant.
 */
package app.ui;

import java.util.HashMap;

public final class Typography {
    public final F0.U_2 bodyLarge;
    public final F0.U_2 callout;
    public final F0.U_2 caption1;
    public final K0.r displayFont;
    public final K0.r emphasisFont;
    public final F0.U_2 footnote;
    public final F0.U_2 headline;
    public final F0.U_2 largeTitle;
    public final float scale;
    public final F0.U_2 sectionHeader;
    public final F0.U_2 subhead;
    public final K0.r textFont;
    public final F0.U_2 title1;
    public final F0.U_2 title2;
    public final F0.U_2 title3;

    /**
     * Every style is built up front into final fields, so the scale is fixed for this object; a
     * different scale needs a new Typography.
     */
    public Typography(K0.r displayFont, K0.r textFont, K0.r emphasisFont, float scale) {
        this.displayFont = displayFont;
        this.textFont = textFont;
        this.emphasisFont = emphasisFont;
        this.scale = scale;
        this.largeTitle = createStyle(TypeScale.largeTitle, displayFont);
        this.title1 = createStyle(TypeScale.title1, displayFont);
        this.title2 = createStyle(TypeScale.title2, displayFont);
        this.title3 = createStyle(TypeScale.title3, displayFont);
        this.headline = createStyle(TypeScale.headline, displayFont);
        this.bodyLarge = createStyle(TypeScale.bodyLarge, textFont);
        this.callout = createStyle(TypeScale.callout, textFont);
        this.subhead = createStyle(TypeScale.subhead, textFont);
        this.footnote = createStyle(TypeScale.footnote, textFont);
        this.caption1 = createStyle(TypeScale.caption1, textFont);
        createStyle(TypeScale.caption2, emphasisFont);
        this.sectionHeader = createStyle(TypeScale.sectionHeader, textFont);
    }

    /**
     * button and label use the emphasis family with specs built inline. title, heading and display
     * use the display family. secondary, body, caption and bodySmall use the text family. An
     * unknown tone returns null, and a null tone throws from the String switch.
     */
    public final F0.U_2 styleFor(String tone) {
        TypeSpec defaultSpec = TypeScale.largeTitle;
        F0.U_2 style = null;
        TypeSpec spec;
        switch (tone) {
            case "button":
                spec = new TypeSpec(16.0F, 20.0F, -0.18F, 600);
                break;
            case "secondary":
                spec = TypeScale.footnote;
                break;
            case "body":
                spec = TypeScale.callout;
                break;
            case "label":
                spec = new TypeSpec(13.0F, 18.0F, -0.04F, 500);
                break;
            case "title":
                spec = TypeScale.title3;
                break;
            case "caption":
                spec = TypeScale.caption1;
                break;
            case "heading":
                spec = TypeScale.headline;
                break;
            case "bodySmall":
                spec = TypeScale.footnote;
                break;
            case "display":
                spec = TypeScale.title1;
                break;
            default:
                spec = null;
                break;
        }
        if (spec != null) {
            K0.r font;
            switch (tone) {
                case "button":
                    font = emphasisFont;
                    break;
                case "label":
                    font = emphasisFont;
                    break;
                case "title":
                    font = this.displayFont;
                    break;
                case "heading":
                    font = this.displayFont;
                    break;
                case "display":
                    font = this.displayFont;
                    break;
                default:
                    font = textFont;
                    break;
            }
            style = createStyle(spec, font);
        }
        return style;
    }

    /**
     * When fontOverride is null, no optical lookup happens and the style is built with a null
     * family.
     */
    public final F0.U_2 createStyle(TypeSpec spec, K0.r fontOverride) {
        K0.r resolvedFamily = fontOverride;
        float size = spec.size;
        float scale = this.scale;
        long fontSize = o0.f_2.h0(4294967296L, size * scale);
        // Size and line height are both multiplied by scale; for example, callout at scale 1.2
        // gives 19.2 and 25.2.
        long lineHeight = o0.f_2.h0(4294967296L, spec.lineHeight * scale);
        K0.K_2 weight = new K0.K_2(spec.weight);
        TypeSpec defaultSpec = TypeScale.largeTitle;
        float baseSize = spec.size;
        // The bucket comes from the unscaled size, so scale never moves a spec into another
        // bucket. For example, title1 (28) halves -0.58 to -0.29, while footnote (13) keeps -0.04.
        int bucket = TypeScale.textSizeFor(baseSize);
        float tracking = spec.letterSpacing;
        // Larger optical sizes use half the letter spacing.
        long letterSpacing = o0.f_2.h0(4294967296L, (bucket > 14 ? tracking * 0.5F : tracking) * scale);
        HashMap fontCache = OpticalFonts.cache;
        // Only the exact system family object is swapped for the optical variant of this size
        // bucket. A throw from forSize is caught, and a failure result keeps the override.
        if (fontOverride != null && fontOverride == OpticalFonts.systemFamily.getValue()) {
            Object resolved;
            try {
                resolved = OpticalFonts.forSize(TypeScale.textSizeFor(baseSize));
            } catch (Throwable e) {
                resolved = kotlin.ResultKt.createFailure(e);
            }
            resolvedFamily = (K0.r) (resolved instanceof kotlin.Result.Failure ? resolvedFamily : resolved);
        }
        return new F0.U_2(0L, fontSize, weight, resolvedFamily, null, letterSpacing, 0, lineHeight, 16645977);
    }
}
