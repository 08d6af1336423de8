/*
 * Checks the program's first start and persistence on the shared running instance. It checks the
 * readiness flag, status and version, that settings and the account survive a restart, and that
 * the migrated database schema validates against the entity mappings.
 */
package com.calvoza.commander.client.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import javax.sql.DataSource;

import org.hibernate.jpa.HibernatePersistenceProvider;

import org.junit.jupiter.api.Test;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The program starts on a fresh storage, reports ready, answers its status and version, and its
 * migrated schema matches the entities.
 */
class StartupTest extends ProgramTestBase
{
    @Test
    void startsAndAnswersStatusAndVersion() throws Exception
    {
        // Readiness is read straight from the static flag, not over HTTP.
        assertTrue(SystemStartup.isReady());
        HttpResponse<String> status = get("/status");
        assertEquals(200, status.statusCode());
        // The status body must match exactly, field names and order included.
        assertEquals("{\"state\":\"RUNNING\"}", status.body());
        assertEquals("1.0.0", get("/version").body());
    }

    @Test
    void secondBootLoadsWhatTheFirstCreated() throws Exception
    {
        ObjectNode settings = (ObjectNode) json(get("/game/settings"));
        // Inverting automaticContribution makes sure the stored value differs from its previous
        // state before the restart.
        settings.put("automaticContribution", !settings.get("automaticContribution").asBoolean());
        assertEquals(200, send("POST", "/game/settings", settings.toString()).statusCode());
        String account = get("/account/settings").body();
        assertTrue(account.contains("\"uuid\":\""));
        restart();
        assertEquals(settings, json(get("/game/settings")));
        // The whole account body must come back identical, uuid included, so the account is loaded
        // again and not created anew.
        assertEquals(account, get("/account/settings").body());
    }

    @Test
    void migratedSchemaMatchesTheEntities()
    {
        // A second factory on the migrated database, with Hibernate's validation on: it fails on
        // any table or column an entity maps and the schema lacks or types otherwise.
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        // The new factory uses the program's own DataSource, so it checks the database that the
        // migrations built.
        factory.setDataSource(bean(DataSource.class));
        factory.setPersistenceProviderClass(HibernatePersistenceProvider.class);
        // Only entities under the subscription package are mapped, so validation covers those
        // tables alone.
        factory.setPackagesToScan("com.calvoza.commander.client.core.subscription");
        factory.getJpaPropertyMap().put("hibernate.hbm2ddl.auto", "validate");
        // afterPropertiesSet() builds the factory and runs the validation, throwing on any
        // mismatch. destroy() then closes it without touching the program's own factory.
        factory.afterPropertiesSet();
        factory.destroy();
    }
}
