/*
 * Action DTO for the four *_STATE action types, adding a LogicalStateIdentifier to the read-only
 * flag, dirty flag and action type held by the base class.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingActionState;
import com.calvoza.dcc.configuration.FunctionMappingActionType;
import com.calvoza.dcc.configuration.LogicalStateIdentifier;

public class FunctionMappingActionStateDTO extends FunctionMappingActionDTO {
    private LogicalStateIdentifier logicalStateIdentifier;

    /**
     * Both actionType and logicalStateIdentifier stay null here; Jackson sets them when it reads
     * JSON.
     */
    public FunctionMappingActionStateDTO() {
    }

    public FunctionMappingActionStateDTO(FunctionMappingActionType actionType) {
        super(actionType);
    }

    /**
     * The base constructor copies the shared fields, then the state identifier is copied.
     */
    public FunctionMappingActionStateDTO(FunctionMappingActionState source) {
        super(source);
        this.logicalStateIdentifier = source.getLogicalStateIdentifier();
    }

    public LogicalStateIdentifier getLogicalStateIdentifier() {
        return logicalStateIdentifier;
    }

    public void setLogicalStateIdentifier(LogicalStateIdentifier logicalStateIdentifier) {
        this.logicalStateIdentifier = logicalStateIdentifier;
    }
}
