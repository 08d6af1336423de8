/*
 * Copies a License's designation and state into a mutable bean once, in the constructor. Later
 * changes to the License don't reach this copy, and the setters change only the copy.
 */
package com.calvoza.commander.client.api.account.dto;

import com.calvoza.commander.client.core.subscription.account.License;
import com.calvoza.commander.client.core.subscription.account.LicenseState;

public class LicenseDTO {

    private String designation;
    private LicenseState state;

    /**
     * A null source throws NullPointerException on the first getter call.
     */
    public LicenseDTO(final License source) {
        this.designation = source.getDesignation();
        this.state = source.getState();
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(final String designation) {
        this.designation = designation;
    }

    public LicenseState getState() {
        return state;
    }

    public void setState(final LicenseState state) {
        this.state = state;
    }
}
