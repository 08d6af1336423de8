/*
 * Spring configuration for the client API. It turns on Spring Boot auto-configuration but leaves
 * out the JPA, data source, Flyway and Artemis setups; DatabaseConfiguration builds the data
 * source, JPA and Flyway by hand instead. It scans the DCC provider packages, the subscription
 * core and this package for components. It also exposes the storage path and the optional
 * subscription credentials to other beans, and supplies a RestTemplate and the embedded Tomcat
 * factory.
 */
package com.calvoza.commander.client.api;

import java.net.UnknownHostException;

import org.apache.catalina.Context;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.flyway.FlywayAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jms.artemis.ArtemisAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.PropertySource;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.client.RestTemplate;

/**
 * local.properties is optional: if it is not on the class path it is skipped, and the properties
 * below must then come from other property sources.
 */
@Configuration
@PropertySource(value = "classpath:local.properties", ignoreResourceNotFound = true)
@EnableAspectJAutoProxy(proxyTargetClass = true)
@EnableTransactionManagement
@EnableScheduling
@EnableAutoConfiguration(
    exclude = {
        HibernateJpaAutoConfiguration.class,
        DataSourceAutoConfiguration.class,
        FlywayAutoConfiguration.class,
        ArtemisAutoConfiguration.class
    }
)
@ComponentScan(
    basePackages = {
        "com.lanrilia.framework.utils.spring",
        "com.calvoza.dcc.core",
        "com.calvoza.dcc.digikeijs",
        "com.calvoza.dcc.esu",
        "com.calvoza.dcc.hornby",
        "com.calvoza.dcc.lais",
        "com.calvoza.dcc.lenz",
        "com.calvoza.dcc.loconet",
        "com.calvoza.dcc.calvoza",
        "com.calvoza.dcc.nmra",
        "com.calvoza.dcc.piko",
        "com.calvoza.dcc.trainomatic",
        "com.calvoza.dcc.trix",
        "com.calvoza.dcc.soundtraxx",
        "com.calvoza.dcc.ultimatemodels",
        "com.calvoza.dcc.uhlenbrock",
        "com.calvoza.dcc.xpressnet",
        "com.calvoza.dcc.z21",
        "com.calvoza.dcc.zimo",
        "com.calvoza.commander.client.core.subscription",
        "com.calvoza.commander.client.api"
    }
)
public class ApplicationConfiguration {

    // No default is given, so startup fails if path.storage is not set. DatabaseConfiguration
    // places the HSQLDB files under this directory.
    @Value("${path.storage}")
    private String databasePath;

    // The #{null} default turns an absent property into a null field instead of a startup failure.
    @Value("${subscription.key:#{null}}")
    private String databaseKey;

    // Null when unset; DatabaseConfiguration.getDataSource then falls back to a built-in password.
    @Value("${subscription.password:#{null}}")
    private String databasePassword;

    public String getDatabasePath()
    {
        return databasePath;
    }

    public String getDatabaseKey()
    {
        return databaseKey;
    }

    public String getDatabasePassword()
    {
        return databasePassword;
    }

    // A RestTemplate with default settings, shared as one bean for injection.
    @Bean
    public RestTemplate restTemplate() {
            return new RestTemplate();
    }

    @Bean
    public TomcatServletWebServerFactory tomcatFactory() throws UnknownHostException {

        // The anonymous subclass overrides Tomcat's postProcessContext hook, so the change applies
        // to the context Spring Boot creates. The cast assumes the context uses Tomcat's
        // StandardJarScanner; any other scanner type would throw ClassCastException at startup.
        TomcatServletWebServerFactory tomcat = new TomcatServletWebServerFactory() {

            @Override
            protected void postProcessContext(Context context) {

                // Skip scanning of jar manifests for class path entries
                ((StandardJarScanner) context.getJarScanner()).setScanManifest(false);
            }
        };

        return tomcat;
    }
}
