// Stand-in for the devio hi-library, which is not served: a log output.
package org.devio.hi.library.log;

/**
 * Declares no print method here, unlike the hi-library interface.
 */
public interface HiLogPrinter {
}
