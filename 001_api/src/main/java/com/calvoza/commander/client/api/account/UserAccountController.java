/*
 * Exposes login, logout and account-settings endpoints under /account, each passing straight to
 * UserAccountService inside a transaction; the settings endpoint wraps the result in a
 * UserAccountDTO.
 */
package com.calvoza.commander.client.api.account;

import com.calvoza.commander.client.api.account.dto.UserAccountDTO;
import com.calvoza.commander.client.core.subscription.account.UserAccountService;

import jakarta.annotation.Resource;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/account")
@Transactional(propagation = Propagation.REQUIRED)
public class UserAccountController {

    @Resource
    private UserAccountService userAccountService;

    /**
     * Credentials arrive as request parameters, not a body; because both are required, Spring
     * rejects a request missing either one before the service is called.
     */
    @PostMapping("/login")
    public void login(
            @RequestParam("email") final String email,
            @RequestParam("password") final String password) {
        userAccountService.login(email, password);
    }

    @GetMapping("/logout")
    public void logout() {
        userAccountService.logout();
    }

    @GetMapping("/settings")
    public UserAccountDTO getUserAccount() {
        // The DTO is built inside the method, so it is built while the transaction is still open.
        return new UserAccountDTO(userAccountService.getUserAccount());
    }

}
