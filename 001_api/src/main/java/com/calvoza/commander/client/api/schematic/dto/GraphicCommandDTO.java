/*
 * Abstract base for drawing-command DTOs. Jackson reads and writes a "type" property whose name
 * picks the concrete subclass, one per command kind. The class also keeps its own type field, set
 * either by subclasses or from the domain command.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommand;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

/**
 * On input, the "type" value must be one of the six names listed, or Jackson cannot choose a
 * subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes
(
        {
                @JsonSubTypes.Type(value = GraphicCommandMoveToDTO.class, name = "MOVE_TO"),
                @JsonSubTypes.Type(value = GraphicCommandLineToDTO.class, name = "LINE_TO"),
                @JsonSubTypes.Type(value = GraphicCommandArcDTO.class, name = "ARC"),
                @JsonSubTypes.Type(value = GraphicCommandDrawTextDTO.class, name = "DRAW_TEXT"),
                @JsonSubTypes.Type(value = GraphicCommandClosePathDTO.class, name = "CLOSE_PATH"),
                @JsonSubTypes.Type(value = GraphicCommandFillDTO.class, name = "FILL")
        }
)
public abstract class GraphicCommandDTO
{

    private GraphicCommandType
            type;


    // Used by subclass no-argument constructors to fix the type that matches their subtype name.
    protected GraphicCommandDTO(GraphicCommandType type)
    {
        this.type = type;
    }

    // Copies the type from the domain command, so the stored type is whatever the command reports.
    public GraphicCommandDTO(GraphicCommand command)
    {
        this.type = command.getType();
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
