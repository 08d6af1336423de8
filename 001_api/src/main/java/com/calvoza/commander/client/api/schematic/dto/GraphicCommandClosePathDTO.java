/*
 * Represents a close-path drawing command, which carries no data beyond its CLOSE_PATH type.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandClosePath;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

public class GraphicCommandClosePathDTO extends GraphicCommandDTO
{

    /**
     * Fixes the type to CLOSE_PATH to match the JSON subtype name.
     */
    public GraphicCommandClosePathDTO()
    {
        super(GraphicCommandType.CLOSE_PATH);
    }

    /**
     * Takes the type from the domain command instead.
     */
    public GraphicCommandClosePathDTO(GraphicCommandClosePath command)
    {
        super(command);
    }

}
