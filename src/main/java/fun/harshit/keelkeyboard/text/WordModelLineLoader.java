/*
 * Adapts four WordModel line loaders to Function1 and binds the model at construction, so each
 * call supplies only the line text. Kind selects the roman, bigram or word loader for 0 to 2.
 * Every other value, negatives included, selects the Hindi loader.
 */
package fun.harshit.keelkeyboard.text;

import kotlin.jvm.functions.Function1;

/** Line loaders of the word model, selected by kind. */
public final class WordModelLineLoader implements Function1 {
    public final int kind;
    public final WordModel model;

    /**
     * The parameters come as model then kind, the reverse of the field declaration order.
     */
    public WordModelLineLoader(WordModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (kind) {
            case 0 -> WordModel.loadRomanLine(model, (String) obj);
            case 1 -> WordModel.loadBigramLine(model, (String) obj);
            case 2 -> WordModel.loadWordLine(model, (String) obj);
            default -> WordModel.loadHindiLine(model, (String) obj);
        };
    }
}
