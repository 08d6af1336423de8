// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a condition of a function mapping.
package com.calvoza.dcc.configuration;

/**
 * A condition under which a function mapping runs its actions.
 */
public abstract class FunctionMappingCondition {

    private final FunctionMappingConditionType type;
    private final boolean readOnly;

    /**
     * Creates a condition of the given kind.
     */
    protected FunctionMappingCondition(FunctionMappingConditionType type, boolean readOnly) {
        this.type = type;
        this.readOnly = readOnly;
    }

    /**
     * Returns what the condition tests.
     */
    public FunctionMappingConditionType getType() {
        return type;
    }

    /**
     * Tells whether the condition cannot be changed.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * A condition holds no pending change.
     */
    public boolean isDirty() {
        return false;
    }
}
