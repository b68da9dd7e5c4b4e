/*
 * Sorts PSI types into numeric, boolean, string and date groups. Primitive types are compared
 * directly, while boxed and library types are matched by exact canonical name. Subclasses and
 * unlisted types therefore fall outside every group.
 */
package com.obriro.jpa.ql.codeinside;

import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypes;

import java.util.List;

public class JpqlTypeUtil {

  /**
   * Lists boxed and big-number class names; primitive types are checked separately in isNumeric.
   */
  public static final List<String> NUMERIC = List.of(
      "java.lang.Byte",
      "java.lang.Short",
      "java.lang.Integer",
      "java.lang.Long",
      "java.lang.Float",
      "java.lang.Double",
      "java.math.BigInteger",
      "java.math.BigDecimal"
  );

  /**
   * char is not numeric here, since neither the primitive nor java.lang.Character is listed.
   */
  public static boolean isNumeric(PsiType psiType) {
    if (PsiTypes.byteType().equals(psiType)||
        PsiTypes.shortType().equals(psiType)||
        PsiTypes.intType().equals(psiType)||
        PsiTypes.longType().equals(psiType)) {
      return true;
    }
    if (PsiTypes.floatType().equals(psiType)||PsiTypes.doubleType().equals(psiType)) {
      return true;
    }
    // For example, Integer has canonical text "java.lang.Integer" and matches, while an unlisted
    // type such as AtomicInteger does not.
    return NUMERIC.contains(psiType.getCanonicalText());
  }

  public static boolean isBoolean(PsiType psiType) {
    // Both the primitive boolean and boxed Boolean count.
    return PsiTypes.booleanType().equals(psiType)||"java.lang.Boolean".equals(psiType.getCanonicalText());
  }

  public static boolean isString(PsiType psiType) {
    return "java.lang.String".equals(psiType.getCanonicalText());
  }

  /** Canonical names of the date and time types. */
  public static final List<String> DATE = List.of(
      "java.time.LocalDate",
      "java.time.LocalTime",
      "java.time.LocalDateTime",
      "java.time.OffsetTime",
      "java.time.OffsetDateTime",
      "java.time.ZonedDateTime",
      "java.time.Instant",
      "java.util.Date",
      "java.util.Calendar",
      "java.sql.Date",
      "java.sql.Time",
      "java.sql.Timestamp"
  );

  /**
   * Only the listed names match; no primitive type can.
   */
  public static boolean isDate(PsiType psiType) {
    return DATE.contains(psiType.getCanonicalText());
  }
}
