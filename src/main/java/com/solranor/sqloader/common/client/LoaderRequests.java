/*
 * Serves the active-loads endpoint by reading every request from the Hazelcast map that
 * HazelcastService exposes and turning each one into an ActiveRequestData. Times become strings
 * through a per-thread formatter, and the connection string passes through
 * CommonStrUtils.maskConnectionString before it is returned. The class implements the Feign
 * interface, so the path mapping declared there is the one this controller answers.
 */
package com.solranor.sqloader.common.client;

import com.hazelcast.map.IMap;
import com.solranor.sqloader.common.dto.ActiveRequestData;
import com.solranor.sqloader.common.dto.RequestData;
import com.solranor.sqloader.common.service.HazelcastService;
import com.solranor.sqloader.common.utils.CommonStrUtils;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoaderRequests implements LoaderClient{

    private static final Logger log = LoggerFactory.getLogger(LoaderRequests.class);

    @Autowired
    HazelcastService hazelcastService;

    /**
     * Pattern gives a 24-hour clock with second precision and no zone, so both times are read in
     * this JVM's default time zone. Each thread gets its own, as SimpleDateFormat is not thread-safe.
     */
    private static ThreadLocal<SimpleDateFormat> ldf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

    @Override
    public ActiveLoadsResponse getActiveLoads(URI url) {

        // The map holds RequestData by key, and this method only reads it.
        IMap<String, RequestData> requests =  hazelcastService.getRequests();
        Map<String, ActiveRequestData> response = new HashMap<>();
        // An empty map yields a response whose activeRequests is an empty map, not null; because a
        // HashMap collects the results, callers get no ordering of requests.
        for(Map.Entry<String, RequestData> entry : requests.entrySet())
        {
            // Null start or finish times stay null instead of being passed to the formatter.
            ActiveRequestData activeRequestData = new ActiveRequestData(
                    entry.getValue().getRequestId(),
                    entry.getValue().getStatusPhase(),
                    entry.getValue().getLoadFinishTime() == null ? null : ldf.get().format(entry.getValue().getLoadFinishTime()),
                    entry.getValue().getLoadStartTime() == null ? null : ldf.get().format(entry.getValue().getLoadStartTime()),
                    entry.getValue().getTotalIngestedRowCount(),
                    entry.getValue().getSolranorTableNameFull(),
                    CommonStrUtils.maskConnectionString(entry.getValue().getConnectionStringSolranor()),
                    entry.getValue().getLoadType(),
                    entry.getValue().getAcquiredHost()
                    );

            // The response is keyed by the map entry's key, not by its requestId, so callers can
            // look up loads the same way the map stores them.
            response.put(entry.getKey(), activeRequestData);
        }

        return ActiveLoadsResponse.builder()
                                  .activeRequests(response)
                                  .build();
    }
}
