// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a decoder probe.
package com.calvoza.dcc.core;

/**
 * Told how the probe of the decoder on a programming track ended.
 */
public interface DecoderProbeListener {

    /**
     * Called when the decoder was identified.
     */
    void onProbeSuccess(DecoderProbe sender, DecoderIdentification identification);

    /**
     * Called when the decoder could not be identified.
     */
    void onProbeFailed(DecoderProbe sender);
}
