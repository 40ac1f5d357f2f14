// Stand-in for the AnyThink ad library, which is not served: an ad error.
package com.anythink.core.api;

public class AdError {
    private final String message;

    /**
     * Holds only a message here; AnyThink's AdError also carries error codes.
     */
    public AdError(String message) { this.message = message; }

    public String toString() { return "AdError: " + message; }
}
