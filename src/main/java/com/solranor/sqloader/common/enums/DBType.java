/*
 * Lists the database kinds that DbUtils recognises from JDBC URL prefixes, plus the fallback JAVA
 * and UNKNOWN.
 */
package com.solranor.sqloader.common.enums;

import java.util.EnumSet;
import java.util.Set;

public enum DBType {
    ORCL, SAP, SOLRANOR, POSTGRES, MSSQL, TERADATA, SYBASE, JAVA, UNKNOWN;

    public static final Set<DBType> SUPPORTED_CATALOG_DB_TYPES = EnumSet.of(ORCL, POSTGRES, SOLRANOR);

    @Override
    public String toString() {
        return super.toString();
    }
}
