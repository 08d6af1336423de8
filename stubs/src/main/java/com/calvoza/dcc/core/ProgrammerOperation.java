// Stand-in for the maker's DCC library (com.calvoza.dcc.core): one step of a programming sequence.
package com.calvoza.dcc.core;

/**
 * One read or write of a configuration variable.
 */
public class ProgrammerOperation {

    private final ProgrammerOperationType type;
    private final ConfigurationVariableIdentification variable;
    private final Integer value;

    /**
     * Creates an operation on the given variable; the value is the one to write (null for a read).
     */
    public ProgrammerOperation(ProgrammerOperationType type, ConfigurationVariableIdentification variable, Integer value) {
        this.type = type;
        this.variable = variable;
        this.value = value;
    }

    /**
     * Returns whether the variable is read or written.
     */
    public ProgrammerOperationType getType() {
        return type;
    }

    /**
     * Returns the variable operated on.
     */
    public ConfigurationVariableIdentification getVariable() {
        return variable;
    }

    /**
     * Returns the value to write, or null for a read.
     */
    public Integer getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type + " " + variable + (value != null ? "=" + value : "");
    }
}
