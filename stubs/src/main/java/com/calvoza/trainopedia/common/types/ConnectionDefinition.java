// Stand-in for the maker's catalogue library (common types): one connection of a decoder or socket (pin, pad or wire) and the signal it carries.
package com.calvoza.trainopedia.common.types;

public class ConnectionDefinition {

    private final ConnectionType type;
    private final PadDefinition pad;
    private final PinDefinition pin;
    private final WireColor wireColor;
    private final SignalIdentifier signalIdentifier;
    private final SignalIdentifier alternateSignalIdentifier;

    /**
     * Creates a connection; pad, pin, wire colour and alternate signal may be null where they do not apply.
     */
    public ConnectionDefinition(ConnectionType type, PadDefinition pad, PinDefinition pin, WireColor wireColor,
            SignalIdentifier signalIdentifier, SignalIdentifier alternateSignalIdentifier) {
        this.type = type;
        this.pad = pad;
        this.pin = pin;
        this.wireColor = wireColor;
        this.signalIdentifier = signalIdentifier;
        this.alternateSignalIdentifier = alternateSignalIdentifier;
    }

    /**
     * Returns how the connection is made.
     */
    public ConnectionType getType() {
        return type;
    }

    /**
     * Returns the solder pad, or null.
     */
    public PadDefinition getPad() {
        return pad;
    }

    /**
     * Returns the socket pin, or null.
     */
    public PinDefinition getPin() {
        return pin;
    }

    /**
     * Returns the wire colour, or null.
     */
    public WireColor getWireColor() {
        return wireColor;
    }

    /**
     * Returns the signal carried.
     */
    public SignalIdentifier getSignalIdentifier() {
        return signalIdentifier;
    }

    /**
     * Returns the signal the connection may carry instead, or null.
     */
    public SignalIdentifier getAlternateSignalIdentifier() {
        return alternateSignalIdentifier;
    }
}
