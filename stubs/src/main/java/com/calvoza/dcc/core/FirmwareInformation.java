// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a firmware version.
package com.calvoza.dcc.core;

/**
 * A firmware version: major, minor and build numbers.
 */
public class FirmwareInformation implements Comparable<FirmwareInformation> {

    private final int versionMajor;
    private final int versionMinor;
    private final int versionBuild;

    /**
     * Creates the version.
     */
    public FirmwareInformation(int versionMajor, int versionMinor, int versionBuild) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        this.versionBuild = versionBuild;
    }

    /**
     * Returns the major number.
     */
    public int getVersionMajor() {
        return versionMajor;
    }

    /**
     * Returns the minor number.
     */
    public int getVersionMinor() {
        return versionMinor;
    }

    /**
     * Returns the build number.
     */
    public int getVersionBuild() {
        return versionBuild;
    }

    /**
     * Orders versions by major, minor and build numbers.
     */
    @Override
    public int compareTo(FirmwareInformation other) {
        if (versionMajor != other.versionMajor) {
            return Integer.compare(versionMajor, other.versionMajor);
        }
        if (versionMinor != other.versionMinor) {
            return Integer.compare(versionMinor, other.versionMinor);
        }
        return Integer.compare(versionBuild, other.versionBuild);
    }

    @Override
    public String toString() {
        return versionMajor + "." + versionMinor + "." + versionBuild;
    }
}
