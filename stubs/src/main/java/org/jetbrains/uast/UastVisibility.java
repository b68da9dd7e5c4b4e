// Stand-in for UAST's org.jetbrains.uast.UastVisibility (a thin facade over Java PSI): the visibility of a declaration.
package org.jetbrains.uast;

public enum UastVisibility {
    PUBLIC("public"),
    PROTECTED("protected"),
    PRIVATE("private"),
    PACKAGE_LOCAL("packageLocal");

    private final String myText;

    UastVisibility(String text) {
        myText = text;
    }

    public String getText() {
        return myText;
    }
}
