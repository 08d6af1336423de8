/*
 * Abstract base for the signal, state and sound action DTOs, holding the read-only flag, dirty
 * flag and action type they share; the Jackson annotations pick the concrete subclass from the
 * JSON "actionType" value when reading.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.calvoza.dcc.configuration.FunctionMappingAction;
import com.calvoza.dcc.configuration.FunctionMappingActionType;

/**
 * With visible set to true, Jackson uses "actionType" to choose the subclass and also passes it on
 * to setActionType, so the field is filled after reading instead of staying null.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "actionType",
        visible = true)
@JsonSubTypes({
        // Four type names map to each subclass; for example {"actionType":"TOGGLE_SOUND"} becomes
        // a FunctionMappingActionSoundDTO whose actionType is TOGGLE_SOUND.
        @JsonSubTypes.Type(value = FunctionMappingActionSignalDTO.class, name = "ACTIVATE_SIGNAL"),
        @JsonSubTypes.Type(value = FunctionMappingActionSignalDTO.class, name = "DEACTIVATE_SIGNAL"),
        @JsonSubTypes.Type(value = FunctionMappingActionSignalDTO.class, name = "TOGGLE_SIGNAL"),
        @JsonSubTypes.Type(value = FunctionMappingActionSignalDTO.class, name = "FORWARD_SIGNAL"),
        @JsonSubTypes.Type(value = FunctionMappingActionStateDTO.class, name = "ACTIVATE_STATE"),
        @JsonSubTypes.Type(value = FunctionMappingActionStateDTO.class, name = "DEACTIVATE_STATE"),
        @JsonSubTypes.Type(value = FunctionMappingActionStateDTO.class, name = "TOGGLE_STATE"),
        @JsonSubTypes.Type(value = FunctionMappingActionStateDTO.class, name = "FORWARD_STATE"),
        @JsonSubTypes.Type(value = FunctionMappingActionSoundDTO.class, name = "START_SOUND"),
        @JsonSubTypes.Type(value = FunctionMappingActionSoundDTO.class, name = "STOP_SOUND"),
        @JsonSubTypes.Type(value = FunctionMappingActionSoundDTO.class, name = "TOGGLE_SOUND"),
        @JsonSubTypes.Type(value = FunctionMappingActionSoundDTO.class, name = "FORWARD_SOUND"),
})
public abstract class FunctionMappingActionDTO {
    private boolean readOnly;
    private boolean dirty;
    private FunctionMappingActionType actionType;

    // Reached through the subclasses' no-arg constructors, which leave actionType null until a
    // setter or Jackson fills it.
    protected FunctionMappingActionDTO() {
    }

    // Starts a new, editable action with both flags false.
    public FunctionMappingActionDTO(FunctionMappingActionType actionType) {
        this.actionType = actionType;
        this.readOnly = false;
        this.dirty = false;
    }

    // Copies the three shared fields from the source action; subclasses call this first and then
    // copy their own field.
    public FunctionMappingActionDTO(FunctionMappingAction source) {
        this.readOnly = source.isReadOnly();
        this.dirty = source.isDirty();
        this.actionType = source.getActionType();
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public FunctionMappingActionType getActionType() {
        return actionType;
    }

    public void setActionType(FunctionMappingActionType actionType) {
        this.actionType = actionType;
    }
}
