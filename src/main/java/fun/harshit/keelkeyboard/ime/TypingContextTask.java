/*
 * Defers one of two Typing apply calls as a Runnable and captures the index, Typing, Suggestions
 * and context that the call needs. Kind 0 calls the refresh variant, and any other kind calls the
 * plain one. The references are fixed at construction and are read only when run executes.
 */
package fun.harshit.keelkeyboard.ime;

import fun.harshit.keelkeyboard.text.Suggestions;

public final class TypingContextTask implements java.lang.Runnable {

    public final Typing typing;
    public final Suggestions suggestions;
    public final Typing.Ctx context;
    /**
     * Passed through as the first argument to both apply calls.
     */
    public final int index;
    public final int kind;

    public TypingContextTask(int index, Typing typing,
                      Suggestions suggestions,
                      Typing.Ctx context, int kind) {
        this.typing = typing;
        this.suggestions = suggestions;
        this.context = context;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> Typing.applyIfCurrentRefresh(index, typing, suggestions, context);
            default -> Typing.applyIfCurrent(index, typing, suggestions, context);
        }
    }
}
