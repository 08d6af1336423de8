// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): one setting set of a light output.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * One setting set of a light output: its mode, its lamp and its effects.
 */
public class LightChannelSettings {

    private final int index;
    private final LightMode lightMode;
    private final LightType lightType;
    private final List<LightEffect> settings = new ArrayList<>();

    /**
     * Creates the setting set with no effect.
     */
    public LightChannelSettings(int index, LightMode lightMode, LightType lightType) {
        this.index = index;
        this.lightMode = lightMode;
        this.lightType = lightType;
    }

    /**
     * Returns the position of the setting set on its output.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns when the output is lit.
     */
    public LightMode getLightMode() {
        return lightMode;
    }

    /**
     * Returns the kind of lamp.
     */
    public LightType getLightType() {
        return lightType;
    }

    /**
     * Returns the effects.
     */
    public List<LightEffect> getSettings() {
        return settings;
    }
}
