/*
 * Minimal run configuration for the remote JPA process of one module. Its name comes from the
 * module, and the Hibernate version is detected once, in a read action, at construction. getState
 * passes execution to JpaCMDState, and there is no settings editor.
 */
package com.obriro.jpa.remote;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.java.library.JavaLibraryUtil;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.util.text.VersionComparatorUtil;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpaRunConfiguration extends RunConfigurationBase<Element> implements RunProfile {
    private final Module module;
    private final OrmVersion ormVersion;

    public JpaRunConfiguration(Module module) {
        super(module.getProject(), null, "jpaRemoteConfig-" + module.getName());
        this.module = module;
        // The library lookup needs read access, hence ReadAction; the result stays fixed for the
        // life of this instance.
        this.ormVersion = ReadAction.compute(() -> computeOrmVersion(module));
    }

    private OrmVersion computeOrmVersion(Module module) {
        // Tries the newer org.hibernate.orm coordinates first and falls back to the older
        // org.hibernate group.
        var version = JavaLibraryUtil.getLibraryVersion(module, "org.hibernate.orm:hibernate-core");
        if (version == null) {
            version = JavaLibraryUtil.getLibraryVersion(module, "org.hibernate:hibernate-core");
        }
        // Versions are compared as version strings: 6.2.1 gives HIBERNATE_6, 5.4.3 gives
        // HIBERNATE_5, and 4.3 falls through to UNKNOWN.
        if (VersionComparatorUtil.compare(version, "6.0") >= 0) {
            return OrmVersion.HIBERNATE_6;
        } else if (VersionComparatorUtil.compare(version, "5.0") >= 0) {
            return OrmVersion.HIBERNATE_5;
        }

        return OrmVersion.UNKNOWN;
    }

    @NotNull
    @Override
    public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
        // Throws on every call; no editor exists for this configuration.
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment environment) {
        return new JpaCMDState(this, environment);
    }

    public Module getModule() {
        return module;
    }

    public OrmVersion getOrmVersion() {
        return ormVersion;
    }
}
