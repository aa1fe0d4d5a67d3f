/*
 * Placing this annotation on a configuration class imports SqloaderCommonConfiguration, and with
 * it the LoaderClient Feign client; runtime retention lets Spring read it.
 */
package com.solranor.sqloader.common.annotation;

import com.solranor.sqloader.common.configuration.SqloaderCommonConfiguration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({SqloaderCommonConfiguration.class})
public @interface EnableSqloaderCommon {
}
