/*
 * Wraps one JPA EntityManagerFactory for remote callers: isOpen forwards its state, and
 * createEntityManager opens a new EntityManager on every call. Each failure is passed through
 * wrapException and rethrown as a RuntimeException.
 */
package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.intellij.execution.rmi.RemoteObject;

import javax.persistence.EntityManagerFactory;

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
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public RemoteEntityManager createEntityManager() {
    try {
      // export registers the new wrapper for remote use before it is returned; the factory keeps
      // no reference to it.
      return export(new RemoteEntityManagerImpl(this.entityManagerFactory.createEntityManager()));
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

}
