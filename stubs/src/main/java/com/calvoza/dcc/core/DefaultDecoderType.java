// Stand-in for the maker's DCC library (com.calvoza.dcc.core): decoder type built from plain values.
package com.calvoza.dcc.core;

import java.util.ArrayList;
import java.util.List;

import com.calvoza.trainopedia.common.types.ConnectionDefinition;
import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

/**
 * A decoder type built from the values it is given. It documents no connections.
 */
public class DefaultDecoderType implements DecoderType {

    private final NmraManufacturer manufacturer;
    private final boolean common;
    private final String manufacturerCode;
    private final String designation;
    private final SocketType socketType;
    private final List<Object> documentations;
    private final List<ConnectionDefinition> connections = new ArrayList<>();

    /**
     * Creates a decoder type. "common" marks a code shared by several types.
     */
    public DefaultDecoderType(NmraManufacturer manufacturer, boolean common, String manufacturerCode, String designation,
            SocketType socketType, List<Object> documentations) {
        this.manufacturer = manufacturer;
        this.common = common;
        this.manufacturerCode = manufacturerCode;
        this.designation = designation;
        this.socketType = socketType;
        this.documentations = documentations;
    }

    @Override
    public NmraManufacturer getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getManufacturerCode() {
        return manufacturerCode;
    }

    @Override
    public String getDesignation() {
        return designation;
    }

    @Override
    public boolean isAlternativeRequired() {
        return common;
    }

    @Override
    public SocketType getSocketType() {
        return socketType;
    }

    @Override
    public List<ConnectionDefinition> getConnections() {
        return connections;
    }

    @Override
    public String toString() {
        return manufacturer + "/" + manufacturerCode + " " + designation;
    }
}
