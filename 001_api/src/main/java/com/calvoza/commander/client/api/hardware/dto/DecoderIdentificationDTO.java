/*
 * Carries the result of identifying a decoder: the decoder type that was found and, grouped by
 * manufacturer, the other types that could match.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.DecoderIdentification;
import com.calvoza.trainopedia.common.types.NmraManufacturer;

import java.util.ArrayList;
import java.util.List;

public class DecoderIdentificationDTO {
    private DecoderTypeDTO decoderType;
    private List<DecoderIdentificationAlternativeDTO> alternatives = new ArrayList<>();

    public DecoderIdentificationDTO() {
        super();
    }

    /**
     * Builds one alternative entry per manufacturer key of the source map, reading each key's type
     * list back out of the map. Entry order follows the map's key iteration order, and an empty
     * map leaves the list empty.
     */
    public DecoderIdentificationDTO(DecoderIdentification source) {
        super();
        decoderType = new DecoderTypeDTO(source.getDecoderType());
        for (NmraManufacturer m : source.getAlternatives().keySet()) {
            alternatives.add(new DecoderIdentificationAlternativeDTO(
                    m, source.getAlternatives().get(m)));
        }
    }

    public DecoderTypeDTO getDecoderType() {
        return decoderType;
    }

    public void setDecoderType(DecoderTypeDTO decoderType) {
        this.decoderType = decoderType;
    }

    public List<DecoderIdentificationAlternativeDTO> getAlternatives() {
        return alternatives;
    }

    public void setAlternatives(List<DecoderIdentificationAlternativeDTO> alternatives) {
        this.alternatives = alternatives;
    }
}
