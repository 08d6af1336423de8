/*
 * Snapshot of a DecoderProbe's results, which Programmer takes on both probe success and failure.
 * It keeps one entry for each checked configuration variable, holding the value read and whether
 * the probe counted that variable valid.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.DecoderProbe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProgrammerScanContext {

    private List<ProgrammerScanContextVariable> variables = new ArrayList<ProgrammerScanContextVariable>();
    
    public ProgrammerScanContext(DecoderProbe decoderProbe) {
        // Order follows getCheckedVariables; a checked variable that is absent from
        // getValidVariables is kept with valid set to false rather than dropped.
        for (ConfigurationVariableIdentification identification : decoderProbe.getCheckedVariables()) {
            Integer value = decoderProbe.getVariableValue(identification);
            boolean valid = decoderProbe.getValidVariables().contains(identification);
            variables.add(new ProgrammerScanContextVariable(identification, valid, value));
        }
    }
    
    public Collection<ProgrammerScanContextVariable> getVariables() {
        return variables;
    }
    
}
