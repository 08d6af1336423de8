/*
 * Carries one connection definition across the API. The converting constructor copies the
 * connection type, pad, pin, wire colour, and the primary and alternate signal identifiers from
 * the domain definition. The no-argument constructor and the setters serve callers that build an
 * instance field by field.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.trainopedia.common.types.ConnectionDefinition;
import com.calvoza.trainopedia.common.types.ConnectionType;
import com.calvoza.trainopedia.common.types.PadDefinition;
import com.calvoza.trainopedia.common.types.PinDefinition;
import com.calvoza.trainopedia.common.types.SignalIdentifier;
import com.calvoza.trainopedia.common.types.WireColor;

public class ConnectionDefinitionDTO {
    private ConnectionType type;
    private PadDefinition pad;
    private PinDefinition pin;
    private WireColor wireColor;
    private SignalIdentifier signalIdentifier;
    /**
     * A second signal identifier kept alongside the primary one; nothing here requires either of
     * them to be set.
     */
    private SignalIdentifier alternateSignalIdentifier;

    public ConnectionDefinitionDTO() {
    }

    /**
     * Each value is read once at construction, and a null definition fails with a
     * NullPointerException. The pad, pin and identifier objects are held as the same references
     * the getters returned, not as copies.
     */
    public ConnectionDefinitionDTO(ConnectionDefinition connectionDefinition) {
        this.type = connectionDefinition.getType();
        this.pad = connectionDefinition.getPad();
        this.pin = connectionDefinition.getPin();
        this.wireColor = connectionDefinition.getWireColor();
        this.signalIdentifier = connectionDefinition.getSignalIdentifier();
        this.alternateSignalIdentifier = connectionDefinition.getAlternateSignalIdentifier();
    }

    public ConnectionType getType() {
        return type;
    }

    public void setType(ConnectionType type) {
        this.type = type;
    }

    public PadDefinition getPad() {
        return pad;
    }

    public void setPad(PadDefinition pad) {
        this.pad = pad;
    }

    public PinDefinition getPin() {
        return pin;
    }

    public void setPin(PinDefinition pin) {
        this.pin = pin;
    }

    public WireColor getWireColor() {
        return wireColor;
    }

    public void setWireColor(WireColor wireColor) {
        this.wireColor = wireColor;
    }

    public SignalIdentifier getSignalIdentifier() {
        return signalIdentifier;
    }

    public void setSignalIdentifier(SignalIdentifier signalIdentifier) {
        this.signalIdentifier = signalIdentifier;
    }

    public SignalIdentifier getAlternateSignalIdentifier() {
        return alternateSignalIdentifier;
    }

    public void setAlternateSignalIdentifier(SignalIdentifier alternateSignalIdentifier) {
        this.alternateSignalIdentifier = alternateSignalIdentifier;
    }
}
