/*
 * Copies a SpeedLevel's display level and raw level into a mutable bean.
 */
package com.calvoza.commander.client.api.common.dto;

import com.calvoza.commander.client.core.subscription.common.SpeedLevel;

public class SpeedLevelDTO {

    /**
     * Boxed, so it can carry null when there is no display level.
     */
    private Integer displayLevel;
    /**
     * A primitive int, which defaults to 0 and can never hold null.
     */
    private int rawLevel;

    public SpeedLevelDTO(final SpeedLevel source) {
        this.displayLevel = source.getDisplayLevel();
        this.rawLevel = source.getRawLevel();
    }

    public Integer getDisplayLevel() {
        return displayLevel;
    }

    public void setDisplayLevel(final Integer displayLevel) {
        this.displayLevel = displayLevel;
    }

    public int getRawLevel() {
        return rawLevel;
    }

    public void setRawLevel(final int rawLevel) {
        this.rawLevel = rawLevel;
    }
}
