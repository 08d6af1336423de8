// Stand-in for the maker's DCC library (com.calvoza.dcc.core): track driver capability.
package com.calvoza.dcc.core;

/**
 * What a track driver can do: send the RailCom cutout, drive a programming track.
 */
public enum TrackDriverCapabilityType {
    RAILCOM,
    PROGRAMMING_TRACK;
}
