/*
 * Holds one placed schematic element built from an ElementDefinition: its position, angle, current
 * aspect, and the connectors, channel associations, shapes and aspects it derives from that
 * definition. Each constructor fills these lists and then calls verifyPosition and then
 * recomputeFromDefinition. recomputeFromDefinition makes the element a square of the larger
 * definition side and rebuilds the rotated bounding box, connector offsets and shape commands
 * around the element's own centre. move repeats those two steps whenever the position or angle
 * changes. The dirty flag records changes, and needPlacement is cleared only by move.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentDigitalDeviceChannelAssociation;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentSchematicElement;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentSchematicElementConnector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SchematicElement implements StoredObject {
    private static Logger LOGGER = LoggerFactory.getLogger(SchematicElement.class);

    private ElementDefinition definition;
    private UUID uuid;
    private SchematicElementType elementType;
    /**
     * Corners are relative to the element's top-left, not absolute; recomputeFromDefinition
     * replaces all four on every call.
     */
    private BoundingBox boundingBox = new  BoundingBox();
    /**
     * Top-left of the element. The new-element constructor replaces this with the caller's own
     * Coordinates object, which verifyPosition and move then change in place.
     */
    private Coordinates currentPosition = new Coordinates(0,0);
    /**
     * Centre relative to currentPosition, set to (halfWidth, halfHeight); the bounding box and
     * connector offsets are measured from it.
     */
    private Coordinates centerPosition = new Coordinates(0,0);
    /**
     * Until recomputeFromDefinition runs, width and height hold the definition's or the stored
     * size; after it, both equal the larger definition side.
     */
    private int width;
    private int halfWidth;
    private int height;
    private int halfHeight;
    private SchematicElementAngle angle;
    /**
     * currentAspect is an index into aspects; defaultAspect always comes from the definition, even
     * when rebuilding from storage.
     */
    private int currentAspect;
    private int defaultAspect;
    private Map<String, String> context = new HashMap<String, String>();
    private List<SchematicElementConnector> connectors = new ArrayList<SchematicElementConnector>();
    /**
     * Keyed by the definition's index, so two association definitions with the same index leave
     * only the later one.
     */
    private Map<Integer, DigitalDeviceChannelAssociation> associations = new HashMap<Integer, DigitalDeviceChannelAssociation>();
    private List<GraphicShape> shapes = new ArrayList<GraphicShape>();
    private List<SchematicElementAspect> aspects = new ArrayList<SchematicElementAspect>();

    protected boolean needPlacement = false;
    /**
     * Set by the new-element constructor, by a clamp in verifyPosition, by a move and by
     * activateAspect; the rebuild constructor clears it as its last step.
     */
    protected boolean dirty = false;

    /***
     * Constructor called (only) to construct a new element.
     */
    protected SchematicElement(ElementDefinition definition, UUID uuid, Coordinates position, SchematicElementAngle angle) {
        this.definition = definition;
        this.elementType = definition.getElementType();
        this.width = definition.getWidth();
        this.height = definition.getHeight();

        this.uuid = uuid;
        this.currentPosition = position;
        this.angle = angle;
        this.defaultAspect = definition.getDefaultAspect();
        this.currentAspect = defaultAspect;
        this.dirty = true;

        for(ElementDefinitionConnector def : definition.getConnectors()) {
            // Connectors start at (0,0) with fresh random UUIDs; recomputeFromDefinition fills in
            // their real offsets at the end of the constructor.
            this.connectors.add(new SchematicElementConnector(this, def, UUID.randomUUID(), 0, 0, angle));
        }
        for(ElementDefinitionChannelAssociation def : definition.getChannelAssociations()) {
            this.associations.put(def.getIndex(), new DigitalDeviceChannelAssociation(this, def, UUID.randomUUID()));
        }
        for(GraphicShapeDefinition def : definition.getShapes()) {
            this.shapes.add(new GraphicShape(def));
        }
        for(ElementDefinitionAspect def : definition.getAspects()) {
            this.aspects.add(new SchematicElementAspect(def));
        }
        // verifyPosition runs first, while width and height still hold the definition's size,
        // before recomputeFromDefinition squares them.
        this.verifyPosition();
        this.recomputeFromDefinition();
    }

    /***
     * Constructor called (only) to rebuild an element from persistent storage.
     *
     */
    public SchematicElement(Map<UUID, ? extends ElementDefinition> definitions, PersistentSchematicElement source) {
        // The map must contain the stored definition UUID; a missing key yields null and the next
        // line throws NullPointerException.
        this.definition = definitions.get(source.getDefinitionUuid());
        this.elementType = definition.getElementType();
        this.uuid = source.getUuid();
        this.currentPosition.x = source.getX();
        this.currentPosition.y = source.getY();
        // The stored sizes are only used by verifyPosition; recomputeFromDefinition then replaces
        // them with the definition's square size.
        this.width = source.getWidth();
        this.height = source.getHeight();
        this.angle = source.getAngle();
        this.defaultAspect = definition.getDefaultAspect();
        // The stored aspect index is used as it is, without being checked against aspects.
        this.currentAspect = source.getCurrentAspect();

        for(PersistentSchematicElementConnector jpaConnector : source.getConnectors()) {
            // Each stored connector is matched to its definition by UUID; recomputeFromDefinition
            // later overwrites its stored x, y and angle.
            ElementDefinitionConnector connectorDefinition = definition.getConnectorByUuid(jpaConnector.getDefinitionUuid());
            this.connectors.add(new SchematicElementConnector(this, connectorDefinition, jpaConnector));
        }
        for(PersistentDigitalDeviceChannelAssociation jpaAssociation : source.getAssociations()) {
            ElementDefinitionChannelAssociation associationDefinition = definition.getChannelAssociationByUuid(jpaAssociation.getDefinitionUuid());
            this.associations.put(associationDefinition.getIndex(), new DigitalDeviceChannelAssociation(this, associationDefinition, jpaAssociation));
        }
        // Shapes and aspects are not restored from storage; they are always rebuilt from the
        // definition.
        for(GraphicShapeDefinition def : definition.getShapes()) {
            this.shapes.add(new GraphicShape(def));
        }
        for(ElementDefinitionAspect def : definition.getAspects()) {
            this.aspects.add(new SchematicElementAspect(def));
        }
        this.verifyPosition();
        this.recomputeFromDefinition();
        // Cleared last, so a clamp made by verifyPosition during the rebuild is not reported as a
        // change of the element.
        this.dirty = false;
    }

    public ElementDefinition getDefinition() {
        return this.definition;
    }

    @Override
    public UUID getUuid() {
        return this.uuid;
    }

    public SchematicElementType getElementType() {
        return elementType;
    }

    /**
     * Returns the live object; changing its fields moves the element without verifyPosition,
     * without recomputeFromDefinition and without setting dirty.
     */
    public Coordinates getCurrentPosition() {
        return this.currentPosition;
    }

    public Coordinates getCenterPosition() {
        return this.centerPosition;
    }

    public BoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHalfWidth() {
        return this.halfWidth;
    }

    public int getHeight() {
        return this.height;
    }

    public int getHalfHeight() {
        return this.halfHeight;
    }

    public SchematicElementAngle getAngle() {
        return this.angle;
    }

    public int getCurrentAspect() {
        return currentAspect;
    }

    /**
     * Unlike activateAspect, this sets the index with no range check and leaves dirty unchanged.
     */
    public void setCurrentAspect(int value) {
        this.currentAspect = value;
    }

    public int getDefaultAspect() {
        return this.defaultAspect;
    }

    public boolean isNeedPlacement() {
        return this.needPlacement;
    }

    public void setNeedPlacement(boolean value) {
        this.needPlacement = value;
    }

    public boolean isSimulationActivable() {
        return definition.isSimulationActivable();
    }

    /**
     * Acts only when x, y or the angle differ. The values are copied into the existing
     * currentPosition, the position is clamped, the geometry is rebuilt and the element is marked
     * dirty. If nothing differs, needPlacement is left as it was.
     */
    public void move(Coordinates position, SchematicElementAngle newAngle) {
        boolean doUpdate = false;

        if(this.currentPosition.x != position.x) {
            doUpdate = true;
        }
        if(this.currentPosition.y != position.y) {
            doUpdate = true;
        }
        if(this.angle != newAngle) {
            doUpdate = true;
        }

        if(doUpdate) {
            this.currentPosition.x = position.x;
            this.currentPosition.y = position.y;
            this.angle = newAngle;
            this.verifyPosition();
            this.recomputeFromDefinition();

            this.dirty = true;
            this.needPlacement = false;
        }
    }

    public List<SchematicElementConnector> getConnectors() {
        return this.connectors;
    }

    /**
     * Returns the map's live values view; HashMap gives no guarantee that it follows index order.
     */
    public Collection<DigitalDeviceChannelAssociation> getAssociations() {
        return this.associations.values();
    }

    public List<GraphicShape> getShapes() {
        return this.shapes;
    }

    public List<SchematicElementAspect> getAspects() {
        return this.aspects;
    }

    public Map<String, String> getContext() {
        return this.context;
    }

    protected void setContextValue(String key, String value) {
        this.context.put(key, value);
    }

    public boolean isDirty() {
        return this.dirty;
    }

    protected void setDirty(boolean value) {
        this.dirty = value;
    }

    /**
     * Only an upper bound is checked. With two aspects, activateAspect(2) is ignored,
     * activateAspect(1) from 0 switches and sets dirty, and passing the current index does
     * nothing.
     */
    public void activateAspect(int newIndex) {
        if((newIndex != this.currentAspect) && (newIndex < this.aspects.size())) {
            this.currentAspect = newIndex;
            this.dirty = true;
        }
    }

    /**
     * Rebuilds all derived geometry from the definition and the angle. It reads currentPosition
     * only for logging, so everything it sets is relative to the element's top-left.
     */
    protected void recomputeFromDefinition() {
        LOGGER.trace("Definition W [{}] / H [{}]", this.definition.getWidth(), this.definition.getHeight());
        int defWidth = this.definition.getWidth();
        int defHeight = this.definition.getHeight();
        
        // square size taken from the larger definition dimension
        if(defHeight > defWidth) {
            // Example: a 30 x 50 definition gives width = height = 50 at every angle.
            this.width = defHeight;
            this.height = defHeight;
        } else {
            this.width = defWidth;
            this.height = defWidth;
        }
        
        LOGGER.trace("Rotated W [{}] / H [{}]", this.width, this.height);
        // Halving after subtracting one: width 50 gives 24, width 51 gives 25.
        this.halfWidth = (this.width - 1) / 2;
        this.halfHeight = (this.height - 1) / 2;

        this.centerPosition.x = this.halfWidth;
        this.centerPosition.y = this.halfHeight;

        LOGGER.trace("Component located AT [{},{}]", this.currentPosition.x, this.currentPosition.y);
        LOGGER.trace("Component half size  [{},{}]", this.halfWidth, this.halfHeight);
        LOGGER.trace("Center    located AT [{},{}]", this.centerPosition.x, this.centerPosition.y);

        // IMPORTANT TO REALIZE:
        // The y-axis of the cartesian coordinates of this application have the TOP  being negative, and the BOTTOM being positive.
        // This is contrary to the usual cartesian coordinates where UP is positive, and DOWN is negative
        // So the rotation matrix cannot be applied as specified in formulas.

        // 1: Put the element at absolute 0 (center going from -halfWidth to +halfWidth
        // 2: Apply the rotation to the rotated size (width, height) we are currently working at
        // 3: Put the element back to its original position.
        this.boundingBox.topLeft    = SchematicElementAngle.rotate(this.angle, new Coordinates(-this.halfWidth, -this.halfHeight));
        this.boundingBox.topRight   = SchematicElementAngle.rotate(this.angle, new Coordinates(+this.halfWidth, -this.halfHeight));
        this.boundingBox.bottomRight= SchematicElementAngle.rotate(this.angle, new Coordinates(+this.halfWidth, +this.halfHeight));
        this.boundingBox.bottomLeft = SchematicElementAngle.rotate(this.angle, new Coordinates(-this.halfWidth, +this.halfHeight));
        // Step 3 shifts each corner by centerPosition, which is itself relative, so the box stays
        // in element-local coordinates; add currentPosition to get absolute ones.
        this.boundingBox.topLeft.x += this.centerPosition.x;
        this.boundingBox.topLeft.y += this.centerPosition.y;

        this.boundingBox.topRight.x += this.centerPosition.x;
        this.boundingBox.topRight.y += this.centerPosition.y;

        this.boundingBox.bottomRight.x += this.centerPosition.x;
        this.boundingBox.bottomRight.y += this.centerPosition.y;

        this.boundingBox.bottomLeft.x += this.centerPosition.x;
        this.boundingBox.bottomLeft.y += this.centerPosition.y;

        // fix connectors position
        for(SchematicElementConnector connector : this.connectors) {
            ElementDefinitionConnector def = connector.getDefinition();

            // The connector's direction is its definition angle plus the element angle, mod 360: a
            // 270 connector on an ANGLE_180 element gives 450 % 360 = 90.
            SchematicElementAngle connectorAngle = def.getAngle().withRotation(this.angle);
            Coordinates c = SchematicElementAngle.rotate(this.angle, new Coordinates(def.getX(), def.getY()));
            
            int connectorX = this.centerPosition.x + c.x;
            // The rotated y is subtracted from the centre, so a positive definition y lands above
            // the centre on this top-negative axis. At ANGLE_0 with half sizes 24, a definition
            // offset (19, 18) becomes (43, 6).
            int connectorY = this.centerPosition.y - c.y;

            LOGGER.trace("Connector located AT [{},{}] with ANGLE [{}]", connectorX, connectorY, connectorAngle);

            connector.setX(connectorX);
            connector.setY(connectorY);
            connector.setAngle(connectorAngle);
        }

        // fix graphic shapes position
        for(GraphicShape shape : this.shapes) {
            // On every recompute the commands are dropped, rebuilt at origin (0,0) and rotated by
            // the element angle, so they never hold the element's position.
            shape.clearCommand();
            GraphicShapeDefinition def = shape.getDefinition();
            for(GraphicCommandDefinition commandDefinition : def.getCommands()) {
                GraphicCommand command = commandDefinition.buildCommand(0, 0);
                command.rotate(this.angle);
                shape.addCommand(command);
            }
        }
    }

    /**
     * Clamps currentPosition. Negatives become 0, x above 1980 becomes 1980 - width, and y above
     * 1080 becomes 1080 - height; each clamp sets dirty. Example: x = 2000 with width 50 gives
     * 1930, while x = 1980 exactly is kept.
     */
    private void verifyPosition() {
        if(this.currentPosition.x < 0) {
            this.currentPosition.x = 0;
            this.dirty = true;
        }
        if(this.currentPosition.x > 1980) {
            this.currentPosition.x = 1980 - this.width;
            this.dirty = true;
        }
        if(this.currentPosition.y < 0) {
            this.currentPosition.y = 0;
            this.dirty = true;
        }
        if(this.currentPosition.y > 1080) {
            this.currentPosition.y = 1080 - this.height;
            this.dirty = true;
        }
    }
}
