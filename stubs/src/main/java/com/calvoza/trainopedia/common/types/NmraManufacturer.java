// Stand-in for the maker's catalogue library (common types): decoder manufacturers with their NMRA manufacturer id (CV8); names fit the 100-character MANUFACTURER column.
package com.calvoza.trainopedia.common.types;

public enum NmraManufacturer {

    NCE(11, "NCE Corporation"),
    PUBLIC_DOMAIN(13, "Public Domain & Do-It-Yourself Decoders"),
    UHLENBROCK(85, "Uhlenbrock GmbH"),
    DOEHLER_HAASS(97, "Doehler & Haass"),
    LENZ(99, "Lenz Elektronik GmbH"),
    DIGITRAX(129, "Digitrax"),
    SOUNDTRAXX(141, "Throttle-Up (Soundtraxx)"),
    ZIMO(145, "Zimo Elektronik"),
    ESU(151, "Electronic Solutions Ulm GmbH"),
    TCS(153, "Train Control Systems");

    private final int code;
    private final String designation;

    NmraManufacturer(int code, String designation) {
        this.code = code;
        this.designation = designation;
    }

    /**
     * Returns the NMRA manufacturer id (the value of CV8).
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the manufacturer's name.
     */
    public String getDesignation() {
        return designation;
    }

    /**
     * Returns the manufacturer of the given NMRA id, or null when none is listed.
     */
    public static NmraManufacturer fromCode(int code) {
        for (NmraManufacturer manufacturer : values()) {
            if (manufacturer.code == code) {
                return manufacturer;
            }
        }
        return null;
    }
}
