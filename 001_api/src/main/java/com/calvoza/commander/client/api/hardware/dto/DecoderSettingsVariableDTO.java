/*
 * Copies one configuration variable of a settings profile: its identification, the value currently
 * read, the value required, and its dirty, valid and programmed flags. Both values are Integer, so
 * null can stand for a value the source does not have. The identification is wrapped in its own
 * DTO, and DecoderSettingsDTO uses its long address to order the variables.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsVariable;

import java.util.UUID;

public class DecoderSettingsVariableDTO {
    private UUID uuid;
    private ConfigurationVariableIdentificationDTO identification;
    /**
     * Both values start null, so an instance built with the empty constructor reports no current
     * and no required value until they are set.
     */
    private Integer currentValue = null;
    private boolean dirty = false;
    private boolean valid = false;
    private Integer requiredValue = null;
    private boolean programmed = false;

    public DecoderSettingsVariableDTO() {}

    public DecoderSettingsVariableDTO(DigitalEquipmentDecoderSettingsVariable source) {
        uuid = source.getUuid();
        identification = new ConfigurationVariableIdentificationDTO(source.getIdentification());
        // Copied as given, null included. No check here ties the current value to the required
        // one.
        currentValue = source.getCurrentValue();
        dirty = source.isDirty();
        valid = source.isValid();
        requiredValue = source.getRequiredValue();
        programmed = source.isProgrammed();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public ConfigurationVariableIdentificationDTO getIdentification() {
        return identification;
    }

    public void setIdentification(ConfigurationVariableIdentificationDTO identification) {
        this.identification = identification;
    }

    public Integer getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(Integer value) {
        currentValue= value;
    }


    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isProgrammed() {
        return programmed;
    }

    public void setProgrammed(boolean programmed) {
        this.programmed = programmed;
    }

    public Integer getRequiredValue() {
        return requiredValue;
    }

    public void setRequiredValue(Integer requiredValue) {
        this.requiredValue = requiredValue;
    }
}
