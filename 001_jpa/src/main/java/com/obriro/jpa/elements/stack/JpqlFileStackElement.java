/*
 * Marks PSI files whose file type equals the JPQL file type. Each match is wrapped in a
 * RoledPsiElement tied to this element under the "File/JPQL" role. The checkElement flag is an
 * annotated config field read and written through its getter and setter. The project given to
 * setProject is stored but not read here.
 */
package com.obriro.jpa.elements.stack;

import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.config.BooleanConfig;
import com.obriro.elements.service.config.ConfigGroup;
import com.obriro.elements.service.config.ConfigIcon;
import com.obriro.elements.service.config.ConfigTitle;
import com.obriro.elements.service.stack.StackElement;
import com.obriro.elements.utils.Icons;
import com.obriro.jpa.ql.QlFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import javax.swing.Icon;

public class JpqlFileStackElement implements StackElement<PsiFile> {

    public static final String ROLE = "File/JPQL";

    @BooleanConfig
    private boolean checkElement;

    protected Project project;

    @Override
    public String role(){
        return ROLE;
    }

    @Override
    @ConfigTitle
    public String title() {
        return "JPQL files";
    }

    @Override
    @ConfigGroup
    public String group() {
        return "File";
    }

    @Override
    @ConfigIcon
    public Icon icon() {
        return Icons.FILE;
    }

    @Override
    public RoledPsiElement element(PsiFile psiFile) {
        // Compares file types with equals, so a file of any other type yields null and stays
        // unmarked, even if it holds JPQL text.
        if (psiFile.getFileType().equals(QlFileType.getJPQL_FILE_TYPE())){
            return new RoledPsiElement(psiFile, this);
        }
        return null;
    }

    @Override
    public Class<PsiFile> markingClass() {
        return PsiFile.class;
    }

    @Override
    public boolean checkElement() {
        return checkElement;
    }

    @Override
    public void setCheckElement(boolean check) {
        checkElement = check;
    }

    @Override
    public void setProject(Project project) {
        this.project = project;
    }
}
