/*
 * Reduces an AccessoryDigitalSystem to two identifiers: the system's own UUID and, when it has
 * one, its gateway's UUID. The gateway object itself is not carried.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.AccessoryDigitalSystem;

import java.util.UUID;

/**
 * Transfer form of an accessory digital system: its own UUID and the UUID of its digital gateway.
 */
public class AccessoryDigitalSystemDTO {

    private UUID uuid;
    private UUID digitalGatewayUuid;

    /**
     * Leaves both UUIDs null.
     */
    public AccessoryDigitalSystemDTO() {
    }

    /**
     * A system without a gateway yields a null gateway UUID instead of a NullPointerException.
     */
    public AccessoryDigitalSystemDTO(AccessoryDigitalSystem source) {
        this.uuid = source.getUuid();
        // getDigitalGateway is called twice; for example a system with no gateway gives
        // digitalGatewayUuid null while uuid is still copied.
        this.digitalGatewayUuid = source.getDigitalGateway() == null ? null : source.getDigitalGateway().getUuid();
    }

    public UUID getUuid() {
        return uuid;
    }
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
    public UUID getDigitalGatewayUuid() {
        return digitalGatewayUuid;
    }
    public void setDigitalGatewayUuid(UUID digitalGatewayUuid) {
        this.digitalGatewayUuid = digitalGatewayUuid;
    }
}
