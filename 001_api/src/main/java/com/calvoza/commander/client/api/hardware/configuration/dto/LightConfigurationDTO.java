/*
 * Top-level light section of a decoder configuration. The superclass takes the shared decoder
 * data, and this class adds one LightChannelDTO per channel, each nesting its settings and
 * effects.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.LightChannel;
import com.calvoza.dcc.configuration.LightConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LightConfigurationDTO extends DecoderConfigurationDTO {

    private List<LightChannelDTO> channels = new ArrayList<>();

    public LightConfigurationDTO() {
        // Tags the bean as DecoderConfigurationType.LIGHT even when its channels are filled later
        // through setChannels.
        super(DecoderConfigurationType.LIGHT);
    }

    public LightConfigurationDTO(LightConfiguration configuration, DigitalEquipmentDecoderSettings decoderSettings) {
        // Superclass fields are filled before the channel loop runs.
        super(configuration, decoderSettings);

        for (LightChannel channel : configuration.getChannels()) {
            channels.add(new LightChannelDTO(channel));
        }
    }

    public List<LightChannelDTO> getChannels() {
        return channels;
    }

    public void setChannels(List<LightChannelDTO> channels) {
        this.channels = channels;
    }
}
