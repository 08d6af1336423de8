/*
 * Holds one configuration variable from a scan: its identification, the value the probe reported
 * for it, and whether it was in the probe's set of valid variables.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;

public class ProgrammerScanContextVariable {

    private ConfigurationVariableIdentification identification;
    private boolean valid;
    /**
     * Boxed so it can hold null; whatever getVariableValue returned is stored unchanged.
     */
    private Integer value;
    
    public ProgrammerScanContextVariable(ConfigurationVariableIdentification identification, boolean valid, Integer value) {
        this.identification = identification;
        this.valid = valid;
        this.value = value;
    }
    
    public ConfigurationVariableIdentification getIdentification() {
        return identification;
    }
    
    public boolean isValid() {
        return valid;
    }
    
    public Integer getValue() {
        return value;
    }
    
}
