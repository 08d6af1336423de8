// Stand-in for the maker's DCC library (com.calvoza.dcc.core): maker-specific way to recognise decoders.
package com.calvoza.dcc.core;

/**
 * A maker-specific way to recognise decoders beyond the standard identification variables. This
 * library knows none; a decoder probe identifies decoders by CV8 and CV7.
 */
public interface DecoderProbeAdapter {
}
