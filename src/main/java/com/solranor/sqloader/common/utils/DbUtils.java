/*
 * Classifies a connection string by its JDBC URL prefix, compared case-insensitively, so callers
 * can pick per-database delimiters. The checks run in a fixed order and the first matching prefix
 * wins. A null string, or one with none of the listed prefixes, gives JAVA; UNKNOWN is never
 * returned.
 */
package com.solranor.sqloader.common.utils;

import com.solranor.sqloader.common.enums.DBType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DbUtils {
    private static final Logger log = LoggerFactory.getLogger(DbUtils.class);

    public static DBType getDbType(String connectionString) {
        if (connectionString != null) {
            if (connectionString.toLowerCase().startsWith("jdbc:sqlserver")) {
                return DBType.MSSQL;
            }
            if (connectionString.toLowerCase().startsWith("jdbc:teradata")) {
                return DBType.TERADATA;
            }
            if (connectionString.toLowerCase().startsWith("jdbc:oracle")) {
                return DBType.ORCL;
            }
            if (connectionString.toLowerCase().startsWith("jdbc:sap")) {
                return DBType.SAP;
            }
            if (connectionString.toLowerCase().startsWith("jdbc:postgresql")) {
                return DBType.POSTGRES;
            }
            if (connectionString.toLowerCase().startsWith("jdbc:sybase")) {
                return DBType.SYBASE;
            }
            if (connectionString.toLowerCase().startsWith("jdbc:solranor")) {
                return DBType.SOLRANOR;
            }
        }
        // JAVA's delimiters are ";", so unmatched strings are split on semicolons by
        // CommonStrUtils.
        return DBType.JAVA;
    }
}
