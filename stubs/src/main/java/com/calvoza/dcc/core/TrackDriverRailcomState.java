// Stand-in for the maker's DCC library (com.calvoza.dcc.core): RailCom state of a track driver.
package com.calvoza.dcc.core;

/**
 * Whether a track driver sends the RailCom cutout.
 */
public enum TrackDriverRailcomState {
    OFF,
    ON;
}
