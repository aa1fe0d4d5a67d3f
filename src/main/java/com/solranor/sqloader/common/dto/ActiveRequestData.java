/*
 * Flat summary of one request for the active-loads response; LoaderRequests fills it with times
 * already formatted as strings and a connection string passed through
 * CommonStrUtils.maskConnectionString.
 */
package com.solranor.sqloader.common.dto;

import com.solranor.sqloader.common.enums.LoadType;

import java.util.concurrent.atomic.AtomicInteger;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ActiveRequestData {

    String requestId;

    String statusPhase;

    String loadFinishTime;

    String loadStartTime;

    AtomicInteger totalIngestedRowCount;

    String solranorTableNameFull;

    String connectionStringSolranor;

    LoadType loadType;

    String acquiredHost;
}
