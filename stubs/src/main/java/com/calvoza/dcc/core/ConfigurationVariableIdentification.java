// Stand-in for the maker's DCC library (com.calvoza.dcc.core): identification of a configuration variable (CV).
package com.calvoza.dcc.core;

/**
 * Identifies a configuration variable by its CV number, and for a paged variable also by the
 * page index (CV31) and page offset (CV32). Two identifications are equal when they name the same
 * variable; the hash code is the linear position of the variable, so it orders variables.
 */
public class ConfigurationVariableIdentification {

    private final boolean paged;
    private final int pageIndex;
    private final int pageOffset;
    private final int byteIndex;
    private final boolean optional;
    private final boolean readOnly;

    /**
     * Creates the identification of a plain (unpaged) variable.
     */
    public ConfigurationVariableIdentification(int byteIndex, boolean optional, boolean readOnly) {
        this(false, 0, 0, byteIndex, optional, readOnly);
    }

    /**
     * Creates the identification of a paged variable, reached by setting CV31 to the page index
     * and CV32 to the page offset.
     */
    public ConfigurationVariableIdentification(int pageIndex, int pageOffset, int byteIndex, boolean optional, boolean readOnly) {
        this(true, pageIndex, pageOffset, byteIndex, optional, readOnly);
    }

    private ConfigurationVariableIdentification(boolean paged, int pageIndex, int pageOffset, int byteIndex, boolean optional, boolean readOnly) {
        this.paged = paged;
        this.pageIndex = pageIndex;
        this.pageOffset = pageOffset;
        this.byteIndex = byteIndex;
        this.optional = optional;
        this.readOnly = readOnly;
    }

    /**
     * Returns the CV number.
     */
    public int getByteIndex() {
        return byteIndex;
    }

    /**
     * Returns the value CV31 must hold to reach this variable (0 when unpaged).
     */
    public int getCV31() {
        return pageIndex;
    }

    /**
     * Returns the value CV32 must hold to reach this variable (0 when unpaged).
     */
    public int getCV32() {
        return pageOffset;
    }

    /**
     * Returns the page index (0 when unpaged).
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the page offset (0 when unpaged).
     */
    public int getPageOffset() {
        return pageOffset;
    }

    /**
     * Tells whether the variable is reached through CV31/CV32.
     */
    public boolean isPaged() {
        return paged;
    }

    /**
     * Tells whether a decoder may lack this variable.
     */
    public boolean isOptional() {
        return optional;
    }

    /**
     * Tells whether the variable can only be read.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigurationVariableIdentification)) {
            return false;
        }
        ConfigurationVariableIdentification that = (ConfigurationVariableIdentification) other;
        return paged == that.paged && pageIndex == that.pageIndex && pageOffset == that.pageOffset
                && byteIndex == that.byteIndex;
    }

    /**
     * Returns the linear position of the variable: small, non-negative and ordered by page index,
     * page offset and CV number.
     */
    @Override
    public int hashCode() {
        return ((pageIndex & 0xFF) << 19) | ((pageOffset & 0xFF) << 11) | (byteIndex & 0x7FF);
    }

    @Override
    public String toString() {
        if (paged) {
            return "CV" + byteIndex + "[CV31=" + pageIndex + ",CV32=" + pageOffset + "]";
        }
        return "CV" + byteIndex;
    }
}
