/*
 * Serves GET /version, returning the application version string injected from the info.app.version
 * property.
 */
package com.calvoza.commander.client.api.system;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class VersionController {

    /**
     * Resolved once when the bean is created; with no default given, a missing property stops the
     * context from starting.
     */
    @Value("${info.app.version}")
    private String appVersion;

    /**
     * Returns the application version.
     *
     * @return the application version.
     */
    @GetMapping(value = "/version")
    public String getVersion() {
        return appVersion;
    }
}
