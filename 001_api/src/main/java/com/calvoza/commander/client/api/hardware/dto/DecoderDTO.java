/*
 * Builds a snapshot of a decoder from the subscription model for the client API. The copying
 * constructor first reads the identity, manufacturer, socket, primary address and state flags from
 * a DigitalEquipmentDecoder. It then turns each DCC configuration block into its matching
 * configuration DTO, and builds each of those against the decoder's current settings profile.
 * Settings profiles and supported functions are copied into their own DTO lists, and the functions
 * end up ordered by function key. The no-argument constructor and the setters let a deserializer
 * or mapper fill the object field by field instead.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.hardware.configuration.dto.AnalogControlConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.BidirectionalConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.BrakingConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.ConsistConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.CouplerConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.DecoderConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.DigitalControlConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.FanConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.FunctionMappingConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.LightConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.MotorControlConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.OwnerIdentificationConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.PantographConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.PowerPackConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.PrimaryCommunicationConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.ServoConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.SmokeConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.SoundConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.SpeedControlConfigurationDTO;
import com.calvoza.commander.client.api.hardware.configuration.dto.TrainPartConfigurationDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderFunction;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.AnalogControlConfiguration;
import com.calvoza.dcc.configuration.BidirectionalConfiguration;
import com.calvoza.dcc.configuration.BrakingConfiguration;
import com.calvoza.dcc.configuration.ConsistConfiguration;
import com.calvoza.dcc.configuration.CouplerConfiguration;
import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.configuration.DigitalControlConfiguration;
import com.calvoza.dcc.configuration.FanConfiguration;
import com.calvoza.dcc.configuration.FunctionMappingConfiguration;
import com.calvoza.dcc.configuration.LightConfiguration;
import com.calvoza.dcc.configuration.MotorControlConfiguration;
import com.calvoza.dcc.configuration.OwnerIdentificationConfiguration;
import com.calvoza.dcc.configuration.PantographConfiguration;
import com.calvoza.dcc.configuration.PowerPackConfiguration;
import com.calvoza.dcc.configuration.PrimaryCommunicationConfiguration;
import com.calvoza.dcc.configuration.ServoConfiguration;
import com.calvoza.dcc.configuration.SmokeConfiguration;
import com.calvoza.dcc.configuration.SoundConfiguration;
import com.calvoza.dcc.configuration.SpeedControlConfiguration;
import com.calvoza.dcc.configuration.TrainPartConfiguration;
import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Représente les informations d'un décoder.
 */
public class DecoderDTO {

    /**
     * Identifiant du décoder dans la base "subscription".
     */
    private UUID uuid;
    /**
     * Fabricant en application du standard NMRA.
     */
    private NmraManufacturer manufacturer;
    /**
     * Code fabricant en application du standard NMRA.
     */
    private String manufacturerCode;
    /**
     * Déisgnation du fabricant en application du standard NMRA.
     */
    private String manufacturerDesignation;
    /**
     * Désignation de base du décodeur. Ex: LD-G-53.
     */
    private String designation;
    /**
     * Prise du décodeur.
     */
    private SocketType socketType;
    /**
     * Adresse primaire du décodeur.
     */
    private DecoderAddressDTO primaryAddress;

    /**
     * Le décodeur doit il être exclu du diagnostic.
     */
    private boolean ignoreDiagnostic;

    /**
     * Liste des profils associés au décodeur.
     */
    private List<DecoderSettingsDTO> settings = new ArrayList<>();
    /**
     * UUID du profil actif.
     */
    private UUID currentSettingsUuid;
    /**
     * Liste des fonctions supportées.
     */
    private List<DecoderFunctionDTO> supportedFunctions = new ArrayList<>();
    /**
     * Liste des configurations du décodeur.
     */
    private List<DecoderConfigurationDTO> configuration = new ArrayList<>();

    /**
     * Le décodeur contient des informations non validées, persistées.
     */
    private boolean dirty;
    /**
     * Le décodeur est utilisable.
     */
    private boolean usable;
    /**
     * Le décodeur signale des erreurs.
     */
    private boolean signaled;

    /**
     * Leaves every field at its default. The three lists start empty and the other references and
     * flags start null or false, so a mapper can fill the object only through the setters.
     */
    public DecoderDTO() {
        super();
    }

