// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a capability of a track driver.
package com.calvoza.dcc.core;

/**
 * Something a track driver can do, and whether it is enabled.
 */
public interface TrackDriverCapability {

    /**
     * Returns the kind of the capability.
     */
    TrackDriverCapabilityType getType();

    /**
     * Tells whether the capability can be enabled and disabled.
     */
    boolean isSwitchable();

    /**
     * Tells whether the capability is enabled.
     */
    boolean isEnabled();
}
