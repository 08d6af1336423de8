// Stand-in for the maker's DCC library (com.calvoza.dcc.nmra): a decoder following the NMRA CV assignments.
package com.calvoza.dcc.nmra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import com.calvoza.dcc.configuration.AnalogControlConfiguration;
import com.calvoza.dcc.configuration.BidirectionalConfiguration;
import com.calvoza.dcc.configuration.ConsistConfiguration;
import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationStorage;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.DigitalControlConfiguration;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.configuration.MotorControlConfiguration;
import com.calvoza.dcc.configuration.OwnerIdentificationConfiguration;
import com.calvoza.dcc.configuration.PrimaryCommunicationConfiguration;
import com.calvoza.dcc.configuration.SpeedControlConfiguration;
import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.Decoder;
import com.calvoza.dcc.core.DecoderIdentification;
import com.calvoza.dcc.core.ProgrammerOperation;
import com.calvoza.dcc.core.ProgrammerOperationType;
import com.calvoza.dcc.core.StandardConfigurationVariable;

/**
 * A decoder offering only the configurations the NMRA standard defines for every multifunction
 * decoder. It has no sound, light or function mapping configuration.
 */
public class NmraStandardDecoder implements Decoder {

    private final DecoderIdentification identification;
    private final PrimaryCommunicationConfiguration primaryCommunication = new PrimaryCommunicationConfiguration();
    private final List<DecoderConfiguration> configurations;

    /**
     * Creates the decoder of the given identification. Nothing is loaded yet.
     */
    public NmraStandardDecoder(DecoderIdentification identification) {
        this.identification = identification;
        List<DecoderConfiguration> list = new ArrayList<>();
        list.add(primaryCommunication);
        list.add(new BidirectionalConfiguration());
        list.add(new AnalogControlConfiguration());
        list.add(new DigitalControlConfiguration());
        list.add(new OwnerIdentificationConfiguration());
        list.add(new MotorControlConfiguration());
        list.add(new SpeedControlConfiguration());
        list.add(new ConsistConfiguration());
        this.configurations = Collections.unmodifiableList(list);
    }

    @Override
    public DecoderIdentification getIdentification() {
        return identification;
    }

    @Override
    public List<DecoderConfiguration> getConfiguration() {
        return configurations;
    }

    /**
     * Returns the configuration of the given type, or null when the standard defines none.
     */
    @Override
    public DecoderConfiguration getConfiguration(DecoderConfigurationType type) {
        for (DecoderConfiguration configuration : configurations) {
            if (configuration.getType() == type) {
                return configuration;
            }
        }
        return null;
    }

    /**
     * The standard function output mapping covers F0 to F12.
     */
    @Override
    public EnumSet<FunctionKey> getSupportedFunctionKeys() {
        return EnumSet.range(FunctionKey.F0, FunctionKey.F12);
    }

    /**
     * Writing 8 into CV8 resets the decoder to its factory values.
     */
    @Override
    public List<ProgrammerOperation> getResetSequence() {
        return Collections.singletonList(new ProgrammerOperation(ProgrammerOperationType.WRITE,
                StandardConfigurationVariable.MANUFACTURER_ID.identifier(), 8));
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        for (DecoderConfiguration configuration : configurations) {
            configuration.load(storage);
        }
    }

    /**
     * Returns the primary address loaded last, or null when the storage held none.
     */
    @Override
    public Address getPrimaryAddress() {
        return primaryCommunication.getAddress();
    }

    /**
     * Tells whether RailCom (CV29 bit 3) was enabled in what was loaded.
     */
    @Override
    public boolean isRailcomEnabled() {
        return primaryCommunication.isBidirectionalEnabled();
    }
}
