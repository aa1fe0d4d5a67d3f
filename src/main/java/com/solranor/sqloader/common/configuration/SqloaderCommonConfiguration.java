/*
 * Registers only the LoaderClient Feign client and gives every Feign client
 * FeignClientConfiguration as its default setup.
 */
package com.solranor.sqloader.common.configuration;

import com.solranor.sqloader.common.client.LoaderClient;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableFeignClients(clients = {LoaderClient.class}, defaultConfiguration = {FeignClientConfiguration.class})
public class SqloaderCommonConfiguration  {
}
