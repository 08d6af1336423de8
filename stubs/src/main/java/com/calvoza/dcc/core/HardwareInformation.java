// Stand-in for the maker's DCC library (com.calvoza.dcc.core): what a piece of hardware reports about itself.
package com.calvoza.dcc.core;

/**
 * What a gateway or device reports about itself.
 */
public class HardwareInformation {

    private final String manufacturer;
    private final String code;
    private final String designation;
    private final String serialNumber;
    private final int versionMajor;
    private final int versionMinor;
    private final int versionBuild;

    /**
     * Creates the information.
     */
    public HardwareInformation(String manufacturer, String code, String designation, String serialNumber,
            int versionMajor, int versionMinor, int versionBuild) {
        this.manufacturer = manufacturer;
        this.code = code;
        this.designation = designation;
        this.serialNumber = serialNumber;
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        this.versionBuild = versionBuild;
    }

    /**
     * Returns the maker's name.
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Returns the maker's product code.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the product name.
     */
    public String getDesignation() {
        return designation;
    }

    /**
     * Returns the serial number, or null when unknown.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns the major hardware version.
     */
    public int getVersionMajor() {
        return versionMajor;
    }

    /**
     * Returns the minor hardware version.
     */
    public int getVersionMinor() {
        return versionMinor;
    }

    /**
     * Returns the hardware build number.
     */
    public int getVersionBuild() {
        return versionBuild;
    }
}
