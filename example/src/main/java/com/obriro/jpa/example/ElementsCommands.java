package com.obriro.jpa.example;

import com.intellij.openapi.application.NonBlockingReadAction;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.obriro.elements.service.ElementsHost;
import com.obriro.elements.service.view.RoledPsiNode;
import org.jetbrains.annotations.NotNull;

import java.io.PrintStream;
import java.util.List;

import javax.swing.tree.TreeNode;

/** The vendor elements plug-in's tool window, as text. */
final class ElementsCommands {
    private static final String TABLE_REFERENCE = "com.obriro.database.TableReference";

    private ElementsCommands() {
    }

    /**
     * elements [GROUP]: the view tree of the project in the default view group (or GROUP, e.g. Explorer),
     * one node a line indented by its depth (HTML titles as plain text); a node whose element is linked
     * to a database table ends with {@code -> table <name>} (or {@code (not found)} after the name written).
     */
    static int elements(@NotNull ExampleProject project, @NotNull List<String> args, @NotNull PrintStream out) {
        TreeNode tree = ElementsHost.buildTree(ElementsHost.buildReport(project.getProject()), args.isEmpty() ? null : args.getFirst());
        // The views attach their enrichments in the background; the tool window would show them when done.
        NonBlockingReadAction.waitForAsyncTaskCompletion();
        ReadAction.run(() -> print(tree, "", out));
        return 0;
    }

    private static void print(TreeNode node, String indent, PrintStream out) {
        String line = indent + StringUtil.unescapeXmlEntities(node.toString().replaceAll("<[^>]*>", ""));
        if (node instanceof RoledPsiNode roled && roled.getRoled().enrichments().get(TABLE_REFERENCE) instanceof PsiReference reference) {
            PsiElement table = reference.resolve();
            line += " -> table " + (table instanceof PsiNamedElement named ? named.getName() : reference.getCanonicalText() + " (not found)");
        }
        out.println(line);
        for (int i = 0; i < node.getChildCount(); i++) {
            print(node.getChildAt(i), indent + "  ", out);
        }
    }
}
