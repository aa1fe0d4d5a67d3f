/*
 * Tests DbUtils.getDbType, which maps a JDBC prefix to a DBType whatever its letter case and falls
 * back to JAVA. Also checks that both delimiter enums return a value for each DBType.
 */
package com.solranor.sqloader.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.solranor.sqloader.common.enums.DBBaseURLDelimiter;
import com.solranor.sqloader.common.enums.DBDelimiter;
import com.solranor.sqloader.common.enums.DBType;

import org.junit.jupiter.api.Test;

class DbUtilsTest {

    @Test
    void knowsEachJdbcPrefixWhateverItsCase() {
        assertEquals(DBType.MSSQL, DbUtils.getDbType("JDBC:SQLServer://h"));
        assertEquals(DBType.TERADATA, DbUtils.getDbType("jdbc:Teradata://h"));
        assertEquals(DBType.ORCL, DbUtils.getDbType("jdbc:ORACLE:thin:@h"));
        assertEquals(DBType.SAP, DbUtils.getDbType("Jdbc:sap://h"));
        assertEquals(DBType.POSTGRES, DbUtils.getDbType("jdbc:PostgreSQL://h"));
        assertEquals(DBType.SYBASE, DbUtils.getDbType("jdbc:SYBASE:Tds:h"));
        assertEquals(DBType.SOLRANOR, DbUtils.getDbType("jdbc:Solranor://h"));
        // Both null and an unrecognised prefix such as mysql map to JAVA instead of throwing.
        assertEquals(DBType.JAVA, DbUtils.getDbType(null));
        assertEquals(DBType.JAVA, DbUtils.getDbType("jdbc:mysql://h"));
    }

    @Test
    void delimitersAnswerForEveryDbType() {
        // Looping over values() means a newly added DBType without a delimiter entry fails here,
        // and the failure names that type.
        for (DBType dbType : DBType.values()) {
            assertNotNull(DBBaseURLDelimiter.getValue(dbType), dbType.name());
            assertNotNull(DBDelimiter.getValue(dbType), dbType.name());
        }
    }
}
