/*
 * Turns error responses from Feign calls into exceptions. The JSON body is parsed into
 * ExceptionMessage with the injected ObjectMapper. A 500 becomes a RuntimeException that carries
 * that message. Any other status, a missing body or an unreadable body is left to Feign's default
 * decoder.
 */
package com.solranor.sqloader.common.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Response;
import feign.codec.ErrorDecoder;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class RetreiveMessageErrorDecoder implements ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(RetreiveMessageErrorDecoder.class);

    private ErrorDecoder errorDecoder = new ErrorDecoder.Default();

    @Autowired
    public ObjectMapper objectMapper;

    @Override
    public Exception decode(String methodKey, Response response) {

        ExceptionMessage message = null;
        // The body is read before the status is checked. A missing body, or any read or parse
        // failure, goes to Feign's default decoder, which keeps the status.
        if (response.body() == null) {
            return errorDecoder.decode(methodKey, response);
        }
        try (InputStream bodyIs = response.body().asInputStream()) {

            message = objectMapper.readValue(bodyIs, ExceptionMessage.class);
            log.debug("inside RetreiveMessageErrorDecoder. Decoded message {} ", message);
        } catch (IOException e) {
            return errorDecoder.decode(methodKey, response);
        }

       if ( response.status() == 500 ) {
            return new RuntimeException(message.getMessage());
        }

        return errorDecoder.decode(methodKey, response);
    }
}
