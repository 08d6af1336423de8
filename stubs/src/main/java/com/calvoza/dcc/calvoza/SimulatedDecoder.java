// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the decoder on the simulated programming track.
package com.calvoza.dcc.calvoza;

import java.util.HashMap;
import java.util.Map;

import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.StandardConfigurationVariable;
import com.calvoza.dcc.nmra.NmraStandardDecoder;
import com.calvoza.trainopedia.common.types.NmraManufacturer;

/**
 * An NMRA decoder on the simulated programming track. It holds the variables of the NMRA standard
 * decoder; reading or writing any other variable gets no acknowledgement. CV7 and CV8 can only be
 * read, except that writing 8 into CV8 resets every variable to its factory value.
 */
final class SimulatedDecoder {

    /**
     * Manufacturer id (CV8) and version (CV7) of the decoder: those of the NMRA standard decoder
     * type the DCC service knows.
     */
    static final NmraManufacturer MANUFACTURER = NmraManufacturer.PUBLIC_DOMAIN;
    static final int VERSION = 1;

    private static final ConfigurationVariableIdentification CV7 = StandardConfigurationVariable.MANUFACTURER_VERSION.identifier();
    private static final ConfigurationVariableIdentification CV8 = StandardConfigurationVariable.MANUFACTURER_ID.identifier();

    private final Map<ConfigurationVariableIdentification, Integer> variables = new HashMap<>();

    SimulatedDecoder() {
        reset();
    }

    synchronized Integer read(ConfigurationVariableIdentification identification) throws ProgrammerException {
        Integer value = variables.get(identification);
        if (value == null) {
            throw new ProgrammerException("No acknowledge reading " + identification);
        }
        return value;
    }

    synchronized void write(ConfigurationVariableIdentification identification, Integer value) throws ProgrammerException {
        if (!variables.containsKey(identification) || value == null || value < 0 || value > 255) {
            throw new ProgrammerException("No acknowledge writing " + identification + "=" + value);
        }
        if (identification.equals(CV8) && value == 8) {
            reset();
        } else if (!identification.equals(CV7) && !identification.equals(CV8)) {
            variables.put(identification, value);
        }
    }

    private void reset() {
        variables.clear();
        for (DecoderConfiguration configuration : new NmraStandardDecoder(null).getConfiguration()) {
            for (ConfigurationVariableIdentification identification : configuration.getVariables()) {
                variables.put(identification, 0);
            }
        }
        for (StandardConfigurationVariable variable : StandardConfigurationVariable.values()) {
            variables.put(variable.identifier(), 0);
        }
        variables.put(StandardConfigurationVariable.PRIMARY_ADDRESS.identifier(), 3);
        variables.put(CV7, VERSION);
        variables.put(CV8, MANUFACTURER.getCode());
        // 28/128 speed steps and analog operation enabled.
        variables.put(StandardConfigurationVariable.CONFIGURATION.identifier(), 0x06);
    }
}
