/*
 * Wraps a fill drawing command for the API: the no-argument form tags itself with the FILL type,
 * and the other form copies a source command.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandFill;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandType;

public class GraphicCommandFillDTO extends GraphicCommandDTO {

    public GraphicCommandFillDTO() {
        super(GraphicCommandType.FILL);
    }

    public GraphicCommandFillDTO(GraphicCommandFill source) {
        super(source);
    }
}
