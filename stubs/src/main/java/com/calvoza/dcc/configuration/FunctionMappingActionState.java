// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): function mapping action on a logical state.
package com.calvoza.dcc.configuration;

/**
 * A function mapping action on a logical state.
 */
public class FunctionMappingActionState extends FunctionMappingAction {

    private final LogicalStateIdentifier logicalStateIdentifier;

    /**
     * Creates the action of the given kind on the given target.
     */
    public FunctionMappingActionState(FunctionMappingActionType actionType, boolean readOnly, LogicalStateIdentifier logicalStateIdentifier) {
        super(actionType, readOnly);
        this.logicalStateIdentifier = logicalStateIdentifier;
    }

    /**
     * Returns the target of the action.
     */
    public LogicalStateIdentifier getLogicalStateIdentifier() {
        return logicalStateIdentifier;
    }
}
