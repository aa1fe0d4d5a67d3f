/*
 * Spring Boot tests that start the application on a random port with a test cluster name, fill the
 * cluster-wide request map by hand and check what comes back from the /getActiveLoads endpoint,
 * the LoaderRequests bean and the LoaderClient. All three views should agree. Times should be
 * formatted as local date and time, passwords masked and a missing finish time returned as null.
 * Each test relies on the map being emptied first, because the expected output lists exact
 * entries.
 */
package com.solranor.sqloader.common.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.hazelcast.map.IMap;
import com.solranor.sqloader.common.dto.RequestData;
import com.solranor.sqloader.common.enums.LoadType;
import com.solranor.sqloader.common.service.HazelcastService;

import java.net.URI;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "hzClusterName=sqloader-test")
class LoaderRequestsTest {

    @Autowired
    HazelcastService hazelcastService;

    @Autowired
    TestRestTemplate restTemplate;

    @Autowired
    LoaderClient loaderClient;

    @Autowired
    LoaderRequests loaderRequests;

    @Autowired
    ObjectMapper objectMapper;

    @LocalServerPort
    int port;

    IMap<String, RequestData> requests;

    @BeforeEach
    void clearRequests() {
        // The map lives in the cluster and outlasts a single test within the shared Spring
        // context, so it is cleared before every test.
        requests = hazelcastService.getRequests();
        requests.clear();
    }

    /**
     * Uses the system default zone, so the expected "2024-03-05 09:05:07" style strings in the
     * first test hold on any machine only if the endpoint formats in that same zone.
     */
    static long millis(int hour, int minute, int second) {
        return LocalDateTime.of(2024, 3, 5, hour, minute, second).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * The id is reused in the table name and host so that entries can be told apart in the output.
     * summaryRecorded and the elapsed lists are set but do not appear in the expected JSON, which
     * shows the response leaves them out.
     */
    static RequestData request(String id, String connectionString, LoadType loadType) {
        return RequestData.builder()
                .requestId(id)
                .statusPhase("LOADING")
                .summaryRecorded(false)
                .loadStartTime(millis(9, 5, 7))
                .loadFinishTime(millis(14, 30, 0))
                .elapsedSourceTime(List.of(3L))
                .elapsedTargetTime(List.of())
                .totalIngestedRowCount(new AtomicInteger(42))
                .solranorTableNameFull("db.schema." + id)
                .connectionStringSolranor(connectionString)
                .loadType(loadType)
                .acquiredHost("host-" + id)
                .build();
    }

    @Test
    void listsClusterRequestsWithFormattedTimesAndMaskedPasswords() throws Exception {
        // An empty map still yields an activeRequests object, empty rather than null or missing.
        assertEquals("{\"activeRequests\":{}}", restTemplate.getForObject("/getActiveLoads", String.class));

        requests.put("k1", request("r1", "jdbc:postgresql://h:5432/db?user=u&password=secret", LoadType.FULL));
        RequestData inProgress = request("r2", "jdbc:sqlserver://h:1433;user=u;password=secret", LoadType.CDC);
        // An in-progress load has no finish time, and it must come out as JSON null instead of
        // failing to format.
        inProgress.setLoadFinishTime(null);
        requests.put("k2", inProgress);

        String expected = """
                {"activeRequests":{
                  "k1":{"requestId":"r1","statusPhase":"LOADING","loadFinishTime":"2024-03-05 14:30:00",
                        "loadStartTime":"2024-03-05 09:05:07","totalIngestedRowCount":42,"solranorTableNameFull":"db.schema.r1",
                        "connectionStringSolranor":"jdbc:postgresql://h:5432/db?user=u&password=****","loadType":"FULL","acquiredHost":"host-r1"},
                  "k2":{"requestId":"r2","statusPhase":"LOADING","loadFinishTime":null,
                        "loadStartTime":"2024-03-05 09:05:07","totalIngestedRowCount":42,"solranorTableNameFull":"db.schema.r2",
                        "connectionStringSolranor":"jdbc:sqlserver://h:1433;user=u;password=****","loadType":"CDC","acquiredHost":"host-r2"}}}
                """;
        // Both sides are parsed to trees, so the text block's key order and whitespace do not
        // matter. The expected shows the password masked for both the "&" and ";" URL styles.
        assertEquals(objectMapper.readTree(expected),
                objectMapper.readTree(restTemplate.getForObject("/getActiveLoads", String.class)));
    }

    @Test
    void concurrentCallsFormatEveryTimeAlike() throws Exception {
        // Each start time moves on by 3,187,000,000 ms, which is 36 days 21:16:40. The 50 entries
        // therefore differ in year, month, day and time of day, so output that mixed fields from
        // two entries would not match.
        for (int i = 0; i < 50; i++) {
            // A null connection string checks that masking copes with non-JDBC loads.
            RequestData request = request("r" + i, null, LoadType.FULL);
            request.setLoadStartTime(millis(9, 5, 7) + i * 3_187_000_000L);
            requests.put("k" + i, request);
        }
        // A single-threaded result serves as the reference that every concurrent result must
        // equal.
        Object expected = objectMapper.valueToTree(loaderRequests.getActiveLoads(null));

        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            Callable<ActiveLoadsResponse> call = () -> loaderRequests.getActiveLoads(null);
            // Forty identical calls spread over four threads. invokeAll waits for all of them, and
            // get rethrows any failure inside a call, which fails the test.
            for (Future<ActiveLoadsResponse> response : pool.invokeAll(Collections.nCopies(40, call))) {
                assertEquals(expected, objectMapper.valueToTree(response.get()));
            }
        } finally {
            // Shuts the pool down in finally so that its threads are released even when an
            // assertion fails.
            pool.shutdown();
        }
    }

    @Test
    void loaderClientReturnsTheNodesEntries() throws Exception {
        requests.put("k1", request("r1", "jdbc:postgresql://h/db?user=u&password=secret", LoadType.INC));

        // Points the Feign client at this same server, so the result passes through HTTP and JSON
        // decoding.
        ActiveLoadsResponse response = loaderClient.getActiveLoads(URI.create("http://localhost:" + port));

        // Without this check, an empty response would make the equality below pass trivially.
        assertFalse(response.getActiveRequests().isEmpty());
        assertEquals(objectMapper.readTree(restTemplate.getForObject("/getActiveLoads", String.class)),
                objectMapper.valueToTree(response));
    }
}
