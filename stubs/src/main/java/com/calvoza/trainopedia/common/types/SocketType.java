// Stand-in for the maker's catalogue library (common types): decoder socket standards with their pinouts. Stored by ordinal in one entity: append new constants only.
package com.calvoza.trainopedia.common.types;

import java.util.EnumSet;
import java.util.List;

public enum SocketType {

    UNKNOWN(null, null),
    WIRED(null, null,
            wire(WireColor.RED, SignalIdentifier.TRACK_RIGHT),
            wire(WireColor.BLACK, SignalIdentifier.TRACK_LEFT),
            wire(WireColor.ORANGE, SignalIdentifier.MOTOR_RIGHT),
            wire(WireColor.GREY, SignalIdentifier.MOTOR_LEFT),
            wire(WireColor.WHITE, SignalIdentifier.LIGHT_FRONT),
            wire(WireColor.YELLOW, SignalIdentifier.LIGHT_REAR),
            wire(WireColor.BLUE, SignalIdentifier.COMMON_PLUS),
            wire(WireColor.GREEN, SignalIdentifier.AUX1),
            wire(WireColor.VIOLET, SignalIdentifier.AUX2)),
    NEM651("NEM 651", "S-9.1.1",
            pin(1, WireColor.ORANGE, SignalIdentifier.MOTOR_RIGHT),
            pin(2, WireColor.GREY, SignalIdentifier.MOTOR_LEFT),
            pin(3, WireColor.RED, SignalIdentifier.TRACK_RIGHT),
            pin(4, WireColor.BLACK, SignalIdentifier.TRACK_LEFT),
            pin(5, WireColor.WHITE, SignalIdentifier.LIGHT_FRONT),
            pin(6, WireColor.YELLOW, SignalIdentifier.LIGHT_REAR)),
    NEM652("NEM 652", "S-9.1.1",
            pin(1, WireColor.ORANGE, SignalIdentifier.MOTOR_RIGHT),
            pin(2, WireColor.YELLOW, SignalIdentifier.LIGHT_REAR),
            pin(3, WireColor.GREEN, SignalIdentifier.AUX1),
            pin(4, WireColor.BLACK, SignalIdentifier.TRACK_LEFT),
            pin(5, WireColor.GREY, SignalIdentifier.MOTOR_LEFT),
            pin(6, WireColor.WHITE, SignalIdentifier.LIGHT_FRONT),
            pin(7, WireColor.BLUE, SignalIdentifier.COMMON_PLUS),
            pin(8, WireColor.RED, SignalIdentifier.TRACK_RIGHT));

    private final String moropDesignation;
    private final String nmraDesignation;
    private final List<ConnectionDefinition> pinout;

    SocketType(String moropDesignation, String nmraDesignation, ConnectionDefinition... pinout) {
        this.moropDesignation = moropDesignation;
        this.nmraDesignation = nmraDesignation;
        this.pinout = List.of(pinout);
    }

    private static ConnectionDefinition pin(int number, WireColor color, SignalIdentifier signal) {
        return new ConnectionDefinition(ConnectionType.PIN, null, new PinDefinition(number), color, signal, null);
    }

    private static ConnectionDefinition wire(WireColor color, SignalIdentifier signal) {
        return new ConnectionDefinition(ConnectionType.WIRE, null, null, color, signal, null);
    }

    /**
     * Returns the MOROP (NEM) designation, or null when the socket has none.
     */
    public String getMoropDesignation() {
        return moropDesignation;
    }

    /**
     * Returns the NMRA designation, or null when the socket has none.
     */
    public String getNmraDesignation() {
        return nmraDesignation;
    }

    /**
     * Returns the number of socket pins (0 for a wired decoder).
     */
    public int getPinCount() {
        int count = 0;
        for (ConnectionDefinition definition : pinout) {
            if (definition.getType() == ConnectionType.PIN) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the signals the pinout carries, main and alternate.
     */
    public EnumSet<SignalIdentifier> getAvailableSignals() {
        EnumSet<SignalIdentifier> signals = EnumSet.noneOf(SignalIdentifier.class);
        for (ConnectionDefinition definition : pinout) {
            signals.add(definition.getSignalIdentifier());
            if (definition.getAlternateSignalIdentifier() != null) {
                signals.add(definition.getAlternateSignalIdentifier());
            }
        }
        return signals;
    }

    /**
     * Returns the connections in pin order (unmodifiable).
     */
    public List<ConnectionDefinition> getPinout() {
        return pinout;
    }
}
