/*
 * Maps each database type to the character that ends the base of its JDBC URL and starts the
 * parameter list; splitURLToParams splits the URL at the first occurrence of this character.
 */
package com.solranor.sqloader.common.enums;

public enum DBBaseURLDelimiter {

    ORCL("?"),
    MSSQL(";"),
    POSTGRES("?"),
    SAP("?"),
    SYBASE("?"),
    SOLRANOR(";"),
    JAVA(";"),
    TERADATA(","),
    UNKNOWN(";");

    private String delimiter;

    DBBaseURLDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getValue() {
        return this.delimiter;
    }

    /**
     * Looks up the constant named like the DBType, so each DBType needs a same-named constant here
     * or valueOf throws IllegalArgumentException.
     */
    public static String getValue(DBType dbType) {
        return valueOf(dbType.toString()).getValue();
    }
}
