/*
 * Mirrors a LightChannel as a bean. Its index and signal are copied, and each of its
 * LightChannelSettings becomes a LightChannelConfigurationDTO, so one channel carries a list of
 * configurations and each configuration carries a list of effects.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.LightChannel;
import com.calvoza.dcc.configuration.LightChannelSettings;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.ArrayList;
import java.util.List;

public class LightChannelDTO {

    private int index;
    private SignalIdentifier signal;
    private List<LightChannelConfigurationDTO> configurations = new ArrayList<>();

    public LightChannelDTO() {

    }

    public LightChannelDTO(LightChannel lightChannel) {
        this.index = lightChannel.getIndex();
        this.signal = lightChannel.getSignal();
        // Appends in source order to the pre-initialised list; an empty settings collection leaves
        // configurations empty rather than null.
        for (LightChannelSettings settings : lightChannel.getSettings()) {
            configurations.add(new LightChannelConfigurationDTO(settings));
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the live list, so additions by a caller change this DTO.
     */
    public List<LightChannelConfigurationDTO> getConfigurations() {
        return configurations;
    }

    public void setConfigurations(List<LightChannelConfigurationDTO> configurations) {
        this.configurations = configurations;
    }

    public SignalIdentifier getSignal() {
        return signal;
    }

    public void setSignal(SignalIdentifier signal) {
        this.signal = signal;
    }
}
