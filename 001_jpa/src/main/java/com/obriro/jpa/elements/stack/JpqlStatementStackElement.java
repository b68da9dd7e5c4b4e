/*
 * Marks JpqlStatement elements under the role "Jpql statement" and the group "JPQL". Unlike the
 * file element, only the icon and the checkElement flag carry config annotations here; title and
 * group do not. The stored project is not read in this class.
 */
package com.obriro.jpa.elements.stack;

import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.config.BooleanConfig;
import com.obriro.elements.service.config.ConfigIcon;
import com.obriro.elements.service.stack.StackElement;
import com.obriro.elements.utils.Icons;
import com.obriro.jpa.ql.psi.JpqlStatement;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;

public class JpqlStatementStackElement implements StackElement<JpqlStatement> {

    @BooleanConfig
    private boolean checkElement;

    protected Project project;

    @Override
    public String title() {
        return "JPQL statement";
    }

    @Override
    @ConfigIcon
    public Icon icon() {
        return Icons.WEB_CALL;
    }

    @Override
    public RoledPsiElement element(JpqlStatement psi) {
        // There is no filtering, and a new wrapper is built on each call, so this never returns
        // null and every statement passed in is marked.
        return new RoledPsiElement(psi, this);
    }

    @Override
    public String role() {
        return "Jpql statement";
    }

    @Override
    public Class<JpqlStatement> markingClass() {
        return JpqlStatement.class;
    }

    @Override
    public boolean checkElement() {
        return checkElement;
    }

    @Override
    public void setCheckElement(boolean check) {
        this.checkElement = check;
    }

    @Override
    public String group() {
        return "JPQL";
    }

    @Override
    public void setProject(Project project) {
        this.project = project;
    }
}
