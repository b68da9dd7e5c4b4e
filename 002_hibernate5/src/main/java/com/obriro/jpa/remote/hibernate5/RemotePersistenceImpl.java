package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.obriro.jpa.remote.api.RemotePersistence;
import com.intellij.execution.rmi.RemoteObject;

import java.rmi.RemoteException;

import javax.persistence.Persistence;

public class RemotePersistenceImpl extends RemoteObject implements RemotePersistence {


  @Override
  public RemoteEntityManagerFactory createSession(final String unitName) {
    try {
      // Nothing is cached, so repeated calls for one unit name build separate factories.
      return export(new RemoteEntityManagerFactoryImpl(
        unitName,
        Persistence.createEntityManagerFactory(unitName)
      ));
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public String getPersistenceRoot() throws RemoteException {
    // Null when the system property is unset.
    return System.getProperty("com.obriro.jpa.root");
  }


}
