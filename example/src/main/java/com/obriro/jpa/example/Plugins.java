package com.obriro.jpa.example;

import com.intellij.ide.plugins.ContainerDescriptor;
import com.intellij.ide.plugins.IdeaPluginDescriptorImpl;
import com.intellij.ide.plugins.PluginDescriptorLoader;
import com.intellij.mock.MockComponentManager;
import com.intellij.openapi.components.ServiceDescriptor;
import com.intellij.openapi.extensions.impl.ExtensionsAreaImpl;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The plug-in descriptors, registered as the IDE registers loaded plug-ins: the host's
 * META-INF/host-platform.xml (the platform's extension points and services) first, then every
 * META-INF/plugin.xml of this plug-in on the class path. The application's part (extension points, applicationService,
 * extensions) is registered once, the project's part (area="IDEA_PROJECT", projectService) in each project.
 */
final class Plugins {
    private Plugins() {
    }

    @NotNull
    static List<IdeaPluginDescriptorImpl> load() throws IOException, URISyntaxException {
        ClassLoader loader = Plugins.class.getClassLoader();
        List<IdeaPluginDescriptorImpl> descriptors = new ArrayList<>();
        descriptors.add(load(Objects.requireNonNull(loader.getResource("META-INF/host-platform.xml"), "host-platform.xml"), "host-platform.xml"));
        for (URL url : Collections.list(loader.getResources("META-INF/plugin.xml"))) {
            // Libraries on the class path (Grammar-Kit's runtime) carry descriptors of their own: only this plug-in's
            // count, each once, as the IDE loads a plug-in once.
            IdeaPluginDescriptorImpl descriptor = load(url, "plugin.xml");
            String id = descriptor.getPluginId().getIdString();
            if (id.startsWith("com.obriro.jpa") && descriptors.stream().noneMatch(d -> d.getPluginId().getIdString().equals(id))) {
                descriptors.add(descriptor);
            }
        }
        return descriptors;
    }

    /** Registers the application's part into the application, or the project's part into a project. */
    static void register(@NotNull List<IdeaPluginDescriptorImpl> descriptors, @NotNull MockComponentManager container, boolean project)
            throws ClassNotFoundException {
        ExtensionsAreaImpl area = container.getExtensionArea();
        for (IdeaPluginDescriptorImpl descriptor : descriptors) {
            ContainerDescriptor part = project ? descriptor.projectContainerDescriptor : descriptor.appContainerDescriptor;
            if (part.extensionPoints != null) area.registerExtensionPoints(part.extensionPoints, descriptor);
            for (ServiceDescriptor service : part.getServices()) {
                // Made when first asked for, with its constructor's arguments from the container.
                Class<?> implementation = Class.forName(service.serviceImplementation, false, Plugins.class.getClassLoader());
                String key = service.serviceInterface == null ? service.serviceImplementation : service.serviceInterface;
                container.getPicoContainer().registerComponentImplementation(key, implementation);
            }
        }
        for (IdeaPluginDescriptorImpl descriptor : descriptors) {
            descriptor.registerExtensions(area.getNameToPointMap(), project ? descriptor.projectContainerDescriptor : descriptor.appContainerDescriptor, null);
        }
    }

    /** Loads META-INF/&lt;fileName&gt; from the jar or directory that holds it. */
    private static IdeaPluginDescriptorImpl load(URL url, String fileName) throws IOException, URISyntaxException {
        String text = url.toString();
        Path root = text.startsWith("jar:")
                ? Path.of(new URL(text.substring(4, text.indexOf("!/"))).toURI())
                : Path.of(url.toURI()).getParent().getParent();
        IdeaPluginDescriptorImpl descriptor = PluginDescriptorLoader.loadForCoreEnv(root, fileName);
        if (descriptor == null) throw new IOException("Cannot load " + url);
        return descriptor;
    }
}
