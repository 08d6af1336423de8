/*
 * Backs up the database by running a blocking BACKUP DATABASE statement through the injected
 * JdbcTemplate, and reports success as a boolean instead of throwing. Propagation NOT_SUPPORTED
 * makes each call run outside any transaction.
 */
package com.calvoza.commander.client.core.subscription.system;

import jakarta.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class SystemService {
    private static final Logger LOGGER = LoggerFactory.getLogger(SystemService.class);

    @Resource
    private ApplicationEventPublisher eventPublisher;
    @Resource
    private JdbcTemplate jdbcTemplate;

    public boolean backupDatabase(String filename) {
        try {
            LOGGER.info("Trying to backup database to [{}]", filename);

            // Double single quotes so the file name stays inside the SQL string literal
            String escapedFilename = String.valueOf(filename).replace("'", "''");
            // A null filename arrives here as the text null through String.valueOf; a name such as
            // it's.zip ends up in the statement as 'it''s.zip'.
            String sql = String.format("BACKUP DATABASE TO '%s' BLOCKING", escapedFilename);
            this.jdbcTemplate.execute(sql);

            LOGGER.info("Database successfully backed up to [{}]", filename);

            return true;
        }
        catch (Exception ex) {
            // Every failure is logged and mapped to false, so callers never see an exception from
            // this method.
            LOGGER.error("Failed to backup database", ex);
            return false;
        }
    }
}
