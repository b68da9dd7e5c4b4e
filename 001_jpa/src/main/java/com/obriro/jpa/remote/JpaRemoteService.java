/*
 * Contract for a disposable remote JPA session that converts JPQL to SQL and reports whether it is
 * open or has been outdated by PSI changes.
 */
package com.obriro.jpa.remote;

import com.intellij.openapi.Disposable;

import java.util.List;
import java.util.Map;

public interface JpaRemoteService extends Disposable {
    SqlWithParameters convertToSql(String jpql, Map<String, Object> parameters, boolean withPosition);

    boolean isOpen();

    boolean isPsiModified();

    record SqlWithParameters(String query, List<Object> params) {
    }
}
