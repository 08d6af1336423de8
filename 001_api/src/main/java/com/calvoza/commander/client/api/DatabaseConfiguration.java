/*
 * Builds the persistence stack by hand, in place of the excluded auto-configuration. It creates a
 * Hikari pool over a file-mode HSQLDB database under the configured storage path. Flyway migrates
 * that database before the data source bean is handed out. A Hibernate entity manager factory maps
 * the subscription entities on that pool, and a JPA transaction manager wraps it. Hibernate never
 * touches the schema, so Flyway is its sole owner.
 */
package com.calvoza.commander.client.api;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import jakarta.annotation.Resource;
import jakarta.persistence.EntityManagerFactory;

import java.io.File;
import java.util.Properties;

import javax.sql.DataSource;

import org.flywaydb.core.Flyway;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.Database;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;

@Configuration
public class DatabaseConfiguration {

    private static Logger LOGGER = LoggerFactory.getLogger(DatabaseConfiguration.class);

    /**
     * Source of the storage path and the optional database password.
     */
    @Resource
    private ApplicationConfiguration settings;

    /**
     * No DDL is generated and SQL is not logged; the HSQL dialect must match the JDBC URL built in
     * getDataSource.
     */
    @Bean
    ("jpaVendorAdapter")
    public HibernateJpaVendorAdapter getJpaVendorAdapter() {
        HibernateJpaVendorAdapter jpaVendorAdapter = new HibernateJpaVendorAdapter();
        jpaVendorAdapter.setShowSql(false);
        jpaVendorAdapter.setGenerateDdl(false);
        jpaVendorAdapter.setDatabase(Database.HSQL);
        jpaVendorAdapter.setDatabasePlatform("org.hibernate.dialect.HSQLDialect");
        return jpaVendorAdapter;
    }

    @Bean ("dataSource")
    public DataSource getDataSource() {

        // Example: path.storage=/opt/cmdr gives storagePath "/opt/cmdr/express/data", which also
        // ends up in the JDBC URL.
        String storagePath = settings.getDatabasePath() + "/";
        storagePath += "express/data";

        File f = new File(storagePath);
        // Missing directories are created with their parents. Any exception is logged, not
        // rethrown, so startup goes on to the connection attempt.
        if (!f.exists())
        {
            try
            {
                f.mkdirs();
            } catch (Exception e)
            {
                LOGGER.error("Failed to create storage tree", e);
            }
        }

        String pw = settings.getDatabasePassword();
        HikariConfig config = new HikariConfig();
        // File mode runs HSQLDB embedded in this process, keeping the data on disk at storagePath.
        config.setJdbcUrl("jdbc:hsqldb:file:" + storagePath);
        config.setUsername("sa");
        // Without a configured subscription password, the fixed fallback is used. Whichever is
        // used must match the password the database files were created with.
        if (pw != null)
        {
            config.setPassword(pw);
        } else
        {
            config.setPassword("<database-password>");
        }
        // With minimumIdle 0, every connection can be closed after 60 s idle, and up to 10 can be
        // open at once. Each connection is retired after one hour.
        config.setMinimumIdle(0);
        config.setMaximumPoolSize(10);
        config.setIdleTimeout(60000);
        config.setMaxLifetime(3600000);
        DataSource result = new HikariDataSource(config);

        /* Flyway */
        Flyway flyway = Flyway.configure()
            .dataSource(result)
            .locations("db/subscription/migration")
            .load();

        // Migration runs at bean creation, before anything else receives the pool. A failed
        // migration throws and aborts context startup.
        flyway.migrate();

        return result;
    }

    @Bean ("entityManagerFactory")
    public LocalContainerEntityManagerFactoryBean getEntityManagerFactory() {
        Properties jpaProperties = new Properties();
        // "none" stops Hibernate from creating or validating tables. format_sql and
        // use_sql_comments only affect logged SQL, and show_sql is off.
        jpaProperties.put("hibernate.hbm2ddl.auto", "none");
        jpaProperties.put("hibernate.show_sql", "false");
        jpaProperties.put("hibernate.format_sql", "true");
        jpaProperties.put("hibernate.use_sql_comments", "true");

        LocalContainerEntityManagerFactoryBean entityManagerFactory = new LocalContainerEntityManagerFactoryBean();
        // Inside a @Configuration class this call goes through Spring's proxy and returns the
        // singleton bean, so the pool is not built and migrated a second time.
        entityManagerFactory.setDataSource(getDataSource());
        entityManagerFactory.setPersistenceUnitName("entityManager");
        entityManagerFactory.setJpaVendorAdapter(getJpaVendorAdapter() );
        // Only entities under this package are mapped.
        entityManagerFactory.setPackagesToScan("com.calvoza.commander.client.core.subscription");
        entityManagerFactory.setJpaProperties(jpaProperties);

        return entityManagerFactory;
    }

    @Bean (name = "transactionManager")
    public PlatformTransactionManager getTransactionManager(EntityManagerFactory emf) {
        return new JpaTransactionManager(emf);
    }

}
