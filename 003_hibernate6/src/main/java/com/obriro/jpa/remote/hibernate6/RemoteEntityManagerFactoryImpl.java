package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;

/**
 * Remote view of one EntityManagerFactory; each EntityManager it creates is exported as its own
 * remote object.
 */
public class RemoteEntityManagerFactoryImpl extends RemoteObject implements RemoteEntityManagerFactory {

  private final String unitName;
  private final EntityManagerFactory entityManagerFactory;

  public RemoteEntityManagerFactoryImpl(String unitName, EntityManagerFactory entityManagerFactory) {
    this.unitName = unitName;
    this.entityManagerFactory = entityManagerFactory;
  }

  @Override
  public boolean isOpen() {
    // Any failure is rethrown as a RuntimeException built from wrapException's result.
    try {
      return entityManagerFactory.isOpen();
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public RemoteEntityManager createEntityManager() {
    try {
      EntityManager manager = entityManagerFactory.createEntityManager();
      // Each call opens a new EntityManager; the exported wrapper is cast to the API interface
      // callers expect.
      return (RemoteEntityManager) export(new RemoteEntityManagerImpl(manager));
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }
}
