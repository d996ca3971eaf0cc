/*
 * Adapts one Kotlin Function1 slot to twelve distinct one-argument calls plus a fallback, chosen
 * by the int kind fixed at construction. invoke casts the argument to the type its kind expects
 * and forwards it. An argument of the wrong type fails with ClassCastException at the cast, before
 * any work is done.
 */
package fun.harshit.keelkeyboard;

import fun.harshit.keelkeyboard.clip.ClipItem;
import fun.harshit.keelkeyboard.clip.ClipStore;
import fun.harshit.keelkeyboard.ime.LayoutParser;
import fun.harshit.keelkeyboard.snippets.Snippet;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/** One-argument functions selected by kind. */
public final class ToolsDispatcher implements Function1 {
    /**
     * The only state, so one instance always performs the same call.
     */
    public final int kind;
    public ToolsDispatcher(int kind) { this.kind = kind; }
    @Override public final Object invoke(Object obj) {
        // Kinds 0 and 1 take items, 2 to 9 take a JsonObject, 10 and 11 take builders; any other
        // kind, negatives included, takes a map entry and prints it as "key":value.
        return switch (kind) {
            // Kinds 0 and 1 turn a single clip or snippet into a value through KeyboardTools.
            case 0 -> KeyboardTools.describeClip((ClipItem) obj);
            case 1 -> KeyboardTools.formatSnippet((Snippet) obj);
            case 2 -> KeyboardTools.keyboardSummary((JsonObject) obj);
            case 3 -> KeyboardTools.deleteClip((JsonObject) obj);
            case 4 -> KeyboardTools.clearClips((JsonObject) obj);
            case 5 -> KeyboardTools.snippetList((JsonObject) obj);
            case 6 -> KeyboardTools.snippetCategories((JsonObject) obj);
            case 7 -> KeyboardTools.getSnippet((JsonObject) obj);
            case 8 -> KeyboardTools.addSnippet((JsonObject) obj);
            case 9 -> KeyboardTools.removeSnippet((JsonObject) obj);
            // Kinds 10 and 11 apply settings to a JsonBuilder that the caller supplies.
            case 10 -> ClipStore.configureJson((JsonBuilder) obj);
            case 11 -> LayoutParser.configureJson((JsonBuilder) obj);
            // The key becomes a JSON string primitive, so its text is quoted. The value is
            // appended through its own string form without quoting.
            default -> JsonElementKt.JsonPrimitive((String) ((Map.Entry) obj).getKey()) + ":" + ((Map.Entry) obj).getValue();
        };
    }
}
