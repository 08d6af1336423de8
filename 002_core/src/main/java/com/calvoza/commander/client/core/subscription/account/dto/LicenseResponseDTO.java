/*
 * Carries one license record as a plain mutable bean: each field starts null, or zero for the
 * major version, and changes only through its setter, with no checks or defaults applied. Each
 * getter returns exactly what was last stored, so a value missing from the source data stays null
 * here.
 */
package com.calvoza.commander.client.core.subscription.account.dto;

import com.calvoza.commander.client.core.subscription.account.LicenseExpirationMode;
import com.calvoza.commander.client.core.subscription.account.LicenseState;

import java.util.UUID;

/**
 * Has only the implicit no-argument constructor, so instances are built empty and then filled one
 * field at a time through the setters.
 */
public class LicenseResponseDTO {
    private UUID uuid;
    private UUID serial;
    private LicenseExpirationMode expirationMode;
    private LicenseState state;
    private String designation;
    private String productCode;
    private String variantCode;
    /**
     * This is a primitive int, so an unset version reads as 0 rather than null, and a caller
     * cannot tell an absent value from an explicit zero.
     */
    private int versionMajor;
    private String parentProductCode;

    public UUID getUuid() {
        return uuid;
    }
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
    public UUID getSerial() {
        return serial;
    }
    public void setSerial(UUID serial) {
        this.serial = serial;
    }
    public String getDesignation() {
        return designation;
    }
    public void setDesignation(String designation) {
        this.designation = designation;
    }
    public String getProductCode() {
        return productCode;
    }
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    public String getVariantCode() {
        return variantCode;
    }
    public void setVariantCode(String variantCode) {
        this.variantCode = variantCode;
    }
    public LicenseExpirationMode getExpirationMode() {
        return expirationMode;
    }
    public void setExpirationMode(LicenseExpirationMode expirationMode) {
        this.expirationMode = expirationMode;
    }
    public int getVersionMajor() {
        return versionMajor;
    }
    public void setVersionMajor(int versionMajor) {
        this.versionMajor = versionMajor;
    }
    public String getParentProductCode() {
        return parentProductCode;
    }
    public void setParentProductCode(String parentProductCode) {
        this.parentProductCode = parentProductCode;
    }
    public LicenseState getState() {
        return state;
    }
    public void setState(LicenseState state) {
        this.state = state;
    }
}
