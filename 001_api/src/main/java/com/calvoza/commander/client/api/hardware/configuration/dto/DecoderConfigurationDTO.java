/*
 * Forms the abstract base of all decoder configuration DTOs and tells Jackson how to pick the
 * concrete subclass. On input, the JSON property "type" names the subclass through the registered
 * names, such as "FAN" for FanConfigurationDTO; on output, the same property carries the subclass
 * name. Each subclass's no-argument constructor fixes its own type. Each source constructor passes
 * a domain configuration and the decoder settings up to this class, which derives the shared state
 * flags.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;

/**
 * A name missing from this list cannot be read back from JSON, so a new subclass must be
 * registered here under the same name its no-argument constructor passes as type.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property="type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = AnalogControlConfigurationDTO.class, name = "ANALOG_CONTROL"),
        @JsonSubTypes.Type(value = BidirectionalConfigurationDTO.class, name = "BIDIRECTIONAL"),
        @JsonSubTypes.Type(value = ConsistConfigurationDTO.class, name = "CONSIST"),
        @JsonSubTypes.Type(value = DigitalControlConfigurationDTO.class, name = "DIGITAL_CONTROL"),
        @JsonSubTypes.Type(value = FunctionMappingConfigurationDTO.class, name = "FUNCTION_MAPPING"),
        @JsonSubTypes.Type(value = MotorControlConfigurationDTO.class, name = "MOTOR_CONTROL"),
        @JsonSubTypes.Type(value = SpeedControlConfigurationDTO.class, name = "SPEED_CONTROL"),
        @JsonSubTypes.Type(value = OwnerIdentificationConfigurationDTO.class, name = "OWNER_IDENTIFICATION"),
        @JsonSubTypes.Type(value = PrimaryCommunicationConfigurationDTO.class, name = "PRIMARY_COMMUNICATION"),
        @JsonSubTypes.Type(value = BrakingConfigurationDTO.class, name = "BRAKING"),
        @JsonSubTypes.Type(value = TrainPartConfigurationDTO.class, name = "TRAIN_PART"),
        @JsonSubTypes.Type(value = LightConfigurationDTO.class, name = "LIGHT"),
        @JsonSubTypes.Type(value = FanConfigurationDTO.class, name = "FAN"),
        @JsonSubTypes.Type(value = PantographConfigurationDTO.class, name = "PANTOGRAPH"),
        @JsonSubTypes.Type(value = CouplerConfigurationDTO.class, name = "COUPLER"),
        @JsonSubTypes.Type(value = SmokeConfigurationDTO.class, name = "SMOKE"),
        @JsonSubTypes.Type(value = ServoConfigurationDTO.class, name = "SERVO"),
        @JsonSubTypes.Type(value = PowerPackConfigurationDTO.class, name = "POWER_PACK"),
        @JsonSubTypes.Type(value = SoundConfigurationDTO.class, name = "SOUND"),
})
public abstract class DecoderConfigurationDTO {

    // dirty, valid and programmed describe this configuration relative to one decoder's settings,
    // not the configuration alone.
    private DecoderConfigurationType type;
    private boolean dirty;
    private boolean valid;
    private boolean programmed;

    // Used by the subclass no-argument constructors; valid and programmed keep Java's default of
    // false.
    protected DecoderConfigurationDTO(DecoderConfigurationType type) {
        this.type = type;
        this.dirty = false;
    }

    // Each flag is asked of the source with the same settings object, so all three describe the
    // configuration against that one decoder.
    protected DecoderConfigurationDTO(DecoderConfiguration source, DigitalEquipmentDecoderSettings settings) {

        type = source.getType();
        dirty = source.isDirty(settings);
        valid = source.isValid(settings);
        programmed = source.isProgrammed(settings);

    }

    public DecoderConfigurationType getType() {
        return type;
    }

    public void setType(DecoderConfigurationType type) {
        this.type = type;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isProgrammed() {
        return programmed;
    }

    public void setProgrammed(boolean programmed) {
        this.programmed = programmed;
    }
}
