// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): owner identifier (CV105, CV106) with maker and version (CV8, CV7).
package com.calvoza.dcc.configuration;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;

/**
 * Identification: the owner's identifier in CV105 (high byte) and CV106 (low byte); the maker's
 * version (CV7) and identifier (CV8), both read-only, are kept in its variables.
 */
public class OwnerIdentificationConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV105 = StandardConfigurationVariable.USER_IDENTIFIER_1.identifier();
    private static final ConfigurationVariableIdentification CV106 = StandardConfigurationVariable.USER_IDENTIFIER_2.identifier();

    private int ownerId;

    /**
     * Creates the configuration with owner identifier 0.
     */
    public OwnerIdentificationConfiguration() {
        super(DecoderConfigurationType.OWNER_IDENTIFICATION, StandardConfigurationVariable.MANUFACTURER_VERSION.identifier(),
                StandardConfigurationVariable.MANUFACTURER_ID.identifier(), CV105, CV106);
    }

    /**
     * Returns the owner's identifier (0 to 65535).
     */
    public int getOwnerId() {
        return ownerId;
    }

    /**
     * Sets the owner's identifier (0 to 65535).
     */
    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId & 0xFFFF;
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        ownerId = ((read(storage, CV105, 0) & 0xFF) << 8) | (read(storage, CV106, 0) & 0xFF);
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        write(storage, CV105, (ownerId >> 8) & 0xFF);
        write(storage, CV106, ownerId & 0xFF);
    }
}
