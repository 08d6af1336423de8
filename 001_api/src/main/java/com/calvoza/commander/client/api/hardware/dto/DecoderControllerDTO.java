/*
 * Snapshot of a decoder controller's state: speed step mode, direction, speed and the enabled
 * function keys. The converting constructor copies the enabled functions into a new list and sorts
 * them by enum declaration order, so the list order does not depend on the source's iteration
 * order.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.configuration.Direction;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.core.DecoderController;
import com.calvoza.dcc.core.SpeedStepMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DecoderControllerDTO {
    private SpeedStepMode speedStepMode;
    private Direction direction;
    private int speed;
    private List<FunctionKey> enabledFunctions;

    /**
     * Starts with an empty list rather than null, so a caller can add keys without a null check.
     */
    public DecoderControllerDTO() {
        enabledFunctions = new ArrayList<FunctionKey>();
    }

    public DecoderControllerDTO(DecoderController decoderController) {
        this.speedStepMode = decoderController.getSpeedStepMode();
        this.speed = decoderController.getSpeed();
        this.direction = decoderController.getDirection();
        this.enabledFunctions = new ArrayList<FunctionKey>();

        for (FunctionKey functionKey : decoderController.getEnabledFunctions()) {
            this.enabledFunctions.add(functionKey);
        }

        Collections.sort(this.enabledFunctions, new Comparator<FunctionKey>() {
            @Override
            public int compare(FunctionKey a, FunctionKey b) {
                // Ordinals are small and non-negative, so the difference cannot overflow. For
                // ordinals 3 and 1 it returns 2, which puts the key with ordinal 1 first.
                return a.ordinal() - b.ordinal();
            }
        });
    }

    public SpeedStepMode getSpeedStepMode() {
        return speedStepMode;
    }

    public void setSpeedStepMode(SpeedStepMode speedStepMode) {
        this.speedStepMode = speedStepMode;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speedValue) {
        this.speed = speedValue;
    }

    public List<FunctionKey> getEnabledFunctions() {
        return enabledFunctions;
    }

    /**
     * Keeps the given list as it is, unsorted and uncopied, so the order set by the converting
     * constructor does not hold for lists set here.
     */
    public void setEnabledFunctions(List<FunctionKey> enabledFunctions) {
        this.enabledFunctions = enabledFunctions;
    }
}
