/*
 * Rewrites JDBC connection strings in two ways: one hides any password-bearing segment for
 * logging, the other pulls user and password into a map and rebuilds the URL without them. Both
 * first call DbUtils.getDbType to classify the string by prefix, then take that type's separators
 * from DBBaseURLDelimiter and DBDelimiter. Teradata takes its own path, because its parameters
 * follow the slash after the host.
 */
package com.solranor.sqloader.common.utils;

import com.solranor.sqloader.common.enums.DBBaseURLDelimiter;
import com.solranor.sqloader.common.enums.DBDelimiter;
import com.solranor.sqloader.common.enums.DBType;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CommonStrUtils {
    private static final Logger log = LoggerFactory.getLogger(CommonStrUtils.class);

    public static String maskConnectionString(String connectionString) {

        if (connectionString == null) {
            // A fixed message is returned in place of a URL, so callers can log the result without
            // a null check.
            return "This is not jdbc based load operation.";
        }

        DBType dbType = DbUtils.getDbType(connectionString);
        String delimiter = DBDelimiter.getValue(dbType);

        // String.split takes a regex; the DBDelimiter values carry no regex meaning, and trailing
        // empty segments are dropped, so "a;b;" comes back as "a;b".
        String[] parts = connectionString.split(delimiter);
        StringBuilder maskedConnectionString = new StringBuilder();

        for (int i = 0; i < parts.length; i++) {
            if (parts[i].toLowerCase().contains("password")) {
                maskedConnectionString.append("password=****");
            } else {
                maskedConnectionString.append(parts[i]);
            }
            // Delimiters go only between parts, never after the last one.
            if (i < parts.length - 1) {
                maskedConnectionString.append(delimiter);
            }
        }
        return maskedConnectionString.toString();
    }

    /**
     * Input must be non-null. The result always has "url"; it also has "user" and "password" when
     * they appear as key=value pairs, with keys matched case-insensitively and values trimmed.
     * These two pairs are left out of the rebuilt URL, the rest keep their order, and a repeated
     * key keeps its last value.
     */
    public static Map splitURLToParams(String connectionUrl){

        String baseUrl = connectionUrl;
        String paramsPart = "";
        Map<String, String> dbParams = new HashMap<>();

        DBType dbType = DbUtils.getDbType(connectionUrl);
        String firstDelimiter = DBBaseURLDelimiter.getValue(dbType);
        String paramDelimiter = DBDelimiter.getValue(dbType);

        if (dbType.equals(DBType.TERADATA)) {
            // For Teradata, we need to handle the special case where params are separated by commas after the database name
            int prefixLength = "jdbc:teradata://".length();
            int slashIndex = connectionUrl.indexOf("/", prefixLength);

            // Without a slash, the generic path below runs, where the base delimiter for Teradata
            // is also a comma.
            if (slashIndex != -1) {
                baseUrl = connectionUrl.substring(0, slashIndex + 1); // Include the slash
                paramsPart = connectionUrl.substring(slashIndex + 1);

                String[] params = paramsPart.split(",");
                StringBuilder newParams = new StringBuilder();

                for (String param : params) {
                    String[] keyValue = param.split("=", 2);

                    if (keyValue.length == 2) {
                        String key = keyValue[0].trim();
                        String value = keyValue[1].trim();

                        if (key.equalsIgnoreCase("user")) {
                            dbParams.put("user", value);
                        } else if (key.equalsIgnoreCase("password")) {
                            dbParams.put("password", value);
                        } else {
                            if (newParams.length() > 0) {
                                newParams.append(",");
                            }
                            newParams.append(key).append("=").append(value);
                        }
                    } else {
                        // If no "=" is found, just append the parameter as is
                        if (newParams.length() > 0) {
                            newParams.append(",");
                        }
                        newParams.append(param);
                    }
                }

                dbParams.put("url", baseUrl + newParams.toString());
                return dbParams;
            }
        }

        int idx = connectionUrl.indexOf(firstDelimiter);
        if (idx != -1) {
            baseUrl = connectionUrl.substring(0, idx);
            paramsPart = connectionUrl.substring(idx + 1);
        }

        // When there is no delimiter, or nothing follows it, the input comes back unchanged as the
        // url.
        if (paramsPart.isEmpty()) {
            dbParams.put("url", connectionUrl);
            return dbParams;
        }

        String[] params = paramsPart.split(Pattern.quote(paramDelimiter));  // Escape delimiter for regex if necessary
        StringBuilder newParams = new StringBuilder();

        for (String param : params) {
            // Limit 2 keeps later '=' inside the value, e.g. "opt=a=b" gives key "opt" and value
            // "a=b".
            String[] keyValue = param.split("=", 2);

            if (keyValue.length == 2) {
                String key = keyValue[0].trim();
                String value = keyValue[1].trim();

                if (key.equalsIgnoreCase("user")) {
                    dbParams.put("user", value);
                } else if (key.equalsIgnoreCase("password")) {
                    dbParams.put("password", value);
                } else {
                    if (newParams.length() > 0) {
                        newParams.append(paramDelimiter);
                    }
                    newParams.append(key).append("=").append(value);
                }
            } else {
                // If no "=" is found, just append the parameter as is
                if (newParams.length() > 0) {
                    newParams.append(paramDelimiter);
                }
                newParams.append(param);
            }
        }

        // When only user and password were present, the url is the bare base with no dangling
        // delimiter.
        if (newParams.length() > 0) {
            dbParams.put("url", baseUrl + firstDelimiter + newParams);
        } else {
            dbParams.put("url", baseUrl);
        }

        return dbParams;
    }
}
