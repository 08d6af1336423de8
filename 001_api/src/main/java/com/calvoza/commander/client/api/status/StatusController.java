/*
 * Serves GET /status, replying with a status object for a running API server.
 */
package com.calvoza.commander.client.api.status;

import com.calvoza.commander.client.core.subscription.account.ApiServerState;
import com.calvoza.commander.client.core.subscription.account.dto.StatusResponseDTO;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StatusController {

    @GetMapping("/status")
    @ResponseBody
    public StatusResponseDTO getStatus() {
        // The state is fixed, so any reply at all means the server is up; no other state is ever
        // reported here.
        return new StatusResponseDTO(ApiServerState.RUNNING);
    }
}
