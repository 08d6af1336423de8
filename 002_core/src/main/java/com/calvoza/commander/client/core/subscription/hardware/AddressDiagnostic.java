/*
 * Holds the outcome of checking one address of a given AddressType as a set of boolean flags plus
 * an optional owner UUID. The constructor fixes the type and starts every flag at a default value.
 * Callers then adjust flags through the setters and read them back through the getters, and no
 * logic links one flag to another.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.AddressType;

import java.util.UUID;

/**
 * Address diagnostic results.
 */
public class AddressDiagnostic {

    private AddressType type;
    private UUID ownerUuid;

    private boolean valid;
    private boolean uniq;

    private boolean shortFlag;

    private boolean doNotUse;

    private boolean above99;
    private boolean above9999;

    /**
     * Defaults: valid, uniq and shortFlag start true; doNotUse, above99 and above9999 start false;
     * ownerUuid stays null until setOwnerUuid is called.
     */
    public AddressDiagnostic(AddressType type) {
        this.valid = true;
        this.uniq = true;
        this.shortFlag = true;
        this.doNotUse = false;
        this.above99 = false;
        this.above9999 = false;
        this.type = type;
    }

    public AddressType getType() {
        return type;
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


}
