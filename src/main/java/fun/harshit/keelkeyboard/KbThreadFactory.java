package fun.harshit.keelkeyboard;

import java.util.concurrent.ThreadFactory;

/** Creates the keyboard's worker threads; the kind selects which one. */
public final class KbThreadFactory implements ThreadFactory {

    public final int kind;

    public KbThreadFactory(int kind) { this.kind = kind; }

    @Override
    public final Thread newThread(Runnable r) {
        // Kind 0 gets a thread from KbEnv.newIoThread; every other kind, negatives included, gets
        // one from newBrainThread.
        return switch (kind) {
            case 0 -> KbEnv.newIoThread(r);
            default -> KbEnv.newBrainThread(r);
        };
    }
}
