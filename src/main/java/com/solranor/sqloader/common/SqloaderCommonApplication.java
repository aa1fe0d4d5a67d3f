/*
 * Starts a Spring Boot application from this package, running component scanning and
 * auto-configuration for the classes below.
 */
package com.solranor.sqloader.common;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class SqloaderCommonApplication {

    public static void main(String[] args) {
        SpringApplication.run(SqloaderCommonApplication.class, args);
    }

}
