/*
 * Collects JPQL token types into fixed TokenSet constants, so a caller can test a token's category
 * with one membership check instead of comparing types one by one. The sets are built once at
 * class load and may share token types: STRING_LITERAL sits in two of them, and
 * JpqlParserDefinition hands the string-literal set to the platform.
 */
package com.obriro.jpa.ql.parser;

import com.obriro.jpa.ql.psi.JpqlTypes;
import com.intellij.psi.tree.TokenSet;

public class JpqlTokenSets {

    /**
     * Only quoted string tokens; the platform reads this set through getStringLiteralElements, so
     * numeric literals stay out of it.
     */
    public static final TokenSet STRING_LITERALS = TokenSet.create(JpqlTypes.STRING_LITERAL);
    /**
     * Wider than STRING_LITERALS: adds NUMERIC_LITERAL for checks that treat any literal value
     * alike.
     */
    public static final TokenSet LITERALS = TokenSet.create(JpqlTypes.STRING_LITERAL, JpqlTypes.NUMERIC_LITERAL);
    /**
     * Refers to the platform's shared white-space set; no JPQL-specific white-space token is
     * added.
     */
    public static final TokenSet WHITESPACE = TokenSet.WHITE_SPACE;
    /**
     * Single-member set, so identifiers can be tested with the same contains call as the other
     * categories.
     */
    public static final TokenSet IDENTIFIER = TokenSet.create(JpqlTypes.IDENTIFIER);
    /**
     * Reserved words as one set; TokenSet membership is a lookup by token index, so list order and
     * any duplicates do not matter. Words that can also read as names, such as KEY, VALUE, TYPE,
     * DATE and TIME, are included, so a bare membership test classes them as keywords.
     */
    public static final TokenSet KEYWORDS = TokenSet.create(JpqlTypes.ABS
            , JpqlTypes.ALL
            , JpqlTypes.AND
            , JpqlTypes.ANY
            , JpqlTypes.AS
            , JpqlTypes.ASC
            , JpqlTypes.AVG
            , JpqlTypes.BETWEEN
            , JpqlTypes.BIT_LENGTH
            , JpqlTypes.BOTH
            , JpqlTypes.BY
            , JpqlTypes.CASE
            , JpqlTypes.CEILING
            , JpqlTypes.CHAR_LENGTH
            , JpqlTypes.CHARACTER_LENGTH
            , JpqlTypes.CLASS
            , JpqlTypes.COALESCE
            , JpqlTypes.CONCAT
            , JpqlTypes.COUNT
            , JpqlTypes.CURRENT_DATE
            , JpqlTypes.CURRENT_TIME
            , JpqlTypes.CURRENT_TIMESTAMP
            , JpqlTypes.DATE
            , JpqlTypes.DATETIME
            , JpqlTypes.DELETE
            , JpqlTypes.DESC
            , JpqlTypes.DISTINCT
            , JpqlTypes.ELSE
            , JpqlTypes.EMPTY
            , JpqlTypes.END
            , JpqlTypes.ENTRY
            , JpqlTypes.ESCAPE
            , JpqlTypes.EXCEPT
            , JpqlTypes.EXISTS
            , JpqlTypes.EXP
            , JpqlTypes.EXTRACT
            , JpqlTypes.FALSE
            , JpqlTypes.FETCH
            , JpqlTypes.FIRST
            , JpqlTypes.FLOOR
            , JpqlTypes.FROM
            , JpqlTypes.FUNCTION
            , JpqlTypes.GROUP
            , JpqlTypes.HAVING
            , JpqlTypes.IN
            , JpqlTypes.INDEX
            , JpqlTypes.INNER
            , JpqlTypes.INTERSECT
            , JpqlTypes.IS
            , JpqlTypes.JOIN
            , JpqlTypes.KEY
            , JpqlTypes.LEADING
            , JpqlTypes.LAST
            , JpqlTypes.LEFT
            , JpqlTypes.LENGTH
            , JpqlTypes.LIKE
            , JpqlTypes.LOCAL
            , JpqlTypes.LN
            , JpqlTypes.LOCATE
            , JpqlTypes.LOWER
            , JpqlTypes.MAX
            , JpqlTypes.MEMBER
            , JpqlTypes.MIN
            , JpqlTypes.MOD
            , JpqlTypes.NEW
            , JpqlTypes.NOT
            , JpqlTypes.NULL
            , JpqlTypes.NULLS
            , JpqlTypes.NULLIF
            , JpqlTypes.OBJECT
            , JpqlTypes.OF
            , JpqlTypes.ON
            , JpqlTypes.OR
            , JpqlTypes.ORDER
            , JpqlTypes.OUTER
            , JpqlTypes.POSITION
            , JpqlTypes.POWER
            , JpqlTypes.REPLACE
            , JpqlTypes.RIGHT
            , JpqlTypes.ROUND
            , JpqlTypes.SELECT
            , JpqlTypes.SET
            , JpqlTypes.SIGN
            , JpqlTypes.SIZE
            , JpqlTypes.SOME
            , JpqlTypes.SQRT
            , JpqlTypes.SUBSTRING
            , JpqlTypes.SUM
            , JpqlTypes.THEN
            , JpqlTypes.TIME
            , JpqlTypes.TRAILING
            , JpqlTypes.TREAT
            , JpqlTypes.TRIM
            , JpqlTypes.TRUE
            , JpqlTypes.TYPE
            , JpqlTypes.UNION
            , JpqlTypes.UNKNOWN
            , JpqlTypes.UPDATE
            , JpqlTypes.UPPER
            , JpqlTypes.VALUE
            , JpqlTypes.WHEN
            , JpqlTypes.WHERE);

}
