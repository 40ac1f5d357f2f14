// Stand-in for the devio hi-library, which is not served: file log output.
package org.devio.hi.library.log;

import java.io.File;

public class HiFilePrinter implements HiLogPrinter {
    private static HiFilePrinter instance;

    private HiFilePrinter() { }

    /**
     * Only creates logPath here; the hi-library printer also writes log files.
     */
    public static synchronized HiFilePrinter getInstance(String logPath, long retentionTime) {
        if (instance == null) {
            new File(logPath).mkdirs();
            instance = new HiFilePrinter();
        }
        return instance;
    }
}