    /**
     * The source and its manufacturer must be non-null. A missing DCC decoder, primary address or
     * current settings profile only leaves the matching fields null or the configuration list
     * empty.
     */
    public DecoderDTO(DigitalEquipmentDecoder source) {
        super();
        uuid = source.getUuid();
        // The designation comes from the type found by DCC identification, not from the
        // subscription record. It stays null when no DCC decoder is attached.
        designation = source.getDccDecoder() != null ? source.getDccDecoder().getIdentification().getDecoderType().getDesignation() : null;
        manufacturer = source.getManufacturer();
        manufacturerCode = source.getManufacturerCode();
        // Taken from the manufacturer read just above, so the code and designation reported here
        // always come from the same source decoder.
        manufacturerDesignation = source.getManufacturer().getDesignation();
        socketType = source.getSocketType();
        // The address is wrapped in its own DTO only when present, so clients must expect a null
        // primary address.
        primaryAddress = source.getPrimaryAddress() != null ? new DecoderAddressDTO(source.getPrimaryAddress()) : null;
        ignoreDiagnostic = source.isIgnoreDiagnostic();

        dirty = source.isDirty();
        usable = source.isUsable();
        signaled = source.isSignaled();

        // Both the DCC decoder and its configuration list are checked. A decoder that has not been
        // identified yet therefore gives an empty configuration list instead of an exception.
        if (source.getDccDecoder() != null && source.getDccDecoder().getConfiguration() != null)
            for (DecoderConfiguration item : source.getDccDecoder().getConfiguration()) {
                DecoderConfigurationDTO dto = null;
                // Dispatches on the block's own type tag and casts to the class paired with that
                // tag. Each DTO also receives the current settings profile, which is null when no
                // profile is active.
                switch (item.getType()) {
                    case PRIMARY_COMMUNICATION:
                        dto = new PrimaryCommunicationConfigurationDTO((PrimaryCommunicationConfiguration) item, source.getCurrentSettings()); break;
                    case BIDIRECTIONAL:
                        dto = new BidirectionalConfigurationDTO((BidirectionalConfiguration) item, source.getCurrentSettings()); break;
                    case ANALOG_CONTROL:
                        dto = new AnalogControlConfigurationDTO((AnalogControlConfiguration) item, source.getCurrentSettings()); break;
                    case DIGITAL_CONTROL:
                        dto = new DigitalControlConfigurationDTO((DigitalControlConfiguration) item, source.getCurrentSettings()); break;
                    case OWNER_IDENTIFICATION:
                        dto = new OwnerIdentificationConfigurationDTO((OwnerIdentificationConfiguration) item, source.getCurrentSettings()); break;
                    case MOTOR_CONTROL:
                        dto = new MotorControlConfigurationDTO((MotorControlConfiguration) item, source.getCurrentSettings()); break;
                    case SPEED_CONTROL:
                        dto = new SpeedControlConfigurationDTO((SpeedControlConfiguration) item, source.getCurrentSettings()); break;
                    case BRAKING:
                        dto = new BrakingConfigurationDTO((BrakingConfiguration) item, source.getCurrentSettings()); break;
                    case FUNCTION_MAPPING:
                        dto = new FunctionMappingConfigurationDTO((FunctionMappingConfiguration) item, source.getCurrentSettings()); break;
                    case CONSIST:
                        dto = new ConsistConfigurationDTO((ConsistConfiguration) item, source.getCurrentSettings()); break;
                    case TRAIN_PART:
                        dto = new TrainPartConfigurationDTO((TrainPartConfiguration) item, source.getCurrentSettings()); break;
                    case SOUND:
                        dto = new SoundConfigurationDTO((SoundConfiguration) item, source.getCurrentSettings()); break;
                    case LIGHT:
                        dto = new LightConfigurationDTO((LightConfiguration) item, source.getCurrentSettings()); break;
                    case FAN:
                        dto = new FanConfigurationDTO((FanConfiguration) item, source.getCurrentSettings()); break;
                    case COUPLER:
                        dto = new CouplerConfigurationDTO((CouplerConfiguration) item, source.getCurrentSettings()); break;
                    case PANTOGRAPH:
                        dto = new PantographConfigurationDTO((PantographConfiguration) item, source.getCurrentSettings()); break;
                    case SERVO:
                        dto = new ServoConfigurationDTO((ServoConfiguration) item, source.getCurrentSettings()); break;
                    case SMOKE:
                        dto = new SmokeConfigurationDTO((SmokeConfiguration) item, source.getCurrentSettings()); break;
                    case POWER_PACK:
                        dto = new PowerPackConfigurationDTO((PowerPackConfiguration) item, source.getCurrentSettings()); break;
                    // Any type not listed leaves dto null. That block is then dropped from the
                    // list rather than mapped.
                    default: break;
                }
                // Mapped blocks keep the order in which the DCC decoder returns them.
                if (dto != null) configuration.add(dto);
            }

        // Profiles keep the source order, and each DecoderSettingsDTO sorts its own variables by
        // address.
        for (DigitalEquipmentDecoderSettings item : source.getSettings()) {
            settings.add(new DecoderSettingsDTO(item));
        }

        // Only the UUID of the active profile is kept. Clients find the profile itself by matching
        // this UUID against the settings list.
        currentSettingsUuid = source.getCurrentSettings() != null ? source.getCurrentSettings().getUuid() : null;

        for (DigitalEquipmentDecoderFunction item : source.getSupportedFunctions()) {
            supportedFunctions.add(new DecoderFunctionDTO(item));
            // The list is sorted again after each addition, so it is ordered by function key once
            // the loop ends. With no supported functions it stays empty.
            Collections.sort(supportedFunctions, new Comparator<DecoderFunctionDTO>() {
                @Override
                public int compare(DecoderFunctionDTO o1, DecoderFunctionDTO o2) {
                    // Compares keys by enum declaration position. For keys at positions 0 and 3
                    // this returns -3, which puts the key at position 0 first.
                    return o1.getFunctionKey().ordinal() - o2.getFunctionKey().ordinal();
                }
            });
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public DecoderAddressDTO getPrimaryAddress() {
        return primaryAddress;
    }

    public void setPrimaryAddress(DecoderAddressDTO primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    public NmraManufacturer getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(NmraManufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show up in this DTO and
     * are not sorted again.
     */
    public List<DecoderFunctionDTO> getSupportedFunctions() {
        return supportedFunctions;
    }

    public void setSupportedFunctions(List<DecoderFunctionDTO> supportedFunctions) {
        this.supportedFunctions = supportedFunctions;
    }

    public List<DecoderSettingsDTO> getSettings() {
        return settings;
    }

    public void setSettings(List<DecoderSettingsDTO> settings) {
        this.settings = settings;
    }

    /**
     * Null when the source decoder had no active profile. Otherwise it matches the UUID of one
     * entry in the settings list.
     */
    public UUID getCurrentSettingsUuid() {
        return currentSettingsUuid;
    }

    public void setCurrentSettingsUuid(UUID currentSettingsUuid) {
        this.currentSettingsUuid = currentSettingsUuid;
    }

    /**
     * Returns the live list of configuration DTOs. Replacing it through the setter bypasses the
     * type mapping done in the constructor.
     */
    public List<DecoderConfigurationDTO> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(List<DecoderConfigurationDTO> configuration) {
        this.configuration = configuration;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public SocketType getSocketType() {
        return socketType;
    }

    public void setSocketType(SocketType socketType) {
        this.socketType = socketType;
    }

    /**
     * Read from the source decoder by the copying constructor.
     */
    public boolean isUsable() {
        return usable;
    }

    /**
     * Protected, unlike most setters here: only this package or a subclass can change the flag
     * after construction.
     */
    protected void setUsable(boolean value) {
        this.usable = value;
    }

    public boolean isSignaled() {
        return signaled;
    }

    /**
     * Protected for the same reason as setUsable. The value otherwise comes only from the source
     * decoder.
     */
    protected void setSignaled(boolean value) {
        this.signaled = value;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Public, unlike the usable and signaled setters, so clients can mark the DTO dirty
     * themselves.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getManufacturerDesignation() {
        return manufacturerDesignation;
    }

    public void setManufacturerDesignation(String manufacturerDesignation) {
        this.manufacturerDesignation = manufacturerDesignation;
    }

    public boolean isIgnoreDiagnostic() {
        return ignoreDiagnostic;
    }

    public void setIgnoreDiagnostic(boolean ignoreDiagnostic) {
        this.ignoreDiagnostic = ignoreDiagnostic;
    }
}
