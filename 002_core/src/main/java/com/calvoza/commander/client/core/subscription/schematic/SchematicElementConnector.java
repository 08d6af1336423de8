/*
 * Holds one connection point of a SchematicElement: its offset from the parent's top-left, its
 * direction, and the element it is linked to. SchematicElement.recomputeFromDefinition sets x, y
 * and angle through the setters, which mark the connector dirty only when a value actually
 * changes. The link is kept twice, as a UUID that is restored from storage and as an object
 * reference that a rebuilt connector gets only when setConnectedElement is called.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentSchematicElementConnector;

import java.util.UUID;

public class SchematicElementConnector implements StoredObject{
    private SchematicElement parent;
    private UUID uuid;
    private ElementDefinitionConnector definition;
    /**
     * Offsets relative to the parent's currentPosition, not absolute values.
     */
    private int x;
    private int y;
    private SchematicElementAngle angle;
    private UUID connectedElementUuid = null;
    private SchematicElement connectedElement = null;

    protected boolean dirty = false;

    /***
     * Constructor called (only) to construct a new connector.
     */
    public SchematicElementConnector(SchematicElement parent, ElementDefinitionConnector definition, UUID uuid, int x, int y, SchematicElementAngle angle) {
        this.parent = parent;
        this.definition = definition;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.dirty = true;
    }

    /***
     * Constructor called to (only) rebuild a connector from persistent storage.
     *
     */
    public SchematicElementConnector(SchematicElement parent, ElementDefinitionConnector definition, PersistentSchematicElementConnector source) {
        this.parent = parent;
        this.definition = definition;
        this.uuid = source.getUuid();
        this.x = source.getX();
        this.y = source.getY();
        this.angle = source.getAngle();
        this.connectedElementUuid = source.getConnectedElementUuid();
        this.dirty = false;
    }
    

    public ElementDefinitionConnector getDefinition() {
        return this.definition;
    }

    @Override
    public UUID getUuid() {
        return this.uuid;
    }
    public int getX() {
        return this.x;
    }
    
    public void setX(int value) {
        if(this.x != value) {
            this.x  = value;
            this.dirty = true;
        }
    }
    
    /**
     * Adds the parent's current position, so the result follows the parent with no recompute: a
     * parent at (100, 40) and x = 43 give 143.
     */
    public int getAbsoluteX() {   
        return this.parent.getCurrentPosition().x + this.x;
    }
    
    public int getY() {
        return this.y;
    }
    
    public void setY(int value) {
        if(this.y != value) {
            this.y  = value;
            this.dirty = true;
        }
    }
    
    public int getAbsoluteY() {
        return this.parent.getCurrentPosition().y + this.y;
    }
    
    public SchematicElementAngle getAngle() {
        return this.angle;
    }

    public void setAngle(SchematicElementAngle value) {

        if(value != this.angle) {
            this.angle  = value;
            this.dirty = true;
        }
    }

    
    public UUID getConnectedElementUuid() {
        return this.connectedElementUuid;
    }
    
    public SchematicElement getConnectedElement() {
        return this.connectedElement;
    }
    
    /**
     * Always stores the reference. The UUID and dirty change only when the link really changes: a
     * different target, a first target, or null replacing a non-null UUID. Passing null to an
     * unlinked connector changes only the reference.
     */
    protected void setConnectedElement(SchematicElement target) {
        this.connectedElement = target;
        if(target != null) {
            if(this.connectedElementUuid != null) {
                if(!this.connectedElementUuid.equals(target.getUuid())) {
                    this.connectedElementUuid = target.getUuid();
                    this.dirty = true;
                }
            } else {
                this.connectedElementUuid = target.getUuid();
                this.dirty = true;
            }
        } else if(this.connectedElementUuid != null) {
            this.connectedElementUuid = null;
            this.dirty = true;
        }
    }
    
    public boolean isDirty() {
        return this.dirty;
    }

    protected void setDirty(boolean value) {
        this.dirty = value;
    }
}
