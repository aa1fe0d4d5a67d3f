/*
 * Tests the two credential helpers on JDBC URLs. splitURLToParams returns the URL without user and
 * password plus those values as separate "user" and "password" entries. maskConnectionString
 * replaces the password value with **** and keeps each URL style's delimiter.
 */
package com.solranor.sqloader.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class CommonStrUtilsTest {

    @Test
    void splitTakesCredentialsOutOfEachUrlForm() {
        // The user and password pairs are cut out with their "&" separators, while "?" stays
        // because ssl still follows it.
        assertEquals(Map.of("url", "jdbc:postgresql://h:5432/db?ssl=true", "user", "u", "password", "p"),
                CommonStrUtils.splitURLToParams("jdbc:postgresql://h:5432/db?user=u&password=p&ssl=true"));
        assertEquals(Map.of("url", "jdbc:sqlserver://h:1433;databaseName=db;encrypt", "user", "u", "password", "p"),
                CommonStrUtils.splitURLToParams("jdbc:sqlserver://h:1433;databaseName=db;user=u;password=p;encrypt"));
        // Teradata keys match in any case and with spaces around "=" or after ",". The map keys
        // are still lower-case "user" and "password".
        assertEquals(Map.of("url", "jdbc:teradata://h/DATABASE=db,TMODE=ANSI", "user", "u", "password", "p"),
                CommonStrUtils.splitURLToParams("jdbc:teradata://h/DATABASE=db, USER=u,PASSWORD = p,TMODE=ANSI"));
    }

    @Test
    void splitLeavesNoDanglingDelimiterAndKeepsPlainUrls() {
        // When credentials are the only parameters, the trailing "?" is removed as well.
        assertEquals(Map.of("url", "jdbc:postgresql://h/db", "user", "u", "password", "p"),
                CommonStrUtils.splitURLToParams("jdbc:postgresql://h/db?user=u&password=p"));
        // A URL with no credentials yields only the "url" entry.
        assertEquals(Map.of("url", "jdbc:oracle:thin:@h:1521/svc"),
                CommonStrUtils.splitURLToParams("jdbc:oracle:thin:@h:1521/svc"));
    }

    @Test
    void maskHidesPasswordPerDelimiter() {
        // The key is matched in any case and rewritten as lower-case "password=****"; the rest of
        // the URL is unchanged.
        assertEquals("jdbc:postgresql://h/db?user=u&password=****&ssl=true",
                CommonStrUtils.maskConnectionString("jdbc:postgresql://h/db?user=u&Password=p&ssl=true"));
        assertEquals("jdbc:sqlserver://h;user=u;password=****",
                CommonStrUtils.maskConnectionString("jdbc:sqlserver://h;user=u;password=p"));
        assertEquals("jdbc:teradata://h/USER=u,password=****",
                CommonStrUtils.maskConnectionString("jdbc:teradata://h/USER=u,PASSWORD=p"));
        // A null input returns a fixed message instead of null.
        assertEquals("This is not jdbc based load operation.", CommonStrUtils.maskConnectionString(null));
    }
}
