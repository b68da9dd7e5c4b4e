/*
 * Wraps one JPA EntityManager for remote callers: isOpen forwards its state, and createQuery
 * compiles a query string on it and returns the query exported as a RemoteQueryImpl bound to the
 * same manager.
 */
package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteQuery;
import com.intellij.execution.rmi.RemoteObject;

import java.rmi.RemoteException;

import javax.persistence.EntityManager;

public class RemoteEntityManagerImpl extends RemoteObject implements RemoteEntityManager {

  private final EntityManager entityManager;

  public RemoteEntityManagerImpl(EntityManager entityManager) {
    this.entityManager = entityManager;
  }

  @Override
  public boolean isOpen() throws RemoteException {
    try {
      return entityManager.isOpen();
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public RemoteQuery createQuery(String query) throws RemoteException {
    try {
      // A query string the provider rejects fails here and reaches the caller as a
      // RuntimeException around the wrapped cause.
      return export(new RemoteQueryImpl(entityManager, entityManager.createQuery(query)));
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

}
