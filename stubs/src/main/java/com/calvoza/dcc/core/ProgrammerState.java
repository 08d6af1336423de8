// Stand-in for the maker's DCC library (com.calvoza.dcc.core): state of a programmer.
package com.calvoza.dcc.core;

/**
 * State of the programmer of a track driver; only IDLE accepts a command.
 */
public enum ProgrammerState {
    OFF,
    IDLE,
    BUSY,
    CHARGING,
    RECOVERY,
    CALIBRATING;
}
