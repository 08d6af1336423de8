// Stand-in for the maker's DCC library (com.calvoza.dcc.core): quantity measured on a track driver.
package com.calvoza.dcc.core;

/**
 * Quantity a track driver sensor measures. Stored by ordinal: keep the order.
 */
public enum TrackDriverParameter {
    DCC_BANDWIDTH,
    RAILCOM_BANDWIDTH,
    RAILCOM_QUALITY;
}
