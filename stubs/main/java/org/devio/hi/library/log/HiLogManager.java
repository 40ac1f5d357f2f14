// Stand-in for the devio hi-library, which is not served: keeps the log setup.
package org.devio.hi.library.log;

public class HiLogManager {
    private static HiLogConfig config;
    private static HiLogPrinter[] printers;

    public static void init(HiLogConfig config, HiLogPrinter... printers) {
        HiLogManager.config = config;
        HiLogManager.printers = printers;
    }
}
