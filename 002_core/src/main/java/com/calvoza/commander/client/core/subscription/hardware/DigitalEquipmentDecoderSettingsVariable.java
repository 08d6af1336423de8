/*
 * One configuration variable with a confirmed current value and an optional staged required value
 * waiting to be programmed, plus valid, programmed and dirty flags. update stages a value,
 * cancelUpdate drops it, activate promotes it to current once written, and fromDecoder replaces
 * current with a read value. Each of these that changes state sets dirty, and nothing here clears
 * it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoderSettingsVariable;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;

import java.util.UUID;

public class DigitalEquipmentDecoderSettingsVariable implements StoredObject {

    private UUID uuid;
    private ConfigurationVariableIdentification identification;
    /**
     * Null after reset until a value is read or activated.
     */
    private Integer currentValue;
    private boolean valid;
    /**
     * Null when nothing is pending; getPendingValue prefers it over currentValue.
     */
    private Integer requiredValue;
    private boolean programmed;
    private boolean dirty;

    /**
     * A new variable counts as already valid and programmed with the given value and nothing
     * pending.
     */
    public DigitalEquipmentDecoderSettingsVariable(final ConfigurationVariableIdentification identification, final int value) {
        dirty = false;

        uuid = UUID.randomUUID();
        this.identification = identification;
        currentValue = value;
        valid = true;
        programmed = true;
        requiredValue = null;
    }

    public DigitalEquipmentDecoderSettingsVariable(final PersistentDigitalEquipmentDecoderSettingsVariable source) {
        dirty = false;

        uuid = source.getUuid();
        identification = source.getIdentification();
        currentValue = source.getCurrentValue();
        valid = source.isValid();
        requiredValue = source.getRequiredValue();
        programmed = source.isProgrammed();
    }

    /**
     * Same values and flags as the source but a new UUID and a clean dirty flag.
     */
    public DigitalEquipmentDecoderSettingsVariable(final DigitalEquipmentDecoderSettingsVariable source) {
        dirty = false;

        uuid = UUID.randomUUID();
        identification = source.getIdentification();
        currentValue = source.getCurrentValue();
        valid = source.isValid();
        requiredValue = source.getRequiredValue();
        programmed = source.isProgrammed();
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public ConfigurationVariableIdentification getIdentification() {
        return identification;
    }

    public Integer getCurrentValue() {
        return currentValue;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(final boolean value) {
        this.valid = value;
    }

    public Integer getRequiredValue() {
        return requiredValue;
    }

    public boolean isProgrammed() {
        return programmed;
    }

    public boolean isDirty() {
        return dirty;
    }

    public Integer getPendingValue() {
        if (requiredValue != null) {
            return requiredValue;
        }

        return currentValue;
    }

    /**
     * Unlike invalidate, the current value is dropped too, so getPendingValue then returns null.
     */
    public void reset() {
        valid = false;
        programmed = false;
        requiredValue = null;
        currentValue = null;
        dirty = true;
    }

    public void invalidate() {
        valid = false;
        programmed = false;
        requiredValue = null;
        dirty = true;
    }

    /**
     * With current 5 and valid, update(5) drops a pending value and marks programmed, or does
     * nothing at all if none was pending; update(9) stages 9 as unprogrammed and valid. When
     * current is null or invalid, the value is always staged.
     */
    public void update(final int value) {
        if ((currentValue != null) && (currentValue == value) && valid) {
            if (requiredValue != null) {
                requiredValue = null;
                programmed = true;
                dirty = true;
            }
        } else {
            requiredValue = value;
            valid = true;
            programmed = false;
            dirty = true;
        }
    }

    /**
     * No effect without a pending value; afterwards validity depends only on whether a current
     * value exists.
     */
    public void cancelUpdate() {
        if (requiredValue != null) {
            requiredValue = null;
            programmed = true;

            if (currentValue != null) {
                valid = true;
            } else {
                valid = false;
            }

            dirty = true;
        }
    }

    /**
     * A pending value becomes current; without one, the variable is still marked programmed and
     * dirty and the current value is untouched.
     */
    public void activate() {
        if (requiredValue != null) {
            currentValue = requiredValue;
            valid = true;
        }

        programmed = true;
        requiredValue = null;
        dirty = true;
    }

    /**
     * The read value replaces current and discards any pending value.
     */
    public void fromDecoder(final int value) {
        currentValue = value;
        valid = true;
        requiredValue = null;
        programmed = true;
        dirty = true;
    }
}
