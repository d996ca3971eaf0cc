/*
 * Defers a single string to one of three calls. Kinds 0 and 1 pass it to Typing's learning
 * methods, and any other kind hands it to VoiceBridge.sayError.
 */
package fun.harshit.keelkeyboard.ime;

/** Runs one of the text tasks selected by kind. */
public final class TypingTask implements java.lang.Runnable {

    public final String text;
    public final int kind;

    public TypingTask(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> Typing.learnPick(text);
            case 1 -> Typing.learnWord(text);
            // Every kind outside 0 and 1, negatives included, reaches this branch.
            default -> VoiceBridge.sayError(text);
        }
    }
}
