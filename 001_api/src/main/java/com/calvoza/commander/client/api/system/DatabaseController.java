/*
 * Exposes POST /database/backup, which hands the requested filename to the system service and
 * turns a failed backup into a parameter error.
 */
package com.calvoza.commander.client.api.system;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.system.dto.BackupDatabaseParametersDTO;
import com.calvoza.commander.client.core.subscription.system.SystemService;

import jakarta.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DatabaseController {

    @Resource
    private SystemService systemService;

    /**
     * Backup the database.
     *
     * @param backupDatabaseParametersDTO      the parameters used
     * @throws InvalidParameterException the filename is invalid
     */
    @PostMapping(value = "/database/backup")
    public void backupDatabase(
        @RequestBody BackupDatabaseParametersDTO backupDatabaseParametersDTO
    ) throws InvalidParameterException {
        // The service reports success as a boolean, and the filename from the body is passed on
        // unchanged, with no checks in this controller.
        boolean backupResponse = systemService.backupDatabase(backupDatabaseParametersDTO.getFilename());
        if (!backupResponse) {
            // Any false result, whatever its cause, surfaces as an invalid-parameter error rather
            // than a separate backup failure.
            throw new InvalidParameterException();
        }
    }
}
