// Stand-in for UAST's Java implementation (org.jetbrains.uast.java): UAST elements that wrap Java
// PSI; equal when they wrap the same PSI.
package org.jetbrains.uast;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiArrayInitializerMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.PsiTypeParameter;
import com.intellij.psi.PsiVariable;

import java.util.List;

import org.jetbrains.annotations.Nullable;

final class JavaUElements {
    private JavaUElements() {
    }

    /**
     * The UAST element of a PSI element, or null for PSI that has none (identifiers, modifier
     * lists, name-value pairs...).
     */
    @Nullable
    static UElement convert(@Nullable PsiElement psi) {
        if (psi instanceof PsiClass psiClass && !(psi instanceof PsiTypeParameter)) return new JavaUClass(psiClass);
        if (psi instanceof PsiMethod method) return new JavaUMethod(method);
        if (psi instanceof PsiField field) return new JavaUField(field);
        if (psi instanceof PsiParameter parameter) return new JavaUParameter(parameter);
        if (psi instanceof PsiAnnotation annotation) return new JavaUAnnotation(annotation);
        if (psi instanceof PsiTypeElement typeElement) return new JavaUTypeReference(typeElement);
        if (psi instanceof PsiExpression || psi instanceof PsiArrayInitializerMemberValue) return new JavaUExpression(psi);
        return null;
    }

    abstract static class JavaUElement<P extends PsiElement> implements UElement {
        final P myPsi;

        JavaUElement(P psi) {
            myPsi = psi;
        }

        @Override
        public P getSourcePsi() {
            return myPsi;
        }

        @Override
        public P getJavaPsi() {
            return myPsi;
        }

        @Override
        public @Nullable UElement getUastParent() {
            // The walk stops before the file, so a top-level class (and anything whose chain
            // reaches the file) gets null here, unlike UAST, where a top-level class's parent is
            // the UFile of its file. Ancestors that convert gives no element for, such as code
            // blocks and statements, are passed over, so an expression's parent can be its method,
            // where UAST would give the enclosing block expression.
            for (PsiElement parent = myPsi.getParent(); parent != null && !(parent instanceof PsiFile); parent = parent.getParent()) {
                UElement uParent = convert(parent);
                if (uParent != null) return uParent;
            }
            return null;
        }

        @Override
        public boolean equals(Object o) {
            return o != null && o.getClass() == getClass() && myPsi.equals(((JavaUElement<?>) o).myPsi);
        }

        @Override
        public int hashCode() {
            return myPsi.hashCode();
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "(" + myPsi + ")";
        }
    }

    abstract static class JavaUDeclaration<P extends PsiModifierListOwner> extends JavaUElement<P> implements UDeclaration {
        JavaUDeclaration(P psi) {
            super(psi);
        }

        @Override
        public List<UAnnotation> getUAnnotations() {
            return java.util.Arrays.stream(myPsi.getAnnotations()).<UAnnotation>map(JavaUAnnotation::new).toList();
        }

        @Override
        public UastVisibility getVisibility() {
            if (myPsi.hasModifierProperty(PsiModifier.PUBLIC)) return UastVisibility.PUBLIC;
            if (myPsi.hasModifierProperty(PsiModifier.PROTECTED)) return UastVisibility.PROTECTED;
            if (myPsi.hasModifierProperty(PsiModifier.PRIVATE)) return UastVisibility.PRIVATE;
            return UastVisibility.PACKAGE_LOCAL;
        }

        @Override
        public boolean isFinal() {
            return myPsi.hasModifierProperty(PsiModifier.FINAL);
        }
    }

    static final class JavaUClass extends JavaUDeclaration<PsiClass> implements UClass {
        JavaUClass(PsiClass psi) {
            super(psi);
        }

        @Override
        public String getName() {
            return myPsi.getName();
        }

        @Override
        public boolean isInterface() {
            return myPsi.isInterface();
        }

        @Override
        public UField[] getFields() {
            return java.util.Arrays.stream(myPsi.getFields()).map(JavaUField::new).toArray(UField[]::new);
        }

        @Override
        public UMethod[] getMethods() {
            return java.util.Arrays.stream(myPsi.getMethods()).map(JavaUMethod::new).toArray(UMethod[]::new);
        }
    }

    static final class JavaUMethod extends JavaUDeclaration<PsiMethod> implements UMethod {
        JavaUMethod(PsiMethod psi) {
            super(psi);
        }

        @Override
        public String getName() {
            return myPsi.getName();
        }

        @Override
        public boolean isConstructor() {
            return myPsi.isConstructor();
        }

        @Override
        public List<UParameter> getUastParameters() {
            return java.util.Arrays.stream(myPsi.getParameterList().getParameters()).<UParameter>map(JavaUParameter::new).toList();
        }

        @Override
        public @Nullable PsiType getReturnType() {
            return myPsi.getReturnType();
        }

        @Override
        public @Nullable UTypeReferenceExpression getReturnTypeReference() {
            PsiTypeElement typeElement = myPsi.getReturnTypeElement();
            return typeElement == null ? null : new JavaUTypeReference(typeElement);
        }
    }

    abstract static class JavaUVariable<P extends PsiVariable> extends JavaUDeclaration<P> implements UVariable {
        JavaUVariable(P psi) {
            super(psi);
        }

        @Override
        public PsiType getType() {
            return myPsi.getType();
        }

        @Override
        public @Nullable UTypeReferenceExpression getTypeReference() {
            PsiTypeElement typeElement = myPsi.getTypeElement();
            return typeElement == null ? null : new JavaUTypeReference(typeElement);
        }
    }

    static final class JavaUField extends JavaUVariable<PsiField> implements UField {
        JavaUField(PsiField psi) {
            super(psi);
        }
    }

    static final class JavaUParameter extends JavaUVariable<PsiParameter> implements UParameter {
        JavaUParameter(PsiParameter psi) {
            super(psi);
        }
    }

    static class JavaUExpression extends JavaUElement<PsiElement> implements UExpression {
        JavaUExpression(PsiElement psi) {
            super(psi);
        }

        @Override
        public @Nullable Object evaluate() {
            return JavaPsiFacade.getInstance(myPsi.getProject()).getConstantEvaluationHelper().computeConstantExpression(myPsi, false);
        }
    }

    static final class JavaUTypeReference extends JavaUExpression implements UTypeReferenceExpression {
        JavaUTypeReference(PsiTypeElement psi) {
            super(psi);
        }

        @Override
        public @Nullable Object evaluate() {
            return null;
        }
    }

    static final class JavaUAnnotation extends JavaUElement<PsiAnnotation> implements UAnnotation {
        JavaUAnnotation(PsiAnnotation psi) {
            super(psi);
        }

        @Override
        public @Nullable String getQualifiedName() {
            return myPsi.getQualifiedName();
        }

        @Override
        public @Nullable UExpression findDeclaredAttributeValue(@Nullable String name) {
            PsiAnnotationMemberValue value = myPsi.findDeclaredAttributeValue(name);
            return convert(value) instanceof UExpression expression ? expression : null;
        }
    }
}
