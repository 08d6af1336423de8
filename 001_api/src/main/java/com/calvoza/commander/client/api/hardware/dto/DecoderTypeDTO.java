/*
 * Describes a decoder type for the client API: manufacturer code and designation, whether an
 * alternative is required, the manufacturer, the socket description and the connections. The
 * copying constructor wraps the manufacturer, the socket and each connection definition in their
 * own DTOs and keeps the source's connection order. DecoderIdentificationDTO and
 * DecoderIdentificationAlternativeDTO build their types through it.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.DecoderType;
import com.calvoza.trainopedia.common.types.ConnectionDefinition;

import java.util.ArrayList;
import java.util.List;

public class DecoderTypeDTO {
    private String manufacturerCode;
    private String designation;
    private boolean alternativeRequired;
    private ManufacturerDTO manufacturer;
    private SocketTypeDescriptionDTO socketType;
    /**
     * Starts empty, so a type with no connections, or one built with the empty constructor, gives
     * an empty list rather than null.
     */
    private List<ConnectionDefinitionDTO> connections = new ArrayList<>();

    public DecoderTypeDTO() {
        super();
    }

    /**
     * The source must be non-null. The manufacturer and socket DTOs are always created, from
     * whatever values the source returns.
     */
    public DecoderTypeDTO(DecoderType source) {
        super();
        manufacturerCode = source.getManufacturerCode();
        designation = source.getDesignation();
        alternativeRequired = source.isAlternativeRequired();
        manufacturer = new ManufacturerDTO(source.getManufacturer());
        socketType = new SocketTypeDescriptionDTO(source.getSocketType());
        for (ConnectionDefinition cnx : source.getConnections()) {
            connections.add(new ConnectionDefinitionDTO(cnx));
        }
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public ManufacturerDTO getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(ManufacturerDTO manufacturer) {
        this.manufacturer = manufacturer;
    }

    public boolean isAlternativeRequired() {
        return alternativeRequired;
    }

    public void setAlternativeRequired(boolean alternativeRequired) {
        this.alternativeRequired = alternativeRequired;
    }

    public SocketTypeDescriptionDTO getSocketType() {
        return socketType;
    }

    public void setSocketType(SocketTypeDescriptionDTO socketType) {
        this.socketType = socketType;
    }

    public List<ConnectionDefinitionDTO> getConnections() {
        return connections;
    }

    public void setConnections(List<ConnectionDefinitionDTO> connections) {
        this.connections = connections;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }
}
