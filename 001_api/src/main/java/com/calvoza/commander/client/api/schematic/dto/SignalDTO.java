/*
 * Adds the signal type to the shared element fields. The superclass constructor copies those
 * fields from the Signal before signalType is read.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.Signal;
import com.calvoza.commander.client.core.subscription.schematic.SignalType;

public class SignalDTO extends SchematicElementDTO {

    private SignalType signalType;

    /**
     * signalType stays null until setSignalType is called.
     */
    public SignalDTO() {}
    public SignalDTO(Signal source) {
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
