/*
 * Pairs a DigitalEquipmentDecoder with a DecoderController under the DECODER_CONTROLLER_UNBOUND
 * type, with the same fields and getters as the bound event. Neither field has a setter, so a
 * handler reads exactly the pair given at construction and can compare it with the pair it
 * received when the two were bound.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.DecoderController;

/**
 * Event published when a decoder controller is unbound from a DigitalEquipmentDecoder. Both
 * references are stored without null checks.
 */
public class SimulatorEventDecoderControllerUnbound extends SimulatorEvent {
    private DigitalEquipmentDecoder decoder;
    private DecoderController controller;

    public SimulatorEventDecoderControllerUnbound(DigitalEquipmentDecoder decoder, DecoderController controller) {
        super(SimulatorEventType.DECODER_CONTROLLER_UNBOUND);
        this.decoder = decoder;
        this.controller = controller;
    }

    public DigitalEquipmentDecoder getDecoder() {
        return decoder;
    }

    public DecoderController getController() {
        return controller;
    }
}
