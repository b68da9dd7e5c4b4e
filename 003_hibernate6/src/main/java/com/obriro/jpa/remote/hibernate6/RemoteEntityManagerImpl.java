/*
 * Exposes one EntityManager to remote callers through two calls: its open state and query
 * creation. Each created query is wrapped in RemoteQueryImpl and exported, and any exception is
 * rethrown unchecked after wrapException.
 */
package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteQuery;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.EntityManager;

import java.rmi.RemoteException;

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
      // Each call yields a new exported query object. A query string that fails to parse fails
      // inside createQuery and surfaces as the RuntimeException below.
      return export(new RemoteQueryImpl(entityManager.createQuery(query)));
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

}
