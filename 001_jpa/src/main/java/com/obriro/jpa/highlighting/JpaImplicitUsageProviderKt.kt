@file:JvmName("JpaImplicitUsageProviderKt")

package com.obriro.jpa.highlighting

import com.obriro.jpa.api.constants.JpaAnnotationConstants

/**
 * Spread so that every name returned by each constant's all() is accepted.
 */
internal val entityAnnotations =  listOf(
    *JpaAnnotationConstants.ENTITY.all(),
    *JpaAnnotationConstants.EMBEDDABLE.all(),
    *JpaAnnotationConstants.MAPPED_SUPERCLASS.all(),
)

val injectAnnotations = listOf(
    *JpaAnnotationConstants.PERSISTENCE_CONTEXT.all(),
    *JpaAnnotationConstants.PERSISTENCE_UNIT.all(),
    *JpaAnnotationConstants.PERSISTENCE_CONTEXT.all(),
)
