// Stand-in for the maker's DCC library (com.calvoza.dcc.core): power state of a servo.
package com.calvoza.dcc.core;

/**
 * Whether a servo channel powers its servo.
 */
public enum ServoPowerState {
    OFF,
    ON;
}
