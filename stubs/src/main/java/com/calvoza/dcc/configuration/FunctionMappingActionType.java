// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): kinds of function mapping action.
package com.calvoza.dcc.configuration;

/**
 * What a function mapping action does.
 */
public enum FunctionMappingActionType {
    ACTIVATE_STATE,
    DEACTIVATE_STATE,
    TOGGLE_STATE,
    FORWARD_STATE,
    ACTIVATE_SIGNAL,
    DEACTIVATE_SIGNAL,
    TOGGLE_SIGNAL,
    FORWARD_SIGNAL,
    START_SOUND,
    STOP_SOUND,
    TOGGLE_SOUND,
    FORWARD_SOUND;
}
