/*
 * Acts as a family of zero-argument suppliers, where the kind given at construction picks one case
 * in invoke and each call computes that case's value anew. Cases 0–7 build icons through
 * IconFactory, 8 and 11 produce a font value that becomes null if creation throws, 9 indexes the
 * theme colours by id, 10 returns a holder's value after touching another holder, 12 builds a
 * KeyboardTheme, 13 returns Unit, 14–23 forward to KbEnv and the rest return kotlinx JSON
 * serializer descriptors. The class keeps no state of its own beyond the immutable kind.
 */
package app.ui;

import android.graphics.Typeface;

import fun.harshit.keelkeyboard.KbEnv;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class IndexedValueSupplier implements Function0 {
    /**
     * Fixed at construction and only read by invoke, so one class can back many independent
     * suppliers, each tied to a single case.
     */
    public final int kind;
    public IndexedValueSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0–27 each have their own case; any other value, including a negative one, falls to
        // the default and returns the JsonArray descriptor, the same as kind 28.
        switch (kind) {
            case 0:
                // Cases 0–7 pass IconFactory a name, path data, two booleans, a float, an optional
                // second path string and an int; case 0 is the only one with a nonzero float, and
                // case 1 the only one with a second path.
                return IconFactory.create("DsSparkO",
                        "M12 3c.6 4.6 2.4 6.4 7 7-4.6.6-6.4 2.4-7 7-.6-4.6-2.4-6.4-7-7 4.6-.6 6.4-2.4 7-7z M19 14.5c.3 1.8.9 2.4 2.7 2.7-1.8.3-2.4.9-2.7 2.7-.3-1.8-.9-2.4-2.7-2.7 1.8-.3 2.4-.9 2.7-2.7z",
                        false, false, 1.5f,
                        null,
                        40
                );
            case 1:
                return IconFactory.create("DsMic", "M12 14a3 3 0 0 0 3-3V6a3 3 0 0 0-6 0v5a3 3 0 0 0 3 3z",
                        true, false, 0,
                        "M7 11a5 5 0 0 0 10 0 M12 16v4 M9 20h6",
                        24);
            case 2:
                return IconFactory.create("DsClock",
                        "M12 3a9 9 0 1 0 0.01 0z M12 7v5l3 2",
                        false, false, 0,
                        null,
                        56);
            case 3:
                return IconFactory.create("DsExpand",
                        "M14 4h6v6 M10 20H4v-6 M20 4l-6.5 6.5 M4 20l6.5-6.5",
                        false, false, 0,
                        null,
                        56);
            case 4:
                return IconFactory.create("DsRemove", "M6 12h12",
                        false, false, 0,
                        null,
                        56);
            case 5:
                return IconFactory.create("DsSnooze", "M12 4a8 8 0 1 0 0.01 0z M12 8v4l2.5 1.5",
                        false, false, 0,
                        null,
                        56);
            case 6:
                // Cases 1, 6 and 7 are the only icon cases that set the first boolean to true.
                return IconFactory.create("DsSkipNext", "M6 6l8.5 6L6 18z M16 6h2.5v12H16z",
                        true, false, 0,
                        null,
                        56);
            case 7:
                return IconFactory.create("DsSkipPrev", "M18 6l-8.5 6L18 18z M5.5 6H8v12H5.5z",
                        true, false, 0,
                        null,
                        56);
            case 8:
                {
                    Object r;
                    try {
                        // Creation and wrapping sit inside the try so any Throwable, not only
                        // exceptions, becomes a kotlin Result failure instead of reaching the
                        // caller.
                        Typeface typeface = Typeface.create("sans-serif-rounded", Typeface.NORMAL);
                        A.g0_2 fontSpec = new A.g0_2(11, typeface);
                        r = new K0.N_2(fontSpec);
                    } catch (Throwable e) {
                        r = kotlin.ResultKt.createFailure(e);
                    }
                    // A failed load yields null instead of the font family
                    return (K0.r) (!(r instanceof kotlin.Result.Failure) ? r : null);
                }
            case 9:
                {
                    // All 45 ThemeColors constants are listed here, and this listing order becomes
                    // the iteration order of the returned map.
                    ThemeColor[] entries = new ThemeColor[] {
                            ThemeColors.first, ThemeColors.second, ThemeColors.third, ThemeColors.fourth, ThemeColors.fifth,
                            ThemeColors.sixth, ThemeColors.seventh, ThemeColors.eighth, ThemeColors.ninth, ThemeColors.tenth,
                            ThemeColors.eleventh, ThemeColors.twelfth, ThemeColors.thirteenth, ThemeColors.fourteenth, ThemeColors.fifteenth,
                            ThemeColors.sixteenth, ThemeColors.seventeenth, ThemeColors.eighteenth, ThemeColors.nineteenth, ThemeColors.twentieth,
                            ThemeColors.twentyFirst, ThemeColors.twentySecond, ThemeColors.twentyThird, ThemeColors.twentyFourth, ThemeColors.twentyFifth,
                            ThemeColors.twentySixth, ThemeColors.twentySeventh, ThemeColors.twentyEighth, ThemeColors.twentyNinth, ThemeColors.thirtieth,
                            ThemeColors.thirtyFirst, ThemeColors.thirtySecond, ThemeColors.thirtyThird, ThemeColors.thirtyFourth, ThemeColors.thirtyFifth,
                            ThemeColors.thirtySixth, ThemeColors.thirtySeventh, ThemeColors.thirtyEighth, ThemeColors.thirtyNinth, ThemeColors.fortieth,
                            ThemeColors.fortyFirst, ThemeColors.fortySecond, ThemeColors.fortyThird, ThemeColors.fortyFourth, ThemeColors.fortyFifth
                    };
                    // Index the entries by id, keeping their declaration order
                    Iterable iterable = e2.q_2.X(entries);
                    // If X returns a Collection its size of 45 is used, giving a mapCapacity of
                    // 61; otherwise the fallback of 10 is used, and in every case the floor of 16
                    // keeps the initial table from being smaller than 16.
                    int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (Object entry : iterable) {
                        // Entries are stored with put, so if two share an id the later one
                        // replaces the value while the key keeps its first position in the order.
                        map.put(((ThemeColor) entry).id, entry);
                    }
                    return map;
                }
            case 10:
                {
                    // Read first so that its holder is initialised
                    M.h1_2 dependency = DependencyHolder.value;
                    return DefaultHolder.value;
                }
            case 11:
                {
                    Object r;
                    try {
                        // This uses the same Result pattern as case 8: if FontLoader.load throws,
                        // the caller receives null rather than an exception.
                        r = FontLoader.load(14);
                    } catch (Throwable e) {
                        r = kotlin.ResultKt.createFailure(e);
                    }
                    return (K0.r) (!(r instanceof kotlin.Result.Failure) ? r : null);
                }
            case 12:
                // Each call constructs a new KeyboardTheme named default, so two invocations never
                // return the same instance and callers comparing by identity will see them as
                // different.
                return new KeyboardTheme(
                        "default", true,
                        f0.l0_2.d(4278979090L),
                        f0.l0_2.d(4279570719L),
                        f0.l0_2.d(4279965224L),
                        f0.l0_2.d(4281083202L),
                        f0.l0_2.d(4293782008L),
                        f0.l0_2.d(4288320437L),
                        f0.l0_2.d(4287267750L),
                        f0.l0_2.d(4285228165L),
                        f0.l0_2.d(4280951616L),
                        f0.l0_2.d(4287331574L),
                        f0.l0_2.d(4284173252L),
                        f0.l0_2.d(4283096704L),
                        f0.l0_2.d(4294472049L),
                        f0.l0_2.d(4294288676L),
                        f0.l0_2.d(4281908728L),
                        e2.q_2.X(new f0.B_2[] {
                                new f0.B_2(f0.l0_2.d(4287331574L)),
                                new f0.B_2(f0.l0_2.d(4281193663L)),
                                new f0.B_2(f0.l0_2.d(4294668677L)),
                                new f0.B_2(f0.l0_2.d(4281908728L)),
                                new f0.B_2(f0.l0_2.d(4288931381L)),
                                new f0.B_2(f0.l0_2.d(4294677052L)),
                                new f0.B_2(f0.l0_2.d(4293425657L)),
                                new f0.B_2(f0.l0_2.d(4294626325L))
                        }),
                        f0.l0_2.d(4280723098L),
                        f0.l0_2.d(4293874512L),
                        f0.B_2.c,
                        new ThemePadding(4f, 8f, 12f, 16f, 28, null),
                        new ThemeShape(4f, 8f, 12f, 16f, 24, 32),
                        new AppTypography(null, null, null, null, null, 1.0f, false),
                        1.0f,
                        0,
                        false,
                        false,
                        FillMode.Full,
                        e2.q_2.X(new f0.B_2[] {
                                new f0.B_2(f0.l0_2.d(4278518794L)),
                                new f0.B_2(f0.l0_2.d(4278913299L)),
                                new f0.B_2(f0.l0_2.d(4279438628L))
                        }),
                        1.0f,
                        ThemeSizing.DEFAULT
                );
            case 13:
                // Returns the shared Unit instance with no side effects.
                return Unit.INSTANCE;
            case 14:
                // Cases 14–23 forward, one per kind in order, to the matching KbEnv provider, and
                // nothing here caches what those providers return.
                return KbEnv.provideFirst();
            case 15:
                return KbEnv.provideSecond();
            case 16:
                return KbEnv.provideThird();
            case 17:
                return KbEnv.provideFourth();
            case 18:
                return KbEnv.provideFifth();
            case 19:
                return KbEnv.provideSixth();
            case 20:
                return KbEnv.provideSeventh();
            case 21:
                return KbEnv.provideEighth();
            case 22:
                return KbEnv.provideNinth();
            case 23:
                return KbEnv.provideTenth();
            case 24:
                // Cases 24 and 26 both return the JsonPrimitive descriptor, while case 25 goes
                // through the serializer of the JsonNull object itself.
                return JsonPrimitive.Companion.serializer().getDescriptor();
            case 25:
                return JsonNull.INSTANCE.serializer().getDescriptor();
            case 26:
                return JsonPrimitive.Companion.serializer().getDescriptor();
            case 27:
                return JsonObject.Companion.serializer().getDescriptor();
            default:
                return JsonArray.Companion.serializer().getDescriptor();
        }
    }
}
