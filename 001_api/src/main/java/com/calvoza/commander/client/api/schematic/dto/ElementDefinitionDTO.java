/*
 * Transfers an element definition to clients. It holds its size, default aspect, element type,
 * connectors, channel associations, graphic shapes and aspects, plus a separate design aspect. The
 * protected converting constructor turns each nested domain object into its matching DTO in source
 * order. Subclasses such as CantonDefinitionDTO call it first and then add their own fields.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.ElementDefinition;
import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionAspect;
import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionChannelAssociation;
import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionConnector;
import com.calvoza.commander.client.core.subscription.schematic.GraphicShapeDefinition;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ElementDefinitionDTO
{

    private UUID
            uuid;
    private SchematicElementType
            elementType;
    private int
            width;
    private int
            height;
    /**
     * Kept as a plain int. Nothing here checks it against the aspects list.
     */
    private int
            defaultAspect;
    private List<ElementDefinitionConnectorDTO>
            connectors;
    private List<ElementDefinitionChannelAssociationDTO>
            channelAssociations;
    private List<GraphicShapeDefinitionDTO>
            shapes;
    private List<ElementDefinitionAspectDTO>
            aspects;
    /**
     * Held apart from the aspects list and converted on its own.
     */
    private ElementDefinitionAspectDTO
            designAspect;


    /**
     * All four lists start empty and non-null, but the UUID, element type and design aspect stay
     * null.
     */
    protected ElementDefinitionDTO()
    {
        this.connectors = new ArrayList<>();
        this.channelAssociations = new ArrayList<>();
        this.shapes = new ArrayList<>();
        this.aspects = new ArrayList<>();
    }

    /**
     * Each list is rebuilt from the definition rather than shared, so editing the DTO lists leaves
     * the domain definition untouched.
     */
    protected ElementDefinitionDTO(ElementDefinition definition)
    {
        this.uuid = definition.getUuid();
        this.elementType = definition.getElementType();
        this.width = definition.getWidth();
        this.height = definition.getHeight();
        this.defaultAspect = definition.getDefaultAspect();
        // Connectors, channel associations, shapes and aspects are each converted one by one,
        // keeping their source order.
        this.connectors = new ArrayList<>();
        for (ElementDefinitionConnector item : definition.getConnectors())
        {
            this.connectors.add(new ElementDefinitionConnectorDTO(item));
        }
        this.channelAssociations = new ArrayList<>();
        for (ElementDefinitionChannelAssociation item : definition.getChannelAssociations())
        {
            this.channelAssociations.add(new ElementDefinitionChannelAssociationDTO(item));
        }
        this.shapes = new ArrayList<>();
        for (GraphicShapeDefinition item : definition.getShapes())
        {
            this.shapes.add(new GraphicShapeDefinitionDTO(item));
        }
        this.aspects = new ArrayList<>();
        for (ElementDefinitionAspect item : definition.getAspects())
        {
            this.aspects.add(new ElementDefinitionAspectDTO(item));
        }
        // The aspect constructor reads from its argument, so a definition with no design aspect
        // makes this throw NullPointerException.
        this.designAspect = new ElementDefinitionAspectDTO(definition.getDesignAspect());
    }


    public UUID getUuid()
    {
        return uuid;
    }

    public void setUuid(UUID uuid)
    {
        this.uuid = uuid;
    }

    public SchematicElementType getElementType()
    {
        return elementType;
    }

    public void setElementType(SchematicElementType elementType)
    {
        this.elementType = elementType;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public List<ElementDefinitionConnectorDTO> getConnectors()
    {
        return connectors;
    }

    public void setConnectors(List<ElementDefinitionConnectorDTO> connectors)
    {
        this.connectors = connectors;
    }

    public List<GraphicShapeDefinitionDTO> getShapes()
    {
        return shapes;
    }

    public void setShapes(List<GraphicShapeDefinitionDTO> shapes)
    {
        this.shapes = shapes;
    }

    public List<ElementDefinitionAspectDTO> getAspects()
    {
        return aspects;
    }

    public void setAspects(List<ElementDefinitionAspectDTO> aspects)
    {
        this.aspects = aspects;
    }

    public ElementDefinitionAspectDTO getDesignAspect()
    {
        return designAspect;
    }

    public void setDesignAspect(ElementDefinitionAspectDTO designAspect)
    {
        this.designAspect = designAspect;
    }

    public int getDefaultAspect()
    {
        return defaultAspect;
    }

    public void setDefaultAspect(int defaultAspect)
    {
        this.defaultAspect = defaultAspect;
    }

    public List<ElementDefinitionChannelAssociationDTO> getChannelAssociations()
    {
        return channelAssociations;
    }

    public void setChannelAssociations(List<ElementDefinitionChannelAssociationDTO> channelAssociations)
    {
        this.channelAssociations = channelAssociations;
    }

}
