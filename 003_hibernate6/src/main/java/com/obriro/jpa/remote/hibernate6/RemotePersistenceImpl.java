package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.obriro.jpa.remote.api.RemotePersistence;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

import java.rmi.RemoteException;

public class RemotePersistenceImpl extends RemoteObject implements RemotePersistence {

  @Override
  public RemoteEntityManagerFactory createSession(String unitName) {
    try {
      // Each call builds a new factory, so repeated calls for one unit name give independent
      // factories.
      EntityManagerFactory factory = Persistence.createEntityManagerFactory(unitName);
      return (RemoteEntityManagerFactory) export(new RemoteEntityManagerFactoryImpl(unitName, factory));
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public String getPersistenceRoot() throws RemoteException {
    // Null when the system property is not set.
    return System.getProperty("com.obriro.jpa.root");
  }

}
