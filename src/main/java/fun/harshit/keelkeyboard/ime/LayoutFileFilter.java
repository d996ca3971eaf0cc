/*
 * Delegates FileFilter acceptance to LayoutRepo.isJsonFile, so a listing keeps only the files it
 * accepts.
 */
package fun.harshit.keelkeyboard.ime;

import java.io.File;
import java.io.FileFilter;

public final class LayoutFileFilter implements FileFilter {

    @Override
    public final boolean accept(File f) {
        return LayoutRepo.isJsonFile(f);
    }
}
