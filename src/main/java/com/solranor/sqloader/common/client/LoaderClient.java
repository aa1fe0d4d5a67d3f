/*
 * Feign client for the active-loads endpoint, which LoaderRequests also implements as the serving
 * side.
 */
package com.solranor.sqloader.common.client;

import java.net.URI;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(name = "sqloader-service", url="http://127.0.0.1:8080")
public interface  LoaderClient
{

    /**
     * Feign treats a URI argument as the base URL for that call, in place of the fixed url on the
     * annotation.
     */
    @GetMapping(path = "/getActiveLoads")
    public ActiveLoadsResponse getActiveLoads(URI baseUrl) throws Exception;
}
