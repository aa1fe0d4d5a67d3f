/*
 * Supplies the error decoder for Feign clients, so failed calls go through
 * RetreiveMessageErrorDecoder instead of Feign's default.
 */
package com.solranor.sqloader.common.configuration;

import feign.codec.ErrorDecoder;

import org.springframework.context.annotation.Bean;

public class FeignClientConfiguration
{
    @Bean
    public ErrorDecoder errorDecoder()
    {
        return new RetreiveMessageErrorDecoder();
    }
}
