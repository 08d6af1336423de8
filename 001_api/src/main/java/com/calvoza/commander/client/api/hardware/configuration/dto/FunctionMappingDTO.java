/*
 * One function mapping: an optional condition tree and an ordered list of actions, each converted
 * from the model into its DTO subclass.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMapping;
import com.calvoza.dcc.configuration.FunctionMappingAction;
import com.calvoza.dcc.configuration.FunctionMappingActionSignal;
import com.calvoza.dcc.configuration.FunctionMappingActionSound;
import com.calvoza.dcc.configuration.FunctionMappingActionState;

import java.util.ArrayList;
import java.util.List;

public class FunctionMappingDTO {
    /**
     * Null means the mapping has no condition; the source constructor keeps that rather than
     * calling valueOf, which cannot take null.
     */
    private FunctionMappingConditionDTO condition = null;
    private List<FunctionMappingActionDTO> actions = new ArrayList<>();

    public FunctionMappingDTO() {
    }

    public FunctionMappingDTO(FunctionMapping source) {
        this.condition = source.getCondition() != null ? FunctionMappingConditionDTO.valueOf(source.getCondition()) : null;
        for (FunctionMappingAction action : source.getActions()) {
            // Picks the DTO subclass from the action type and casts the action to the matching
            // model class, so type and runtime class must agree or the cast throws
            // ClassCastException. The switch has no default, so a type outside the twelve cases is
            // skipped, and a null type throws NullPointerException. Example: actions
            // [TOGGLE_SOUND, ACTIVATE_STATE] give [FunctionMappingActionSoundDTO,
            // FunctionMappingActionStateDTO] in that order.
            switch (action.getActionType()) {
                case ACTIVATE_STATE:
                case DEACTIVATE_STATE:
                case TOGGLE_STATE:
                case FORWARD_STATE:
                    this.actions.add(new FunctionMappingActionStateDTO((FunctionMappingActionState) action));
                    break;
                case ACTIVATE_SIGNAL:
                case DEACTIVATE_SIGNAL:
                case TOGGLE_SIGNAL:
                case FORWARD_SIGNAL:
                    this.actions.add(new FunctionMappingActionSignalDTO((FunctionMappingActionSignal) action));
                    break;
                case START_SOUND:
                case STOP_SOUND:
                case TOGGLE_SOUND:
                case FORWARD_SOUND:
                    this.actions.add(new FunctionMappingActionSoundDTO((FunctionMappingActionSound) action));
                    break;
            }
        }
    }

    public FunctionMappingConditionDTO getCondition() {
        return condition;
    }

    public void setCondition(FunctionMappingConditionDTO condition) {
        this.condition = condition;
    }

    public List<FunctionMappingActionDTO> getActions() {
        return actions;
    }

    public void setActions(List<FunctionMappingActionDTO> actions) {
        this.actions = actions;
    }
}
