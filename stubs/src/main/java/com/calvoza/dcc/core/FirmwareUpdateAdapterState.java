// Stand-in for the maker's DCC library (com.calvoza.dcc.core): state of a firmware update adapter.
package com.calvoza.dcc.core;

/**
 * State of a firmware update adapter: UNCHECKED until checked, then NO_UPDATE_AVAILABLE or
 * UPDATE_AVAILABLE; FETCHING and FLASHING while an update is fetched and flashed.
 */
public enum FirmwareUpdateAdapterState {
    UNCHECKED,
    NO_UPDATE_AVAILABLE,
    UPDATE_AVAILABLE,
    FETCHING,
    FLASHING;
}
