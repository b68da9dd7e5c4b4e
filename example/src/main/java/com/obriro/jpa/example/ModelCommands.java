package com.obriro.jpa.example;

import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassInitializer;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The JPA model's jobs that are not editor commands: implicit usages. */
final class ModelCommands {
    private ModelCommands() {
    }

    /**
     * implicit FILE: asks the registered implicit-usage providers about each member of the file, as the
     * IDE's unused-symbol check does; a line per member with the answers that are yes (usage, read, write) or "none".
     */
    static int implicit(ExampleProject project, List<String> args, PrintStream out) throws IOException {
        PsiFile file = EditorCommands.file(project, args.getFirst());
        for (PsiMember member : PsiTreeUtil.findChildrenOfType(file, PsiMember.class)) {
            if (member instanceof PsiClassInitializer) continue;
            List<String> answers = new ArrayList<>();
            for (ImplicitUsageProvider provider : ImplicitUsageProvider.EP_NAME.getExtensionList()) {
                if (provider.isImplicitUsage(member)) answers.add("usage");
                if (provider.isImplicitRead(member)) answers.add("read");
                if (provider.isImplicitWrite(member)) answers.add("write");
            }
            String kind = member instanceof PsiClass ? "class" : member instanceof PsiField ? "field"
                    : ((PsiMethod) member).isConstructor() ? "constructor" : "method";
            out.println(EditorCommands.position(file, member.getTextOffset()) + " " + kind + " " + member.getName() + ": "
                    + (answers.isEmpty() ? "none" : String.join(", ", answers)));
        }
        return 0;
    }
}
