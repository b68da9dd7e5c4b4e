/*
 * Wraps one Jakarta Persistence EntityManagerFactory as a remote object. Each entity manager it
 * creates is wrapped in RemoteEntityManagerImpl and exported before being returned, so the caller
 * gets an exported remote object rather than the manager itself.
 */
package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.EntityManagerFactory;

public class RemoteEntityManagerFactoryImpl extends RemoteObject implements RemoteEntityManagerFactory {

  private final String unitName;
  private final EntityManagerFactory entityManagerFactory;

  public RemoteEntityManagerFactoryImpl(String unitName, EntityManagerFactory entityManagerFactory) {
    this.unitName = unitName;
    this.entityManagerFactory = entityManagerFactory;
  }

  @Override
  public boolean isOpen() {
    try {
      return entityManagerFactory.isOpen();
    } catch (Exception e) {
      // Any failure, checked or not, reaches the caller as a RuntimeException around the result of
      // wrapException.
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public RemoteEntityManager createEntityManager() {
    try {
      // Each call opens a new EntityManager.
      return export(new RemoteEntityManagerImpl(entityManagerFactory.createEntityManager()));
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }
}
