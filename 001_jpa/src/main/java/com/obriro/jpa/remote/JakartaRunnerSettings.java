/*
 * Runner settings that pick the remote server main class from the configuration's ORM version, and
 * add the jar holding JpaRemoteProvider to the classpath after the base entries.
 */
package com.obriro.jpa.remote;

import com.obriro.jpa.remote.api.RemotePersistence;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.util.PathsList;

import org.jetbrains.annotations.NotNull;

public class JakartaRunnerSettings extends JpaRunnerSettingsBase {
    private static final Logger log = Logger.getInstance(JakartaRunnerSettings.class);
    private final JpaRunConfiguration configuration;

    public JakartaRunnerSettings(Module module, JpaRunConfiguration configuration) {
        super(module);
        this.configuration = configuration;
    }

    @NotNull
    @Override
    public String getMainClassName() {
        // The Hibernate 6 server is the default, so any version the switch does not match, such as
        // UNKNOWN, also launches it.
        String mainClassName = "com.obriro.jpa.remote.hibernate6.JakartaH6RemoteServer";
        switch (configuration.getOrmVersion()) {
            case HIBERNATE_6 ->
                    mainClassName = "com.obriro.jpa.remote.hibernate6.JakartaH6RemoteServer";
            case HIBERNATE_5 ->
                    mainClassName = "com.obriro.jpa.remote.hibernate5.JakartaH5RemoteServer";
        }
        log.info("Main class for RMI: " + mainClassName);
        return mainClassName;
    }

    @Override
    public void collectClassPath(PathsList pathsList) {
        super.collectClassPath(pathsList);
        // Runs after the base collection, so this jar comes after the base entries; the
        // RemotePersistence class name goes in with it.
        addClassJar(pathsList, JpaRemoteProvider.class, RemotePersistence.class.getName());
    }
}
