// Stand-in for the devio hi-library, which is not served: console log output.
package org.devio.hi.library.log;

public class HiConsolePrinter implements HiLogPrinter {
    /**
     * Prints nothing here; the hi-library printer writes to Logcat.
     */
    public HiConsolePrinter() { }
}
