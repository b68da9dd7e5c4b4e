/*
 * Stand-in for the IDE's com.intellij.openapi.compiler.CompilerManager: builds a module the plain way
 * (javac over its source roots into its output directory, other files copied beside the classes) and
 * tells whether that output is newer than every source file.
 */
package com.intellij.openapi.compiler;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEnumerator;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.PathsList;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompilerManager {
  private static final Logger LOG = Logger.getInstance(CompilerManager.class);

  @NotNull
  public static CompilerManager getInstance(@NotNull Project project) {
    // This makes a new manager on each call, while the IDE keeps one per project as a service.
    return new CompilerManager();
  }

  /** The module alone (its dependencies are not built here). */
  @NotNull
  public CompileScope createModuleCompileScope(@NotNull Module module, boolean includeDependentModules) {
    // includeDependentModules is ignored here, while the IDE adds the dependent modules when it is
    // true.
    return () -> new Module[]{module};
  }

  /** True when every module has an output directory whose newest file is not older than its newest source. */
  public boolean isUpToDate(@NotNull CompileScope scope) {
    for (Module module : scope.getAffectedModules()) {
      Path output = outputDirectory(module);
      if (output == null || newest(sourceRoots(module)) > newest(List.of(output))) return false;
    }
    return true;
  }

  /** Builds the modules now, on the calling thread, then tells the callback. */
  public void compile(@NotNull CompileScope scope, @Nullable CompileStatusNotification callback) {
    boolean aborted = false;
    int errors = 0;
    int warnings = 0;
    for (Module module : scope.getAffectedModules()) {
      Path output = outputDirectory(module);
      if (output == null) {
        LOG.warn("No output directory for module " + module.getName());
        aborted = true;
        continue;
      }
      try {
        DiagnosticCollector<JavaFileObject> diagnostics = compile(module, output);
        for (Diagnostic<? extends JavaFileObject> diagnostic : diagnostics.getDiagnostics()) {
          if (diagnostic.getKind() == Diagnostic.Kind.ERROR) {
            errors++;
            LOG.warn(diagnostic.toString());
          }
          else if (diagnostic.getKind() == Diagnostic.Kind.WARNING || diagnostic.getKind() == Diagnostic.Kind.MANDATORY_WARNING) {
            warnings++;
          }
        }
      }
      catch (IOException e) {
        LOG.warn("Cannot build module " + module.getName(), e);
        aborted = true;
      }
    }
    // The callback runs before compile returns and gets an empty context, while the IDE builds in
    // the background and calls back afterwards.
    if (callback != null) callback.finished(aborted, errors, warnings, new CompileContext() { });
  }

  private static DiagnosticCollector<JavaFileObject> compile(Module module, Path output) throws IOException {
    List<File> javaFiles = new ArrayList<>();
    for (Path root : sourceRoots(module)) {
      try (Stream<Path> files = Files.walk(root)) {
        for (Path file : files.filter(Files::isRegularFile).toList()) {
          if (file.toString().endsWith(".java")) {
            javaFiles.add(file.toFile());
          }
          else {
            Path target = output.resolve(root.relativize(file));
            Files.createDirectories(target.getParent());
            Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    Files.createDirectories(output);
    DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
    if (javaFiles.isEmpty()) return diagnostics;
    PathsList classPath = new PathsList();
    // The module's SDK is left out, so javac compiles against the JDK running this code rather
    // than the module's SDK, as the IDE's build would.
    OrderEnumerator.orderEntries(module).withoutSdk().recursively().classes().collectPaths(classPath);
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fileManager = javac.getStandardFileManager(diagnostics, null, StandardCharsets.UTF_8)) {
      // Only -d and -cp are passed, without the language level or other compiler settings that the
      // IDE's build takes from the project.
      List<String> options = List.of("-d", output.toString(), "-cp", classPath.getPathsString());
      javac.getTask(null, fileManager, diagnostics, options, null, fileManager.getJavaFileObjectsFromFiles(javaFiles)).call();
    }
    return diagnostics;
  }

  @Nullable
  private static Path outputDirectory(Module module) {
    CompilerModuleExtension extension = CompilerModuleExtension.getInstance(module);
    String url = extension == null ? null : extension.getCompilerOutputUrl();
    return url == null ? null : Path.of(VirtualFileManager.extractPath(url));
  }

  private static List<Path> sourceRoots(Module module) {
    List<Path> roots = new ArrayList<>();
    for (VirtualFile root : ModuleRootManager.getInstance(module).getSourceRoots(false)) {
      roots.add(Path.of(root.getPath()));
    }
    return roots;
  }

  /** The newest modification time of the files under the roots; Long.MIN_VALUE when there are none. */
  private static long newest(List<Path> roots) {
    long newest = Long.MIN_VALUE;
    for (Path root : roots) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> files = Files.walk(root)) {
        newest = Math.max(newest, files.filter(Files::isRegularFile).mapToLong(f -> f.toFile().lastModified()).max().orElse(Long.MIN_VALUE));
      }
      catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return newest;
  }
}
