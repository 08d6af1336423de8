/*
 * Flattens a schematic element and everything attached to it into a bean for transfer between
 * layers. The protected source constructor copies the scalar fields, builds new CoordinatesDTO and
 * BoundingBoxDTO objects, copies the context map, and converts each connector, shape and aspect
 * into its own DTO. Subclasses such as RailDTO and SignalDTO call this constructor and then add
 * their type-specific fields. A MARKER element also contributes its track designation.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicShape;
import com.calvoza.commander.client.core.subscription.schematic.Marker;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElement;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAspect;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementConnector;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Object definition for transferring Schematic element properties between object layers.
 */
public class SchematicElementDTO {

    /**
     * uuid of the definition the element was built from, read through source.getDefinition().
     */
    private UUID definitionUuid;
    private UUID uuid;
    private SchematicElementType elementType;
    private CoordinatesDTO currentPosition;
    private CoordinatesDTO centerPosition;
    private CoordinatesDTO originalPosition;
    private BoundingBoxDTO boundingBox;
    private int width;
    private int height;
    /**
     * halfWidth and halfHeight are copied from the source, not derived from width and height here,
     * so setWidth and setHeight leave them unchanged.
     */
    private int halfWidth;
    private int halfHeight;
    private SchematicElementAngle angle;
    /**
     * Stored as given; the DTO does not check either value against the indices in aspects.
     */
    private int currentAspect;
    private int defaultAspect;
    private boolean needPlacement;
    private boolean simulationActivable;
    /**
     * Set only for MARKER elements; every other element type leaves it null unless
     * setTrackDesignation is called.
     */
    private String trackDesignation;
    private List<SchematicElementConnectorDTO> connectors = new ArrayList<>();   
    private List<GraphicShapeDTO> shapes = new ArrayList<>();
    private List<SchematicElementAspectDTO> aspects = new ArrayList<>();
    /**
     * Defaults to an empty map so the no-arg constructor never yields a null context; the source
     * constructor replaces it with a copy.
     */
    private Map<String, String> context = new HashMap<>();

    /**
     * Leaves the collections empty rather than null, and every other reference field null.
     */
    protected SchematicElementDTO() {
    }

    protected SchematicElementDTO(SchematicElement source) {
        // The source's definition must be non-null, otherwise construction stops here with
        // NullPointerException.
        this.definitionUuid = source.getDefinition().getUuid();
        this.uuid = source.getUuid();
        this.elementType = source.getElementType();
        // Each position becomes a new CoordinatesDTO, so this DTO holds its own coordinate objects
        // rather than the source's.
        this.currentPosition = new CoordinatesDTO(source.getCurrentPosition());
        // originalPosition is built from the source's current position, so right after conversion
        // it holds the same coordinates as currentPosition, in a separate object.
        this.originalPosition = new CoordinatesDTO(source.getCurrentPosition());
        this.centerPosition = new CoordinatesDTO(source.getCenterPosition());
        this.boundingBox = new BoundingBoxDTO(source.getBoundingBox());
        this.width = source.getWidth();
        this.halfWidth = source.getHalfWidth();
        this.height = source.getHeight();
        this.halfHeight = source.getHalfHeight();
        this.angle = source.getAngle();
        this.defaultAspect = source.getDefaultAspect();
        this.currentAspect = source.getCurrentAspect();
        this.needPlacement = source.isNeedPlacement();
        this.simulationActivable = source.isSimulationActivable();
        // The HashMap copy means later edits to the source context do not appear in the DTO, and
        // edits to the DTO do not reach the source; a null source context throws
        // NullPointerException.
        this.context = new HashMap<>(source.getContext());

        // Switching on a null element type throws NullPointerException, so the source must report
        // a type.
        switch (this.elementType) {
            case MARKER:
                // The cast requires every MARKER-typed source to be a Marker instance, otherwise
                // it throws ClassCastException. With no break, the case falls into the empty
                // default, which does nothing.
                this.trackDesignation = ((Marker) source).getTrackDesignation();
            default:
        }

        // Each nested item is converted in the source's iteration order, so list positions match
        // the source. Connectors, shapes and aspects are converted in three independent loops.
        for (SchematicElementConnector item : source.getConnectors()) {
            this.connectors.add(new SchematicElementConnectorDTO(item));
        }
        for (GraphicShape item : source.getShapes()) {
            this.shapes.add(new GraphicShapeDTO(item));
        }
        for (SchematicElementAspect item : source.getAspects()) {
            this.aspects.add(new SchematicElementAspectDTO(item));
        }
    }

