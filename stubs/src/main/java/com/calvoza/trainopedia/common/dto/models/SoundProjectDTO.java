// Stand-in for the maker's catalogue library (JSON DTOs): a sound project as read from the catalogue; no member is used, unknown JSON properties are ignored by the reader.
package com.calvoza.trainopedia.common.dto.models;

public class SoundProjectDTO {

    /**
     * Creates an empty instance for JSON binding.
     */
    public SoundProjectDTO() {
    }
}
