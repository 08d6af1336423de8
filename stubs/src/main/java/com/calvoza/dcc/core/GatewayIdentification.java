// Stand-in for the maker's DCC library (com.calvoza.dcc.core): what a gateway answers when probed.
package com.calvoza.dcc.core;

/**
 * What a gateway answers when probed: its maker, name, model, serial number and protocol.
 */
public class GatewayIdentification {

    private final DigitalSystemManufacturer manufacturer;
    private final String designation;
    private final String model;
    private final String serial;
    private final ProtocolFamilly protocolFamilly;
    private final int protocolVersionHigh;
    private final int protocolVersionLow;
    private final boolean traction;
    private final boolean accessory;
    private final boolean supported;

    /**
     * Creates the identification.
     */
    public GatewayIdentification(DigitalSystemManufacturer manufacturer, String designation, String model, String serial,
            ProtocolFamilly protocolFamilly, int protocolVersionHigh, int protocolVersionLow, boolean traction,
            boolean accessory, boolean supported) {
        this.manufacturer = manufacturer;
        this.designation = designation;
        this.model = model;
        this.serial = serial;
        this.protocolFamilly = protocolFamilly;
        this.protocolVersionHigh = protocolVersionHigh;
        this.protocolVersionLow = protocolVersionLow;
        this.traction = traction;
        this.accessory = accessory;
        this.supported = supported;
    }

    /**
     * Returns the maker of the gateway.
     */
    public DigitalSystemManufacturer getManufacturer() {
        return manufacturer;
    }

    /**
     * Returns the name of the gateway.
     */
    public String getDesignation() {
        return designation;
    }

    /**
     * Returns the model of the gateway.
     */
    public String getModel() {
        return model;
    }

    /**
     * Returns the serial number of the gateway.
     */
    public String getSerial() {
        return serial;
    }

    /**
     * Returns the protocol family the gateway speaks.
     */
    public ProtocolFamilly getProtocolFamilly() {
        return protocolFamilly;
    }

    /**
     * Returns the major protocol version.
     */
    public int getProtocolVersionHigh() {
        return protocolVersionHigh;
    }

    /**
     * Returns the minor protocol version.
     */
    public int getProtocolVersionLow() {
        return protocolVersionLow;
    }

    /**
     * Tells whether the gateway drives trains.
     */
    public boolean isTraction() {
        return traction;
    }

    /**
     * Tells whether the gateway drives accessories.
     */
    public boolean isAccessory() {
        return accessory;
    }

    /**
     * Tells whether this library can drive the gateway.
     */
    public boolean isSupported() {
        return supported;
    }
}