    public UUID getUuid() {
        return uuid;
    }
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
    public SchematicElementType getElementType() {
        return elementType;
    }
    public void setElementType(SchematicElementType type) {
        this.elementType = type;
    }
    public SchematicElementAngle getAngle() {
        return angle;
    }
    public void setAngle(SchematicElementAngle angle) {
        this.angle = angle;
    }
    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getHeight() {
        return height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public UUID getDefinitionUuid() {
        return definitionUuid;
    }
    public void setDefinitionUuid(UUID definitionUuid) {
        this.definitionUuid = definitionUuid;
    }
    public List<SchematicElementConnectorDTO> getConnectors() {
        // Getters return the live lists and map, and setters store the caller's reference as it
        // is, so changes the caller makes after a set are seen by the DTO.
        return connectors;
    }
    public void setConnectors(List<SchematicElementConnectorDTO> connectors) {
        this.connectors = connectors;
    }
    public int getHalfWidth() {
        return halfWidth;
    }
    public void setHalfWidth(int halfWidth) {
        this.halfWidth = halfWidth;
    }
    public int getHalfHeight() {
        return halfHeight;
    }
    public void setHalfHeight(int halfHeight) {
        this.halfHeight = halfHeight;
    }
    public boolean isNeedPlacement() {
        return needPlacement;
    }
    public void setNeedPlacement(boolean needPlacement) {
        this.needPlacement = needPlacement;
    }
    public List<GraphicShapeDTO> getShapes() {
        return shapes;
    }
    public void setShapes(List<GraphicShapeDTO> shapes) {
        this.shapes = shapes;
    }
    public int getCurrentAspect() {
        return currentAspect;
    }
    public void setCurrentAspect(int currentAspect) {
        this.currentAspect = currentAspect;
    }
    public List<SchematicElementAspectDTO> getAspects() {
        return aspects;
    }
    public void setAspects(List<SchematicElementAspectDTO> aspects) {
        this.aspects = aspects;
    }
    public boolean isSimulationActivable() {
        return simulationActivable;
    }
    public void setSimulationActivable(boolean simulationActivable) {
        this.simulationActivable = simulationActivable;
    }
    public int getDefaultAspect() {
        return defaultAspect;
    }
    public void setDefaultAspect(int defaultAspect) {
        this.defaultAspect = defaultAspect;
    }
    public String getTrackDesignation() {
        return trackDesignation;
    }
    public void setTrackDesignation(String trackDesignation) {
        this.trackDesignation = trackDesignation;
    }
    public Map<String, String> getContext() {
        return context;
    }
    public void setContext(Map<String, String> context) {
        this.context = context;
    }
    public CoordinatesDTO getCurrentPosition() {
        return currentPosition;
    }
    public void setCurrentPosition(CoordinatesDTO currentPosition) {
        this.currentPosition = currentPosition;
    }
    public CoordinatesDTO getCenterPosition() {
        return centerPosition;
    }
    public void setCenterPosition(CoordinatesDTO centerPosition) {
        this.centerPosition = centerPosition;
    }
    public CoordinatesDTO getOriginalPosition() {
        return originalPosition;
    }
    public void setOriginalPosition(CoordinatesDTO originalPosition) {
        this.originalPosition = originalPosition;
    }
    public BoundingBoxDTO getBoundingBox() {
        return boundingBox;
    }
    public void setBoundingBox(BoundingBoxDTO boundingBox) {
        this.boundingBox = boundingBox;
    }
}
