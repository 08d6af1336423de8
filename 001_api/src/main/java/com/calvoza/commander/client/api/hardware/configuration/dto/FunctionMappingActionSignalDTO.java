/*
 * Action DTO for the four *_SIGNAL action types, adding a SignalIdentifier field to the fields it
 * inherits.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingActionSignal;
import com.calvoza.dcc.configuration.FunctionMappingActionType;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

public class FunctionMappingActionSignalDTO extends FunctionMappingActionDTO {
    private SignalIdentifier signalIdentifier;

    /**
     * Leaves actionType and signalIdentifier null; Jackson fills them when reading JSON.
     */
    public FunctionMappingActionSignalDTO() {
    }

    public FunctionMappingActionSignalDTO(FunctionMappingActionType actionType) {
        super(actionType);
    }

    /**
     * Copies the shared fields through the base constructor, then the signal identifier.
     */
    public FunctionMappingActionSignalDTO(FunctionMappingActionSignal source) {
        super(source);
        this.signalIdentifier = source.getSignalIdentifier();
    }

    public SignalIdentifier getSignalIdentifier() {
        return signalIdentifier;
    }

    public void setSignalIdentifier(SignalIdentifier signalIdentifier) {
        this.signalIdentifier = signalIdentifier;
    }
}
