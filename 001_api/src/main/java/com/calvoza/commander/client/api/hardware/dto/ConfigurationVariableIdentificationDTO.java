/*
 * Transfer form of a configuration variable identifier. The converting constructor copies the byte
 * index, the CV31 and CV32 values, the page index and offset, and three flags.
 * asConfigurationVariable builds a domain identifier back from these fields, and longAddress packs
 * cv31, cv32 and the byte index into a single int.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;

public class ConfigurationVariableIdentificationDTO {
    private int byteIndex;
    private int cv31;
    private int cv32;
    private int pageIndex;
    private int pageOffset;
    private boolean paged;
    private boolean optional;
    private boolean readOnly;

    public ConfigurationVariableIdentificationDTO() {
    }

    public ConfigurationVariableIdentificationDTO(ConfigurationVariableIdentification configurationVariableIdentification) {
        this.byteIndex = configurationVariableIdentification.getByteIndex();
        this.cv31 = configurationVariableIdentification.getCV31();
        this.cv32 = configurationVariableIdentification.getCV32();
        this.pageIndex = configurationVariableIdentification.getPageIndex();
        this.pageOffset = configurationVariableIdentification.getPageOffset();
        this.paged = configurationVariableIdentification.isPaged();
        this.optional = configurationVariableIdentification.isOptional();
        this.readOnly = configurationVariableIdentification.isReadOnly();
    }

    /**
     * Puts cv31 from bit 16 upward, cv32 in bits 8 to 15 and byteIndex in the low bits. For
     * example, cv31=16, cv32=0, byteIndex=5 gives 0x100005, which is 1048581. The parts are ORed
     * without masking, so a cv32 or byteIndex above 255 spills into the neighbouring field.
     */
    public int longAddress() {
        return (cv31 << 16) | (cv32 << 8) | byteIndex;
    }

    public ConfigurationVariableIdentification asConfigurationVariable() {
        ConfigurationVariableIdentification result;
        // A page index and offset that are both zero choose the unpaged constructor, and any
        // nonzero value chooses the paged one. cv31, cv32 and the paged flag are passed to neither
        // constructor.
        if (pageIndex == 0 && pageOffset == 0)
            result = new ConfigurationVariableIdentification(byteIndex, optional, readOnly);
        else
            result = new ConfigurationVariableIdentification(pageIndex, pageOffset, byteIndex, optional, readOnly);

        return result;
    }

    public int getByteIndex() {
        return byteIndex;
    }

    public void setByteIndex(int byteIndex) {
        this.byteIndex = byteIndex;
    }

    public int getCv31() {
        return cv31;
    }

    public void setCv31(int cv31) {
        this.cv31 = cv31;
    }

    public int getCv32() {
        return cv32;
    }

    public void setCv32(int cv32) {
        this.cv32 = cv32;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isPaged() {
        return paged;
    }

    public void setPaged(boolean paged) {
        this.paged = paged;
    }
}
