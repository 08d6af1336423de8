/*
 * Copies an ElementDefinitionConnector for transfer: its UUID, its x and y position, its angle,
 * and the element types on its incoming and outgoing sides. The owning definition is left out, so
 * the DTO holds no reference back to it. The setters allow the reverse direction, building a
 * connector field by field.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionConnector;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementType;

import java.util.UUID;

/**
 * Transfer form of a connection point of an element definition: its position, angle and the
 * element types it joins on each side.
 */
public class ElementDefinitionConnectorDTO {

    private UUID uuid;
    /**
     * Position of the connector as ints, copied from getX and getY; an empty instance sits at 0,
     * 0.
     */
    private int x;
    private int y;
    /**
     * Orientation of the connector as a SchematicElementAngle constant; null until set on an empty
     * instance.
     */
    private SchematicElementAngle angle;
    /**
     * Incoming and outgoing types are copied separately, so a connector joining two different
     * element types keeps both.
     */
    private SchematicElementType incomingElementType;
    private SchematicElementType outgoingElementType;

    /**
     * Leaves the UUID, angle and element types null and the coordinates at 0.
     */
    public ElementDefinitionConnectorDTO() {
    }

    /**
     * Copies every field except the parent definition from the source, which must not be null.
     */
    public ElementDefinitionConnectorDTO(ElementDefinitionConnector source) {
        this.uuid = source.getUuid();
        this.x = source.getX();
        this.y = source.getY();
        this.angle = source.getAngle();
        this.incomingElementType = source.getIncomingElementType();
        this.outgoingElementType = source.getOutgoingElementType();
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
}
