/*
 * Holds string constants shared across the code: names under which Hazelcast distributed objects
 * are looked up, so every member must use the same strings, plus three dotted version strings.
 */
package com.solranor.sqloader.common.utils;

public class Consts {

    /**
     * Names of shared Hazelcast structures.
     */
    public static final String REQUESTS = "requests";
    public static final String INSTANCES = "instances";
    public static final String V0_0_0 = "0.0.0";
    public static final String V4_5_12 = "4.5.12";
    public static final String V4_5_15 = "4.5.15";
    public static final String BLOCKING_QUEUE = "blockingQueue";
    public static final String CANCELLED_LIST = "cancelledList";
    /**
     * Name that HazelcastService passes to getExecutorService.
     */
    public static final String EXECUTOR_SERVICE = "ExecutorService";

}
