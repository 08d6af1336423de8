/*
 * Represents a close-path command definition, which carries nothing beyond its CLOSE_PATH type.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionClosePath;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

public class GraphicCommandDefinitionClosePathDTO extends GraphicCommandDefinitionDTO
{

    /**
     * Fixes the type to CLOSE_PATH, the JSON subtype name this class is registered under.
     */
    public GraphicCommandDefinitionClosePathDTO()
    {
        super(GraphicCommandType.CLOSE_PATH);
    }

    /**
     * Takes the type from the domain command definition instead.
     */
    public GraphicCommandDefinitionClosePathDTO(GraphicCommandDefinitionClosePath commandDefinition)
    {
        super(commandDefinition);
    }

}
