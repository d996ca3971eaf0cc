package fun.harshit.keelkeyboard.text;

/** Line loaders of the word model, selected by kind. */
public final class WordModelFunction implements q2.c_2 {
    public final int kind;
    public final WordModel model;

    public WordModelFunction(WordModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each kind loads one line into model: 0 roman, 1 bigram, 2 word, and any other kind
        // Hindi.
        return switch (kind) {
            case 0 -> WordModel.loadRomanLine(model, (String) obj);
            case 1 -> WordModel.loadBigramLine(model, (String) obj);
            case 2 -> WordModel.loadWordLine(model, (String) obj);
            default -> WordModel.loadHindiLine(model, (String) obj);
        };
    }
}
