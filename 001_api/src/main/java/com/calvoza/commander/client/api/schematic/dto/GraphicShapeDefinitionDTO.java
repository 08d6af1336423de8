/*
 * Converts a graphic shape definition into a transfer object with a line width and an ordered list
 * of command-definition DTOs. The copying constructor visits each source command definition once
 * and chooses the DTO class by the definition's type. It casts the item to the concrete definition
 * class named in that branch and appends the wrapped DTO, so the resulting order matches the
 * source order. The accessors return and replace the stored values directly.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinition;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionArc;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionClosePath;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionDrawText;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionFill;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionLineTo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDefinitionMoveTo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicShapeDefinition;

import java.util.ArrayList;
import java.util.List;

public class GraphicShapeDefinitionDTO {

    /**
     * Taken as-is from the source definition; stays 0 after the no-argument constructor.
     */
    private int lineWidth;

    /**
     * Initialised to an empty list so the no-argument form never leaves it null.
     */
    private List<GraphicCommandDefinitionDTO> commands = new ArrayList<GraphicCommandDefinitionDTO>();

    protected GraphicShapeDefinitionDTO() {
        super();
    }

    protected GraphicShapeDefinitionDTO(GraphicShapeDefinition source) {
        super();
        lineWidth = source.getLineWidth();
        // Fails with NullPointerException on a null source or command collection; an empty
        // collection yields an empty list.
        for (GraphicCommandDefinition item : source.getCommands()) {
            // A type that does not match the item's class gives ClassCastException at the cast; a
            // null type throws NullPointerException in the switch.
            switch (item.getType()) {
                case MOVE_TO:
                    commands.add(new GraphicCommandDefinitionMoveToDTO((GraphicCommandDefinitionMoveTo) item));
                    break;
                case LINE_TO:
                    commands.add(new GraphicCommandDefinitionLineToDTO((GraphicCommandDefinitionLineTo) item));
                    break;
                case ARC:
                    commands.add(new GraphicCommandDefinitionArcDTO((GraphicCommandDefinitionArc) item));
                    break;
                case DRAW_TEXT:
                    commands.add(new GraphicCommandDefinitionDrawTextDTO((GraphicCommandDefinitionDrawText) item));
                    break;
                case CLOSE_PATH:
                    commands.add(new GraphicCommandDefinitionClosePathDTO((GraphicCommandDefinitionClosePath) item));
                    break;
                case FILL:
                    commands.add(new GraphicCommandDefinitionFillDTO((GraphicCommandDefinitionFill) item));
                    break;
                // Definitions of any other type are skipped without error and do not appear in
                // commands.
                default:
                    break;
            }
        }
    }

    /**
     * @return the width
     */
    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * @param width the width to set
     */
    public void setLineWidth(int width) {
        this.lineWidth = width;
    }

    /**
     * @return the definitions
     */
    public List<GraphicCommandDefinitionDTO> getCommands() {
        // The stored list is returned, not a copy, so edits through it change this DTO.
        return commands;
    }

    /**
     * @param definitions the definitions to set
     */
    public void setCommands(List<GraphicCommandDefinitionDTO> definitions) {
        // Replaces the list reference; passing null makes getCommands return null.
        this.commands = definitions;
    }
}
