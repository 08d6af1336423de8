package com.calvoza.commander.client.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import javax.sql.DataSource;

import org.hibernate.jpa.HibernatePersistenceProvider;

import org.junit.jupiter.api.Test;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

/**
 * The program starts on a fresh storage, reports ready, answers its status and version, and its
 * migrated schema matches the entities.
 */
class StartupTest extends ProgramTestBase
{
    @Test
    void startsAndAnswersStatusAndVersion() throws Exception
    {
        assertTrue(SystemStartup.isReady());
        HttpResponse<String> status = get("/status");
        assertEquals(200, status.statusCode());
        assertEquals("{\"state\":\"RUNNING\"}", status.body());
        assertEquals("1.0.0", get("/version").body());
    }

    @Test
    void secondBootLoadsWhatTheFirstCreated() throws Exception
    {
        String settings = get("/game/settings").body();
        String account = get("/account/settings").body();
        assertTrue(settings.contains("\"currentLayoutUuid\":\""));
        restart();
        assertEquals(settings, get("/game/settings").body());
        assertEquals(account, get("/account/settings").body());
    }

    @Test
    void migratedSchemaMatchesTheEntities()
    {
        // A second factory on the migrated database, with Hibernate's validation on: it fails on
        // any table or column an entity maps and the schema lacks or types otherwise.
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(bean(DataSource.class));
        factory.setPersistenceProviderClass(HibernatePersistenceProvider.class);
        factory.setPackagesToScan("com.calvoza.commander.client.core.subscription");
        factory.getJpaPropertyMap().put("hibernate.hbm2ddl.auto", "validate");
        factory.afterPropertiesSet();
        factory.destroy();
    }
}
