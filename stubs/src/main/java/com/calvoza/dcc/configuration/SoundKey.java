// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): sounds a function can play.
package com.calvoza.dcc.configuration;

/**
 * A sound a function can play.
 */
public enum SoundKey {
    ENGINE,
    HORN,
    BELL;
}
