/*
 * Kinds of schematic element; each element copies its kind from its definition.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public enum SchematicElementType {
    LABEL,
    RAIL,
    SIGNAL,
    CANTON,
    SWITCH,
    MARKER
}
