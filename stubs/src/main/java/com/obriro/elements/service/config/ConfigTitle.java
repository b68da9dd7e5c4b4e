/*
 * Stand-in for the vendor elements plug-in's @ConfigTitle: marks what its settings page shows.
 */
package com.obriro.elements.service.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigTitle {
}
