/*
 * Maintains one persisted user account row and copies account details onto it. getUserAccount
 * loads that row through a named query. When none is found, it persists and flushes a new empty
 * one, so it never returns null. updateUserAccount fetches the row this way and then overwrites
 * its profile and token fields. Because propagation is MANDATORY, every call needs a transaction
 * that is already running.
 */
package com.calvoza.commander.client.core.subscription.account.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.account.UserAccount;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class UserAccountDAO {
    @PersistenceContext
    private EntityManager entityManager;

    public PersistentUserAccount getUserAccount() {
        TypedQuery<PersistentUserAccount> query = entityManager.createNamedQuery(PersistentUserAccount.QN.RETRIEVE_ALL, PersistentUserAccount.class);
        PersistentUserAccount result = JPAUtils.getSingleResult(query);

        if (result == null) {
            result = new PersistentUserAccount();
            entityManager.persist(result);
            // Flushing inserts the row now, so database errors surface here rather than at commit.
            entityManager.flush();
        }

        return result;
    }

    public PersistentUserAccount updateUserAccount(UserAccount source) {
        PersistentUserAccount result = getUserAccount();

        // Values are copied as given, nulls included, so an empty source field clears the stored
        // one.
        result.setEmail(source.getEmail());
        result.setFirstName(source.getFirstName());
        result.setLastName(source.getLastName());

        result.setAuthorizationToken(source.getAuthorizationToken());
        result.setAuthorizationTokenExpirationDate(source.getAuthorizationTokenExpirationDate());

        result.setRefreshToken(source.getRefreshToken());
        result.setRefreshTokenExpirationDate(source.getRefreshTokenExpirationDate());

        return result;
    }
}
