/*
 * Maps each database type to the separator between parameters in its connection string, used both
 * to mask passwords and to rebuild URLs without credentials.
 */
package com.solranor.sqloader.common.enums;

public enum DBDelimiter {

    ORCL("&"),
    MSSQL(";"),
    POSTGRES("&"),
    SAP("&"),
    TERADATA(","),
    SYBASE("&"),
    SOLRANOR(";"),
    JAVA(";"),
    UNKNOWN(";");

    private String delimiter;

    DBDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getValue() {
        return this.delimiter;
    }

    /**
     * Resolved by constant name, so a DBType without a same-named constant here makes valueOf
     * throw.
     */
    public static String getValue(DBType dbType) {
        return valueOf(dbType.toString()).getValue();
    }
}
