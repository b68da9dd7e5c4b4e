/*
 * Builds the Java launch parameters for the remote JPA process from the JpaRunnerSettings in the
 * execution environment: main class, project SDK, RMI host name, classpath and a temporary
 * directory. If the environment carries no runner settings, the parameters come back without any
 * of these.
 */
package com.obriro.jpa.remote;

import com.intellij.execution.configurations.JavaCommandLineState;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;

public class JpaCMDState extends JavaCommandLineState {
    private final JpaRunConfiguration configuration;

    protected JpaCMDState(JpaRunConfiguration configuration, ExecutionEnvironment environment) {
        super(environment);
        this.configuration = configuration;
    }

    @Override
    protected JavaParameters createJavaParameters() {
        final JavaParameters params = new JavaParameters();

        // The cast throws ClassCastException if the environment holds runner settings of any other
        // type.
        final JpaRunnerSettings runnerSettings = (JpaRunnerSettings) getEnvironment().getRunnerSettings();
        if (runnerSettings != null) {
            params.setMainClass(runnerSettings.getMainClassName());

            Sdk projectSdk = ProjectRootManager.getInstance(configuration.getProject()).getProjectSdk(); // use-project sdk
            params.setJdk(projectSdk);

            final ParametersList vm = params.getVMParametersList();
            String hostName = System.getProperty("java.rmi.server.hostname");

            // The IDE's own java.rmi.server.hostname is passed on only when it is set and the
            // child VM does not already have that property.
            if (!vm.hasProperty("java.rmi.server.hostname") && hostName != null) {
                vm.addProperty("java.rmi.server.hostname", hostName);
            }

            runnerSettings.collectClassPath(params.getClassPath());
            runnerSettings.createTemDir(params, this.configuration.getProject());
        }
        return params;
    }


}
