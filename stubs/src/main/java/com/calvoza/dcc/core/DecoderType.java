// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a type (product) of decoder.
package com.calvoza.dcc.core;

import java.util.List;

import com.calvoza.trainopedia.common.types.ConnectionDefinition;
import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

/**
 * A type of decoder: its maker, its code, its name, its socket and its connections.
 */
public interface DecoderType {

    /**
     * Returns the maker of the decoder.
     */
    NmraManufacturer getManufacturer();

    /**
     * Returns the maker's code for the decoder.
     */
    String getManufacturerCode();

    /**
     * Returns the name of the decoder.
     */
    String getDesignation();

    /**
     * Tells whether the code is shared by several types, so the user must choose among them.
     */
    boolean isAlternativeRequired();

    /**
     * Returns the socket the decoder plugs into.
     */
    SocketType getSocketType();

    /**
     * Returns the decoder's connections.
     */
    List<ConnectionDefinition> getConnections();
}
