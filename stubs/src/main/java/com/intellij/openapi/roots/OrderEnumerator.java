// Stand-in for the IDE's com.intellij.openapi.roots.OrderEnumerator: a module's class path, that is its
// output directory and its libraries' jars. The modules here depend on no other module.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import org.jetbrains.annotations.NotNull;

public final class OrderEnumerator {
    private final Module module;

    private OrderEnumerator(Module module) {
        this.module = module;
    }

    @NotNull
    public static OrderEnumerator orderEntries(@NotNull Module module) {
        return new OrderEnumerator(module);
    }

    /** The SDK (a JDK's jrt modules) gives no class path entries here, so there is nothing to leave out. */
    @NotNull
    public OrderEnumerator withoutSdk() {
        return this;
    }

    /** No module depends on another here, so the module's own entries are all there are. */
    @NotNull
    public OrderEnumerator recursively() {
        return this;
    }

    @NotNull
    public OrderRootsEnumerator classes() {
        return list -> {
            CompilerModuleExtension compiler = CompilerModuleExtension.getInstance(module);
            String output = compiler == null ? null : compiler.getCompilerOutputUrl();
            if (output != null) list.add(VirtualFileManager.extractPath(output));
            for (VirtualFile root : ModuleRootManager.getInstance(module).getLibraryRoots()) {
                list.add(StringUtil.trimEnd(root.getPath(), "!/"));
            }
        };
    }
}
