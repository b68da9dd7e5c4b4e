/*
 * Acts as the root remote object: it builds, caches and exports one entity manager factory per
 * persistence unit name, and reports the persistence root read from a system property.
 * createSession is synchronized, so concurrent calls for the same name see one map and build a
 * single factory.
 */
package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.obriro.jpa.remote.api.RemotePersistence;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class RemotePersistenceImpl extends RemoteObject implements RemotePersistence {
  /**
   * Keyed by unit name. Entries are never removed here, so every factory built stays referenced
   * for the life of this object.
   */
  private final Map<String, RemoteEntityManagerFactory> sessions = new HashMap<>();

  @Override
  public synchronized RemoteEntityManagerFactory createSession(String unitName) {
    try {
      // One factory per unit name: a repeated call gets the one built first.
      RemoteEntityManagerFactory session = sessions.get(unitName);
      if (session == null) {
        EntityManagerFactory factory = Persistence.createEntityManagerFactory(unitName);
        session = export(new RemoteEntityManagerFactoryImpl(unitName, factory));
        // The entry is stored only after the factory is built and exported. If
        // createEntityManagerFactory throws, nothing is cached and a later call for that name
        // tries again.
        sessions.put(unitName, session);
      }
      return session;
    } catch (Exception e) {
      throw new RuntimeException(wrapException(e));
    }
  }

  @Override
  public String getPersistenceRoot() throws RemoteException {
    // Null when the property is not set.
    return System.getProperty("com.obriro.jpa.root");
  }

}
