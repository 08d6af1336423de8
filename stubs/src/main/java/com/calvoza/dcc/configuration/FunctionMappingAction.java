// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): an action of a function mapping.
package com.calvoza.dcc.configuration;

/**
 * An action a function mapping runs when its condition holds.
 */
public abstract class FunctionMappingAction {

    private final FunctionMappingActionType actionType;
    private final boolean readOnly;

    /**
     * Creates an action of the given kind.
     */
    protected FunctionMappingAction(FunctionMappingActionType actionType, boolean readOnly) {
        this.actionType = actionType;
        this.readOnly = readOnly;
    }

    /**
     * Returns what the action does.
     */
    public FunctionMappingActionType getActionType() {
        return actionType;
    }

    /**
     * Tells whether the action cannot be changed.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * An action holds no pending change.
     */
    public boolean isDirty() {
        return false;
    }
}
