/*
 * Runs one of two Typing learning calls on a pair of strings. Kind 0 calls learnPairPick and any
 * other kind calls learnSeparated, both with first then second.
 */
package fun.harshit.keelkeyboard.ime;

public final class TypingPairTask implements java.lang.Runnable {

    public final String first;
    public final String second;
    public final int kind;

    /**
     * Kind sits between the two strings in the parameter list, so argument order differs from
     * field order.
     */
    public TypingPairTask(String first, int kind, String second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> Typing.learnPairPick(first, second);
            default -> Typing.learnSeparated(first, second);
        }
    }
}
