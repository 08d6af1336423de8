// Stand-in for the maker's DCC library (com.calvoza.dcc.core): DCC mode of a track driver.
package com.calvoza.dcc.core;

/**
 * DCC mode of a track driver: no output, operation (main track) or service (programming track).
 */
public enum TrackDriverDccState {
    OFF,
    OPERATION,
    SERVICE;
}
