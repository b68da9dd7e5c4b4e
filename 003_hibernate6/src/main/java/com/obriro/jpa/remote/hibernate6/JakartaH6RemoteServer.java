/*
 * Starts the server process, handing a new RemotePersistenceImpl to the inherited start method as
 * the object it serves.
 */
package com.obriro.jpa.remote.hibernate6;

import com.intellij.execution.rmi.RemoteServer;

public class JakartaH6RemoteServer extends RemoteServer {

  public static void main(String[] args) throws Exception {
    start(new RemotePersistenceImpl());
  }
}
