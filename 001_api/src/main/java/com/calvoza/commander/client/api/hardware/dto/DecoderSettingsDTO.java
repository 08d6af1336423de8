/*
 * Copies one settings profile of a decoder, with its state flags and configuration variables, into
 * a DTO for the client API. The copying constructor wraps each variable in a
 * DecoderSettingsVariableDTO. It then sorts the variables by the long address of their
 * identification, so clients receive them in address order. DecoderDTO builds one instance per
 * profile and points to the active one by UUID.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsVariable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class DecoderSettingsDTO {
    private UUID uuid;
    private String designation;
    /**
     * The flags start false, so an instance built with the empty constructor reads as a
     * non-factory, invalid and unprogrammed profile until its setters are called.
     */
    private boolean factory = false;
    private boolean dirty = false;
    private boolean valid = false;
    private boolean programmed = false;
    private boolean programmationRequired = false;
    private List<DecoderSettingsVariableDTO> variables = new ArrayList<>();

    public DecoderSettingsDTO() {}

    public DecoderSettingsDTO(DigitalEquipmentDecoderSettings source) {
        uuid = source.getUuid();
        designation = source.getDesignation();
        factory = source.isFactory();
        valid = source.isValid();
        dirty = source.isDirty();
        programmed = source.isProgrammed();
        programmationRequired = source.isProgrammationRequired();
        for (DigitalEquipmentDecoderSettingsVariable variable : source.getVariables()) {
            variables.add(new DecoderSettingsVariableDTO(variable));
        }
        // Sorting once, after all variables are copied, gives address order. Variables with equal
        // addresses keep their copy order because Collections.sort is stable.
        Collections.sort(variables, new Comparator<DecoderSettingsVariableDTO>() {
            @Override
            public int compare(DecoderSettingsVariableDTO dto1, DecoderSettingsVariableDTO dto2) {
                // Subtracts the two addresses. Variables at long addresses 29 and 1 give 28, so
                // the variable at address 1 comes first.
                return dto1.getIdentification().longAddress() - dto2.getIdentification().longAddress();
            }
        });
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Returns the field itself, so the caller's changes are seen here and are not sorted again.
     */
    public List<DecoderSettingsVariableDTO> getVariables() {
        return variables;
    }

    public void setVariables(List<DecoderSettingsVariableDTO> variables) {
        this.variables = variables;
    }

    public boolean isFactory() {
        return factory;
    }

    public void setFactory(boolean factory) {
        this.factory = factory;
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

    public boolean isProgrammationRequired() {
        return programmationRequired;
    }

    public void setProgrammationRequired(boolean programmationRequired) {
        this.programmationRequired = programmationRequired;
    }
}
