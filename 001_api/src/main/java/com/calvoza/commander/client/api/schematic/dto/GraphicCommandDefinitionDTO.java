/*
 * Abstract base for graphic command definition DTOs. It uses the same "type" property and the same
 * six subtype names as GraphicCommandDTO, but maps them to the definition subclasses. The type
 * field is set by subclass constructors or copied from the domain definition.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinition;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

/**
 * An incoming "type" value outside the six names listed cannot be mapped to a subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes
(
        {
                @JsonSubTypes.Type(value = GraphicCommandDefinitionMoveToDTO.class, name = "MOVE_TO"),
                @JsonSubTypes.Type(value = GraphicCommandDefinitionLineToDTO.class, name = "LINE_TO"),
                @JsonSubTypes.Type(value = GraphicCommandDefinitionArcDTO.class, name = "ARC"),
                @JsonSubTypes.Type(value = GraphicCommandDefinitionDrawTextDTO.class, name = "DRAW_TEXT"),
                @JsonSubTypes.Type(value = GraphicCommandDefinitionClosePathDTO.class, name = "CLOSE_PATH"),
                @JsonSubTypes.Type(value = GraphicCommandDefinitionFillDTO.class, name = "FILL")
        }
)
public abstract class GraphicCommandDefinitionDTO
{

    private GraphicCommandType
            type;


    // Lets each subclass's no-argument constructor fix the type matching its subtype name.
    protected GraphicCommandDefinitionDTO(GraphicCommandType type)
    {
        this.type = type;
    }

    // Copies the type from the domain definition, whatever it reports.
    public GraphicCommandDefinitionDTO(GraphicCommandDefinition commandDefinition)
    {
        this.type = commandDefinition.getType();
    }


    public GraphicCommandType getType()
    {
        return type;
    }

    public void setType(GraphicCommandType type)
    {
        this.type = type;
    }

}
