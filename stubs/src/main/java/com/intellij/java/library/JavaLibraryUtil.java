// Stand-in for the IDE's com.intellij.java.library.JavaLibraryUtil: library versions are read from the
// META-INF/maven/<group>/<artifact>/pom.properties of the jars on the project's class roots that the
// module sees, else from the name <artifactId>-<version>.jar of a library jar of the module; class
// presence through JavaPsiFacade.
package com.intellij.java.library;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.PackageIndex;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.PathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JavaLibraryUtil {
    private JavaLibraryUtil() {
    }

    /**
     * @param mavenCoords "groupId:artifactId"
     */
    public static boolean hasLibraryJar(@NotNull Module module, @NotNull String mavenCoords) {
        return getLibraryVersion(module, mavenCoords) != null;
    }

    /**
     * The version of the library with these coordinates, or null when the module has none.
     */
    @Nullable
    public static String getLibraryVersion(@NotNull Module module, @NotNull String mavenCoords) {
        String path = mavenCoords.replace(':', '/') + "/pom.properties";
        GlobalSearchScope scope = module.getModuleWithDependenciesAndLibrariesScope(false);
        for (VirtualFile dir : PackageIndex.getInstance(module.getProject()).getDirsByPackageName("META-INF.maven", false).findAll()) {
            VirtualFile pomProperties = dir.findFileByRelativePath(path);
            if (pomProperties != null && scope.contains(pomProperties)) {
                try (InputStream stream = pomProperties.getInputStream()) {
                    Properties properties = new Properties();
                    properties.load(stream);
                    String version = properties.getProperty("version");
                    if (version != null) return version;
                }
                catch (IOException ignored) {
                    // an unreadable entry counts as absent
                }
            }
        }
        // Jars built without Maven metadata (Hibernate's among them) tell their version by their name.
        String prefix = mavenCoords.substring(mavenCoords.indexOf(':') + 1) + "-";
        for (VirtualFile root : ModuleRootManager.getInstance(module).getLibraryRoots()) {
            String name = PathUtil.getFileName(StringUtil.trimEnd(root.getPath(), "!/"));
            if (name.startsWith(prefix) && name.endsWith(".jar") && name.length() > prefix.length() + 4
                && Character.isDigit(name.charAt(prefix.length()))) {
                return name.substring(prefix.length(), name.length() - 4);
            }
        }
        return null;
    }

    public static boolean hasLibraryClass(@Nullable Module module, @NotNull String classFqn) {
        return module != null && JavaPsiFacade.getInstance(module.getProject())
            .findClass(classFqn, module.getModuleWithDependenciesAndLibrariesScope(false)) != null;
    }

    public static boolean hasLibraryClass(@Nullable Project project, @NotNull String classFqn) {
        return project != null && JavaPsiFacade.getInstance(project).findClass(classFqn, GlobalSearchScope.allScope(project)) != null;
    }
}
