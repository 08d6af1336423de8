// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): function mapping action on a decoder output.
package com.calvoza.dcc.configuration;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A function mapping action on a decoder output.
 */
public class FunctionMappingActionSignal extends FunctionMappingAction {

    private final SignalIdentifier signalIdentifier;

    /**
     * Creates the action of the given kind on the given target.
     */
    public FunctionMappingActionSignal(FunctionMappingActionType actionType, boolean readOnly, SignalIdentifier signalIdentifier) {
        super(actionType, readOnly);
        this.signalIdentifier = signalIdentifier;
    }

    /**
     * Returns the target of the action.
     */
    public SignalIdentifier getSignalIdentifier() {
        return signalIdentifier;
    }
}
