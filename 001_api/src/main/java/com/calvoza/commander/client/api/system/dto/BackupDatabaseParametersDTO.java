/*
 * A JSON body carrying one filename field that names where a backup is to be written.
 */
package com.calvoza.commander.client.api.system.dto;

/**
 * Request body of a database backup: the target file or directory name.
 */
public class BackupDatabaseParametersDTO {

    private String filename;

    /**
     * Leaves the filename null until the request body sets it.
     */
    public BackupDatabaseParametersDTO() {
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(final String filename) {
        this.filename = filename;
    }
}
