/*
 * Converts a graphic shape into a transfer object that holds a line width and an ordered list of
 * command DTOs. The copying constructor walks the source commands once and picks a DTO class from
 * each command's type. It casts the command to the matching concrete class and appends the wrapped
 * result, so the list keeps the source order.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.schematic.GraphicCommand;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandArc;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandClosePath;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandDrawText;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandFill;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandLineTo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicCommandMoveTo;
import com.calvoza.commander.client.core.subscription.schematic.GraphicShape;

import java.util.ArrayList;
import java.util.List;

public class GraphicShapeDTO {

    /**
     * Copied unchanged from the source shape; the no-argument constructor leaves it at 0.
     */
    private int lineWidth;

    /**
     * Starts empty, so a DTO built by the no-argument constructor has a list rather than null.
     */
    private List<GraphicCommandDTO> commands = new ArrayList<GraphicCommandDTO>();

    protected GraphicShapeDTO() {
        super();
    }

    protected GraphicShapeDTO(GraphicShape source) {
        super();
        lineWidth = source.getLineWidth();
        // A null source or command list throws NullPointerException; an empty list leaves commands
        // empty.
        for (GraphicCommand item : source.getCommands()) {
            // Each cast depends on the type matching the concrete class, or it throws
            // ClassCastException; a null type makes the enum switch throw NullPointerException.
            switch (item.getType()) {
                case MOVE_TO:
                    commands.add(new GraphicCommandMoveToDTO((GraphicCommandMoveTo) item));
                    break;
                case LINE_TO:
                    commands.add(new GraphicCommandLineToDTO((GraphicCommandLineTo) item));
                    break;
                case ARC:
                    commands.add(new GraphicCommandArcDTO((GraphicCommandArc) item));
                    break;
                case DRAW_TEXT:
                    commands.add(new GraphicCommandDrawTextDTO((GraphicCommandDrawText) item));
                    break;
                case CLOSE_PATH:
                    commands.add(new GraphicCommandClosePathDTO((GraphicCommandClosePath) item));
                    break;
                case FILL:
                    commands.add(new GraphicCommandFillDTO((GraphicCommandFill) item));
                    break;
                // Commands of any other type are left out, so the result can be shorter than the
                // source.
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
     * @return the commands
     */
    public List<GraphicCommandDTO> getCommands() {
        // Returns the stored list itself, so changes made through it change this DTO.
        return commands;
    }

    /**
     * @param commands the commands to set
     */
    public void setCommands(List<GraphicCommandDTO> commands) {
        this.commands = commands;
    }
}
