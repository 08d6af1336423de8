/*
 * Entry point of the program: main hands ApplicationConfiguration and the command line's arguments
 * to Spring Boot, which builds and starts the application context.
 */
package com.calvoza.commander.client.api;

import org.springframework.boot.SpringApplication;

/**
 * Starts the program with its configuration.
 */
public class Application
{
    /**
     * Runs ApplicationConfiguration with the command line's arguments.
     */
    public static void main(String[] args)
    {
        SpringApplication.run(ApplicationConfiguration.class, args);
    }
}
