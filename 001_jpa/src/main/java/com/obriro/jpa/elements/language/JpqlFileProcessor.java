/*
 * Tells the element service which JPQL files to scan and what to take from them. The directory two
 * levels above the project file is the only root, nothing is excluded, and only files of the JPQL
 * file type are accepted. Each accepted file yields its statements followed by the file itself.
 */
package com.obriro.jpa.elements.language;

import com.obriro.elements.service.language.FileProcessor;
import com.obriro.jpa.ql.QlFileType;
import com.obriro.jpa.ql.psi.JpqlStatement;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;

public class JpqlFileProcessor implements FileProcessor {

    @Override
    public List<VirtualFile> include(Project project) {
        VirtualFile projectFile = project.getProjectFile();
        // Returns no roots when the project has no project file.
        return projectFile == null ? List.of() : List.of(project.getProjectFile().getParent().getParent());
    }

    @Override
    public List<VirtualFile> exclude(Project project) {
        return List.of();
    }

    @Override
    public boolean accept(VirtualFile file) {
        return file.getFileType().equals(QlFileType.getJPQL_FILE_TYPE());
    }

    @Override
    public List<PsiElement> elements(VirtualFile file, PsiManager manager) {
        PsiFile psiFile = manager.findFile(file);
        // Collects only direct children of the file, so statements nested deeper are not returned;
        // the file element is appended after them.
        List<JpqlStatement> jpqlStatements = PsiTreeUtil.getChildrenOfTypeAsList(psiFile, JpqlStatement.class);
        List<PsiElement> result = new ArrayList<>(jpqlStatements);
        result.add(psiFile);
        return result;
    }
}
