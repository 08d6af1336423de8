/*
 * Concrete shape built from a GraphicShapeDefinition: the constructor copies its line width and
 * turns each template command, in order, into a GraphicCommand. After construction, every read,
 * add and clear of the command list is synchronized on the list itself.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.ArrayList;
import java.util.List;

public class GraphicShape {
    private GraphicShapeDefinition definition;
    private int lineWidth = GraphicShapeFactory.DEFAULT_LINE_WIDTH;
    private List<GraphicCommand> commands = new ArrayList<GraphicCommand>();

    public GraphicShape(GraphicShapeDefinition definition) {
        this.definition = definition;
        this.lineWidth = definition.getLineWidth();

        for (GraphicCommandDefinition def : definition.getCommands()) {
            // Built around (0, 0), so each command's position equals the template's offset; later
            // changes to the definition's list do not reach this shape.
            commands.add(def.buildCommand(0, 0));
        }
    }

    public GraphicShapeDefinition getDefinition() {
        return definition;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int value) {
        this.lineWidth = value;
    }

    public List<GraphicCommand> getCommands() {
        synchronized (commands) {
            // Returns a copy taken under the lock, so a caller can iterate it while other threads
            // add or clear commands.
            return new ArrayList<GraphicCommand>(commands);
        }
    }

    public void addCommand(GraphicCommand item) {
        synchronized (commands) {
            commands.add(item);
        }
    }

    public void clearCommand() {
        synchronized (commands) {
            commands.clear();
        }
    }
}
