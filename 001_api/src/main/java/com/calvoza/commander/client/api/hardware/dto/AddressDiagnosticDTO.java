/*
 * Snapshot of an address diagnostic result for transfer. The converting constructor copies the
 * address type, the owner UUID and six boolean check results from the core diagnostic. The
 * no-argument constructor and the setters let an instance be filled field by field.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.AddressDiagnostic;
import com.calvoza.dcc.core.AddressType;

import java.util.UUID;

public class AddressDiagnosticDTO {
    private AddressType type;
    private UUID ownerUuid;
    private boolean valid;
    private boolean uniq;
    /**
     * Named shortFlag because short is a Java keyword. Two accessor pairs, isShort/setShort and
     * isShortFlag/setShortFlag, read and write this one field.
     */
    private boolean shortFlag;
    private boolean doNotUse;
    private boolean above99;
    private boolean above9999;

    public AddressDiagnosticDTO() {
    }

    /**
     * Each property is read once, so the DTO does not follow later changes to the diagnostic; a
     * null argument fails with a NullPointerException.
     */
    public AddressDiagnosticDTO(AddressDiagnostic addressDiagnostic) {
        this.type = addressDiagnostic.getType();
        this.ownerUuid = addressDiagnostic.getOwnerUuid();
        this.valid = addressDiagnostic.isValid();
        this.uniq = addressDiagnostic.isUniq();
        this.shortFlag = addressDiagnostic.isShort();
        this.doNotUse = addressDiagnostic.isDoNotUse();
        this.above99 = addressDiagnostic.isAbove99();
        this.above9999 = addressDiagnostic.isAbove9999();
    }

    public AddressType getType() {
        return type;
    }

    public void setType(AddressType type) {
        this.type = type;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isUniq() {
        return uniq;
    }

    public void setUniq(boolean uniq) {
        this.uniq = uniq;
    }

    /**
     * Shares shortFlag with isShortFlag and setShortFlag, so writing through either pair changes
     * what both getters return.
     */
    public boolean isShort() {
        return shortFlag;
    }

    public void setShort(boolean shortFlag) {
        this.shortFlag = shortFlag;
    }

    public boolean isAbove99() {
        return above99;
    }

    public void setAbove99(boolean above99) {
        this.above99 = above99;
    }

    public boolean isAbove9999() {
        return above9999;
    }

    public void setAbove9999(boolean above9999) {
        this.above9999 = above9999;
    }

    public boolean isDoNotUse() {
        return doNotUse;
    }

    public void setDoNotUse(boolean doNotUse) {
        this.doNotUse = doNotUse;
    }

    public boolean isShortFlag() {
        return shortFlag;
    }

    public void setShortFlag(boolean shortFlag) {
        this.shortFlag = shortFlag;
    }
}
