/*
 * Process entry point that starts the inherited RemoteServer with a new RemotePersistenceImpl.
 */
package com.obriro.jpa.remote.hibernate5;

import com.intellij.execution.rmi.RemoteServer;

public class JakartaH5RemoteServer extends RemoteServer {


  public static void main(String[] args) throws Exception {
    start(new RemotePersistenceImpl());
  }


}
