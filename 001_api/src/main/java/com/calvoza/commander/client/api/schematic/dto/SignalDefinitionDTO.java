/*
 * Extends the shared element definition transfer object with a signal type, which is copied from a
 * SignalDefinition after ElementDefinitionDTO has taken the common fields.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.SignalDefinition;
import com.calvoza.commander.client.core.subscription.schematic.SignalType;

public class SignalDefinitionDTO extends ElementDefinitionDTO {
    
    private SignalType signalType;

    /**
     * signalType stays null until it is set through setSignalType.
     */
    public SignalDefinitionDTO() {}
    public SignalDefinitionDTO(SignalDefinition source) {
        super(source);
        this.signalType = source.getSignalType();
    }

    public SignalType getSignalType() {
        return signalType;
    }
    public void setSignalType(SignalType signalType) {
        this.signalType = signalType;
    }
}
