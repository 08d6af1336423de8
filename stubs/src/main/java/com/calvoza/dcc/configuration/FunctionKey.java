// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): function keys.
package com.calvoza.dcc.configuration;

/**
 * A function key of a multifunction decoder. Names are at most 5 characters (stored as such).
 */
public enum FunctionKey {
    F0, F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20,
    F21, F22, F23, F24, F25, F26, F27, F28;
}
