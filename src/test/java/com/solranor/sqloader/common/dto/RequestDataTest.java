/*
 * Tests RequestData as a value stored in the cluster's request map and as printable text. A
 * request put into the map and removed again comes back as an equal but distinct object, whether
 * fully filled or mostly empty. Its toString masks the password, reduces the elapsed-time lists to
 * one number each and leaves out several fields.
 */
package com.solranor.sqloader.common.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solranor.sqloader.common.enums.LoadType;
import com.solranor.sqloader.common.service.HazelcastService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "hzClusterName=sqloader-test")
class RequestDataTest {

    @Autowired
    HazelcastService hazelcastService;

    /**
     * Sets every builder field, including the local cluster member, so the round trip covers all
     * of them.
     */
    RequestData request() {
        return RequestData.builder()
                .requestId("r1")
                .statusPhase("DONE")
                .statusCode(7)
                .summaryRecorded(true)
                .finalStatus("FAILED_HARD")
                .loadStartTime(1_700_000_000_000L)
                .loadFinishTime(1_700_000_100_000L)
                .elapsedSourceTime(List.of(120L, 450L, 300L))
                .elapsedTargetTime(List.of())
                .solranorTableNameFull("db.t")
                .connectionStringSolranor("jdbc:sqlserver://h:1433;user=u;password=secret")
                .loadType(LoadType.CDC)
                .requestedHost("a")
                .acquiredHost("b")
                .hzMember(hazelcastService.getCluster().getLocalMember())
                .solranorRequestHash("hash")
                .threadRequestName("thread-1")
                .build();
    }

    @Test
    void crossesTheClusterThroughDtoFactory() {
        RequestData sent = request();
        hazelcastService.getRequests().put("round-trip", sent);

        // remove hands back the stored value, rebuilt from the map's storage; assertNotSame proves
        // a copy was made.
        RequestData received = hazelcastService.getRequests().remove("round-trip");

        assertNotSame(sent, received);
        assertEquals(sent, received);
        // DtoFactory refuses a class id it does not know with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DtoFactory().create(RequestData.CLASS_ID + 1));
    }

    @Test
    void inProgressRequestCrossesTheClusterAndPrints() {
        // Only two fields are set, so the round trip also covers null and default values.
        RequestData inProgress = RequestData.builder().requestId("r2").statusPhase("LOADING").build();
        hazelcastService.getRequests().put("in-progress", inProgress);

        assertEquals(inProgress, hazelcastService.getRequests().remove("in-progress"));
        // A null finish time prints as the quoted text "null". The second argument shows the full
        // text when the check fails.
        assertTrue(inProgress.toString().contains("\"loadFinishTime\": \"null\""), inProgress.toString());
    }

    @Test
    void toStringMasksAndSummarises() {
        String text = request().toString();

        assertTrue(text.contains("\"connectionStringSolranor\": \"jdbc:sqlserver://h:1433;user=u;password=****\""), text);
        // The source times 120, 450 and 300 print as 450, the largest. The empty target list below
        // prints as 0.
        assertTrue(text.contains("\"elapsedSourceTime\": \"450\""), text);
        assertTrue(text.contains("\"elapsedTargetTime\": \"0\""), text);
        // statusCode, finalStatus and CLASS_ID are kept out of the printed text, along with the
        // raw password.
        assertFalse(text.contains("secret") || text.contains("statusCode") || text.contains("finalStatus")
                || text.contains("FAILED_HARD") || text.contains("CLASS_ID"), text);
    }
}
