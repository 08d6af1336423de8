/*
 * Kinds of drawing step, fixed once for each command and template by its constructor.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public enum GraphicCommandType {
    MOVE_TO,
    LINE_TO,
    ARC,
    DRAW_TEXT,
    CLOSE_PATH,
    FILL
}
