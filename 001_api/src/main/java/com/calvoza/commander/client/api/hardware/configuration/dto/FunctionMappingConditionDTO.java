/*
 * Abstract root of the condition DTO tree, holding the dirty flag, read-only flag and condition
 * type shared by every condition kind. valueOf turns a FunctionMappingCondition into the matching
 * DTO subclass, and the AND, OR, XOR and NOT subclasses call valueOf on their operands, so a whole
 * condition tree is converted recursively. Jackson uses the "type" property to choose the subclass
 * when reading JSON.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.calvoza.dcc.configuration.FunctionMappingCondition;
import com.calvoza.dcc.configuration.FunctionMappingConditionAnd;
import com.calvoza.dcc.configuration.FunctionMappingConditionDirectionCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionKeyCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionNot;
import com.calvoza.dcc.configuration.FunctionMappingConditionOr;
import com.calvoza.dcc.configuration.FunctionMappingConditionSensorCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionStateCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;
import com.calvoza.dcc.configuration.FunctionMappingConditionXor;

/**
 * visible stays at its default of false, so Jackson consumes "type" only to pick the subclass; the
 * type field is instead set by each subclass's no-arg constructor, for example
 * FunctionMappingConditionNotDTO() sets NOT.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = FunctionMappingConditionAndDTO.class, name = "AND"),
        @JsonSubTypes.Type(value = FunctionMappingConditionOrDTO.class, name = "OR"),
        @JsonSubTypes.Type(value = FunctionMappingConditionXorDTO.class, name = "XOR"),
        @JsonSubTypes.Type(value = FunctionMappingConditionNotDTO.class, name = "NOT"),
        @JsonSubTypes.Type(value = FunctionMappingConditionKeyCheckDTO.class, name = "KEY_CHECK"),
        @JsonSubTypes.Type(value = FunctionMappingConditionStateCheckDTO.class, name = "STATE_CHECK"),
        @JsonSubTypes.Type(value = FunctionMappingConditionDirectionCheckDTO.class, name = "DIRECTION_CHECK"),
        @JsonSubTypes.Type(value = FunctionMappingConditionSensorCheckDTO.class, name = "SENSOR_CHECK")

})
public abstract class FunctionMappingConditionDTO {
    private boolean dirty;
    private boolean readOnly;
    private FunctionMappingConditionType type;

    // Picks the DTO class from source.getType() and casts source to the matching model class, so
    // the type and the runtime class of source must agree or the cast throws ClassCastException. A
    // null source throws NullPointerException on getType(), and a type outside the eight cases
    // returns null. Example: a NOT whose operand is an AND of a KEY_CHECK and a STATE_CHECK gives
    // a NotDTO holding an AndDTO with two operand DTOs.
    public static FunctionMappingConditionDTO valueOf(FunctionMappingCondition source) {
        switch (source.getType()) {
            case AND:
                return new FunctionMappingConditionAndDTO((FunctionMappingConditionAnd) source);
            case OR:
                return new FunctionMappingConditionOrDTO((FunctionMappingConditionOr) source);
            case XOR:
                return new FunctionMappingConditionXorDTO((FunctionMappingConditionXor) source);
            case NOT:
                return new FunctionMappingConditionNotDTO((FunctionMappingConditionNot) source);
            case KEY_CHECK:
                return new FunctionMappingConditionKeyCheckDTO((FunctionMappingConditionKeyCheck) source);
            case STATE_CHECK:
                return new FunctionMappingConditionStateCheckDTO((FunctionMappingConditionStateCheck) source);
            case DIRECTION_CHECK:
                return new FunctionMappingConditionDirectionCheckDTO((FunctionMappingConditionDirectionCheck) source);
            case SENSOR_CHECK:
                return new FunctionMappingConditionSensorCheckDTO((FunctionMappingConditionSensorCheck) source);
            default:
                return null;
        }
    }

    // Used by the subclasses' no-arg constructors, so new conditions start editable and not dirty.
    public FunctionMappingConditionDTO(FunctionMappingConditionType type) {
        this.type = type;
        this.readOnly = false;
        this.dirty = false;
    }

    // Copies the three shared fields from the source; subclasses then copy their own.
    public FunctionMappingConditionDTO(FunctionMappingCondition source) {
        this.dirty = source.isDirty();
        this.readOnly = source.isReadOnly();
        this.type = source.getType();
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public FunctionMappingConditionType getType() {
        return type;
    }

    public void setType(FunctionMappingConditionType type) {
        this.type = type;
    }
}
