/*
 * Abstract base for an equipment item identified by UUID, holding its DigitalEquipmentType plus a
 * decoder and a Motherboard. The UUID and type are fixed at construction, while the decoder and
 * motherboard can be replaced through setters. Unlike the other hardware models here, it keeps no
 * dirty flag.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;

import java.util.UUID;

public abstract class DigitalEquipment implements StoredObject {

    private UUID uuid;

    private DigitalEquipmentType equipmentType;
    private DigitalEquipmentDecoder decoder;
    private Motherboard motherboard;

    public DigitalEquipment(UUID uuid, DigitalEquipmentType equipmentType, DigitalEquipmentDecoder decoder, Motherboard motherboard) {
        this.uuid = uuid;
        this.equipmentType = equipmentType;
        this.decoder  = decoder;
        this.motherboard = motherboard;
    }


    @Override
    public UUID getUuid() {
        return uuid;
    }

    public DigitalEquipmentType getEquipmentType() {
        return equipmentType;
    }

    public DigitalEquipmentDecoder getDecoder() {
        return decoder;
    }

    public void setDecoder(DigitalEquipmentDecoder value) {
        this.decoder = value;
    }

    public Motherboard getMotherboard() {
        return motherboard;
    }

    public void setMotherboard(Motherboard value) {
        this.motherboard = value;
    }

}
