/*
 * Represents a fill command definition, which carries only its FILL type, fixed when built empty
 * or copied from the domain definition.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionFill;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

public class GraphicCommandDefinitionFillDTO extends GraphicCommandDefinitionDTO
{

    public GraphicCommandDefinitionFillDTO()
    {
        super(GraphicCommandType.FILL);
    }

    public GraphicCommandDefinitionFillDTO(GraphicCommandDefinitionFill commandDefinition)
    {
        super(commandDefinition);
    }

}
