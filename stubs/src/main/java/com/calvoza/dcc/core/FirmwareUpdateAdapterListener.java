// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a firmware update adapter.
package com.calvoza.dcc.core;

/**
 * Told when a firmware update adapter changes its state or progress.
 */
public interface FirmwareUpdateAdapterListener {

    /**
     * Called after the state or the progress of the source changed.
     */
    void onFirmareUpdateAdapterStateChanged(FirmwareUpdateAdapter source);
}
