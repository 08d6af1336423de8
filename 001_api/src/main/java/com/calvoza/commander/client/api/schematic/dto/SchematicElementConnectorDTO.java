/*
 * Flattens a schematic element connector for transfer. It keeps the connector's own uuid,
 * position, angle and connected element, and adds the definition uuid and the incoming and
 * outgoing element types read from its definition. The result is a plain bean with a getter and
 * setter for each field.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementConnector;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementType;

import java.util.UUID;

/**
 * Object definition for transferring Schematic element connector properties between object layers.
 */
public class SchematicElementConnectorDTO {

    /**
     * Read from the connector's definition rather than from the connector itself, as are
     * incomingElementType and outgoingElementType.
     */
    private UUID definitionUuid;
    private UUID uuid;
    private int x;
    private int y;
    private SchematicElementAngle angle;
    private SchematicElementType incomingElementType;
    private SchematicElementType outgoingElementType;
    private UUID connectedElementUuid;

    /**
     * Leaves every reference field null and sets x and y to 0.
     */
    protected SchematicElementConnectorDTO() {
    }
    protected SchematicElementConnectorDTO(SchematicElementConnector source) {
        // getDefinition() is called three times, so the source connector must have a non-null
        // definition; otherwise construction fails with NullPointerException.
        this.definitionUuid = source.getDefinition().getUuid();
        this.uuid = source.getUuid();
        this.x = source.getX();
        this.y = source.getY();
        this.angle = source.getAngle();
        // Both types come from the shared definition, so all connectors built from one definition
        // carry the same incoming and outgoing pair.
        this.incomingElementType = source.getDefinition().getIncomingElementType();
        this.outgoingElementType = source.getDefinition().getOutgoingElementType();
        // Only the connected element's uuid is kept, not a nested DTO, so converting a connector
        // never converts the element it points to.
        this.connectedElementUuid = source.getConnectedElementUuid();
    }

    public UUID getUuid() {
        return uuid;
    }
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
    public int getX() {
        return x;
    }
    public void setX(int x) {
        this.x = x;
    }
    public int getY() {
        return y;
    }
    public void setY(int y) {
        this.y = y;
    }
    public UUID getDefinitionUuid() {
        return definitionUuid;
    }
    public void setDefinitionUuid(UUID definitionUuid) {
        this.definitionUuid = definitionUuid;
    }
    public SchematicElementAngle getAngle() {
        return angle;
    }
    public void setAngle(SchematicElementAngle angle) {
        this.angle = angle;
    }
    public SchematicElementType getIncomingElementType() {
        return incomingElementType;
    }
    public void setIncomingElementType(SchematicElementType incomingElementType) {
        this.incomingElementType = incomingElementType;
    }
    public SchematicElementType getOutgoingElementType() {
        return outgoingElementType;
    }
    public void setOutgoingElementType(SchematicElementType outgoingElementType) {
        this.outgoingElementType = outgoingElementType;
    }
    public UUID getConnectedElementUuid() {
        return connectedElementUuid;
    }
    public void setConnectedElementUuid(UUID connectedElementUuid) {
        this.connectedElementUuid = connectedElementUuid;
    }
}
