// Stand-in for the devio hi-library, which is not served: log settings.
package org.devio.hi.library.log;

public abstract class HiLogConfig {
}
