package com.calvoza.commander.client.core.subscription.account.dto;

/**
 * Answer of the authorization server to a token refresh request: the new token pair and each token's
 * expiry instant, as in a sign-in answer. Every field is null until its setter runs.
 */
public class RefreshResponseDTO extends SigninResponseDTO {
}
