/*
 * Lombok-built body of the active-loads call, holding one summary per request, keyed as in the
 * Hazelcast request map.
 */
package com.solranor.sqloader.common.client;

import com.solranor.sqloader.common.dto.ActiveRequestData;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ActiveLoadsResponse {
    Map<String, ActiveRequestData> activeRequests;
}
