package com.calvoza.commander.client.core.subscription.hardware;

/**
 * Two kinds of digital equipment: vehicles and accessories.
 */
public enum DigitalEquipmentType {

    VEHICLE,
    ACCESSORY

}
