// This is a generated file. Not intended for manual editing.
package com.obriro.jpa.ql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import static com.obriro.jpa.ql.psi.JpqlTypes.*;
import static com.obriro.jpa.ql.parser.JpqlParserUtil.*;
import com.intellij.psi.tree.IElementType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.TokenSet;
import com.intellij.lang.PsiParser;
import com.intellij.lang.LightPsiParser;

/**
 * Recursive-descent parser for JPQL. Each grammar rule is a static method that takes the builder
 * and the current nesting level l, and returns true when it matched or was pinned. Rules call one
 * another with l + 1, and every rule first checks recursion_guard_, so very deep nesting ends with
 * an error instead of overflowing the stack. A failed alternative rolls back the section marker it
 * opened, so the next alternative starts from the same token.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class JpqlParser implements PsiParser, LightPsiParser {

  // Entry point used by the platform: it parses into the builder and then returns the finished
  // tree. All the work happens in parseLight, so both entry points build the same tree.
  public ASTNode parse(IElementType t, PsiBuilder b) {
    parseLight(t, b);
    return b.getTreeBuilt();
  }

  // Wraps the whole input in one root node of type t. adapt_builder_ attaches the error state and
  // EXTENDS_SETS_ before any rule runs, and the collapse and left-wrapping steps below depend on
  // both. The final exit_section_ is pinned and given TRUE_CONDITION, so tokens that no rule read
  // are swallowed into the root. The tree therefore always covers the full text.
  public void parseLight(IElementType t, PsiBuilder b) {
    boolean r;
    b = adapt_builder_(t, b, this, EXTENDS_SETS_);
    Marker m = enter_section_(b, 0, _COLLAPSE_, null);
    r = parse_root_(t, b);
    exit_section_(b, 0, m, t, r, true, TRUE_CONDITION);
  }

  protected boolean parse_root_(IElementType t, PsiBuilder b) {
    return parse_root_(t, b, 0);
  }

  // Chooses the start rule from the requested element type. For STATEMENT it parses a single
  // statement. For any other type it runs the whole-file loop in root, which accepts any number of
  // statements.
  static boolean parse_root_(IElementType t, PsiBuilder b, int l) {
    boolean r;
    if (t == STATEMENT) {
      r = statement(b, l + 1);
    }
    else {
      r = root(b, l + 1);
    }
    return r;
  }

  // One set holding all the expression node types. When a section opened with _COLLAPSE_ would
  // wrap just one child whose type is in this set, the wrapper is dropped. For example, WHERE a
  // AND b puts the AND_EXPRESSION directly under the where clause, with no CONDITIONAL_EXPRESSION
  // around it. Adding or removing a type here changes which wrapper nodes survive in the tree.
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    create_token_set_(AGGREGATE_EXPRESSION, ALL_OR_ANY_EXPRESSION, AND_EXPRESSION, BETWEEN_EXPRESSION,
      BOOLEAN_COMPARISON_EXPRESSION, BOOLEAN_EXPRESSION, BOOLEAN_LITERAL, BRACKET_ARITHMETIC_EXPRESSION,
      CASE_EXPRESSION, COALESCE_EXPRESSION, COLLECTION_MEMBER_EXPRESSION, COMPARISON_EXPRESSION,
      CONDITIONAL_EXPRESSION, CONSTRUCTOR_EXPRESSION, DATETIME_EXPRESSION, DATETIME_FUNCTION_EXPRESSION,
      EMPTY_COMPARISON_EXPRESSION, ENTITY_TYPE_EXPRESSION, EXISTS_EXPRESSION, EXPRESSION,
      EXTRACT_DATETIME_EXPRESSION, FUNCTION_INVOCATION_EXPRESSION, INPUT_PARAMETER, IN_EXPRESSION,
      JOIN_ASSOCIATION_PATH_EXPRESSION, JOIN_EXPRESSION, KEY_VALUE_EXPRESSION, LIKE_EXPRESSION,
      MAP_EXPRESSION, MULTIPLE_EXPRESSION, NOT_EXPRESSION, NULLIF_EXPRESSION,
      NULL_COMPARISON_EXPRESSION, NULL_EXPRESSION, NUMERIC_FUNCTION_EXPRESSION, NUMERIC_LITERAL,
      OBJECT_EXPRESSION, OR_EXPRESSION, PLUS_EXPRESSION, QUERY_EXPRESSION,
      REFERENCE_EXPRESSION, SCALAR_EXPRESSION, SIMPLE_COND_EXPRESSION, SIMPLE_ENTITY_EXPRESSION,
      SIMPLE_SELECT_EXPRESSION, STRING_EXPRESSION, STRING_FUNCTION_EXPRESSION, STRING_LITERAL,
      SUBQUERY_EXPRESSION, TREAT_EXPRESSION, TYPE_EXPRESSION, UNARY_ARITHMETIC_EXPRESSION,
      UNION_INTERSECTION_EXPRESSION),
  };

  /* ********************************************************** */
  // (AVG '(' | MAX '(' | MIN '(' | SUM '(') DISTINCT? expression ')'
  public static boolean aggregate_function_item(PsiBuilder b, int l) {
    // Pinned after the first element, which is the two-token function head. Once SUM ( has been
    // read, a missing argument or closing parenthesis is reported as an error, but the rule still
    // returns true and keeps its AGGREGATE_FUNCTION_ITEM node. The later steps test p rather than
    // r, so the remaining parts are still tried after an earlier one failed. This keeps half-typed
    // queries parsing.
    if (!recursion_guard_(b, l, "aggregate_function_item")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, AGGREGATE_FUNCTION_ITEM, "<aggregate function item>");
    r = aggregate_function_item_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, aggregate_function_item_1(b, l + 1));
    r = p && report_error_(b, expression(b, l + 1, -1)) && r;
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // AVG '(' | MAX '(' | MIN '(' | SUM '('
  private static boolean aggregate_function_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "aggregate_function_item_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // parseTokens rolls back when the second token is missing. AVG without a parenthesis therefore
    // consumes nothing, and the next function name is tried from the same position. If no pair
    // matches, the section fails.
    r = parseTokens(b, 0, AVG, LEFT_PAREN);
    if (!r) r = parseTokens(b, 0, MAX, LEFT_PAREN);
    if (!r) r = parseTokens(b, 0, MIN, LEFT_PAREN);
    if (!r) r = parseTokens(b, 0, SUM, LEFT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // DISTINCT?
  private static boolean aggregate_function_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "aggregate_function_item_1")) return false;
    // Optional elements follow one pattern throughout: the token or sub-rule is consumed if
    // present, and the helper always returns true. So DISTINCT never decides whether the aggregate
    // matched.
    consumeToken(b, DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // expression AS? identification_variable
  public static boolean alias_declaration(PsiBuilder b, int l) {
    // Matches an expression followed by an optional AS and a name, as in Order o or e.name AS n.
    // Without the trailing name the whole section rolls back. That is how entity_reference and
    // select_item fall back to their plain alternatives: for FROM Order, the expression Order is
    // read, no name follows, and the path alternative reads the same token again.
    if (!recursion_guard_(b, l, "alias_declaration")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ALIAS_DECLARATION, "<alias declaration>");
    r = expression(b, l + 1, -1);
    r = r && alias_declaration_1(b, l + 1);
    r = r && identification_variable(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AS?
  private static boolean alias_declaration_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alias_declaration_1")) return false;
    consumeToken(b, AS);
    return true;
  }

  /* ********************************************************** */
  // identification_variable | keyword_name
  static boolean attribute_name(PsiBuilder b, int l) {
    // After a dot, a keyword is also accepted as an attribute name. keyword_name turns tokens such
    // as ORDER or KEY into IDENTIFICATION_VARIABLE nodes, so e.order and e.key parse as paths. The
    // plain identifier is tried first.
    if (!recursion_guard_(b, l, "attribute_name")) return false;
    boolean r;
    r = identification_variable(b, l + 1);
    if (!r) r = keyword_name(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // '(' expression ')'
  public static boolean boolean_expression(PsiBuilder b, int l) {
    // Reads a parenthesised expression and marks it BOOLEAN_EXPRESSION. nextTokenIs returns false
    // at once when the next token is not '(', so no marker is opened. There is no pin, so a
    // missing ')' fails the rule and rolls everything back.
    if (!recursion_guard_(b, l, "boolean_expression")) return false;
    if (!nextTokenIs(b, LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, BOOLEAN_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // boolean_literal
  static boolean boolean_operand(PsiBuilder b, int l) {
    // The right side of = or <> in a boolean comparison. Only TRUE or FALSE qualify, which is what
    // tells x = TRUE apart from x = 5.
    return boolean_literal(b, l + 1);
  }

  /* ********************************************************** */
  // IN '(' path ')' AS? identification_variable
  public static boolean collection_member_declaration(PsiBuilder b, int l) {
    // Parses IN (o.items) i. The node is marked ALIAS_DECLARATION, the same type that
    // alias_declaration produces, so code reading aliases sees both forms alike. With no pin, any
    // missing piece rolls the whole declaration back, and from_item falls through to
    // entity_reference.
    if (!recursion_guard_(b, l, "collection_member_declaration")) return false;
    if (!nextTokenIs(b, IN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, IN, LEFT_PAREN);
    r = r && path(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    r = r && collection_member_declaration_4(b, l + 1);
    r = r && identification_variable(b, l + 1);
    exit_section_(b, m, ALIAS_DECLARATION, r);
    return r;
  }

  // AS?
  private static boolean collection_member_declaration_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_member_declaration_4")) return false;
    consumeToken(b, AS);
    return true;
  }

  /* ********************************************************** */
  // expression
  public static boolean conditional_expression(PsiBuilder b, int l) {
    // With _COLLAPSE_, a CONDITIONAL_EXPRESSION node is kept only when the parsed condition's type
    // is not in EXTENDS_SETS_. The frame name is what error messages show when no condition is
    // found.
    if (!recursion_guard_(b, l, "conditional_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, CONDITIONAL_EXPRESSION, "<conditional expression>");
    r = expression(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // expression
  public static boolean constructor_item(PsiBuilder b, int l) {
    // Uses _NONE_ rather than _COLLAPSE_, so every argument of a constructor expression gets its
    // own CONSTRUCTOR_ITEM node, even when the argument is a single path.
    if (!recursion_guard_(b, l, "constructor_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CONSTRUCTOR_ITEM, "<constructor item>");
    r = expression(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // COUNT '(' DISTINCT? expression ')'
  public static boolean count_item(PsiBuilder b, int l) {
    // consumeTokens with pin 1 returns true once COUNT itself is read, and reports a missing '('
    // as an error. That sets p, so COUNT x still produces a COUNT_ITEM carrying errors rather than
    // letting another alternative try.
    if (!recursion_guard_(b, l, "count_item")) return false;
    if (!nextTokenIs(b, COUNT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUNT_ITEM, null);
    r = consumeTokens(b, 1, COUNT, LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, count_item_2(b, l + 1));
    r = p && report_error_(b, expression(b, l + 1, -1)) && r;
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DISTINCT?
  private static boolean count_item_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "count_item_2")) return false;
    consumeToken(b, DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // DELETE (FROM | <<isDialect 1>>) entity_reference
  public static boolean delete_clause(PsiBuilder b, int l) {
    // DELETE pins the clause. FROM is required unless the isDialect check with argument 1
    // succeeds, in which case DELETE Order o also parses. The target goes through
    // entity_reference, so its alias is optional.
    if (!recursion_guard_(b, l, "delete_clause")) return false;
    if (!nextTokenIs(b, DELETE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DELETE_CLAUSE, null);
    r = consumeToken(b, DELETE);
    p = r; // pin = 1
    r = r && report_error_(b, delete_clause_1(b, l + 1));
    r = p && entity_reference(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FROM | <<isDialect 1>>
  private static boolean delete_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, FROM);
    if (!r) r = isDialect(b, l + 1, 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // delete_clause where_clause?
  public static boolean delete_statement(PsiBuilder b, int l) {
    // The statement node is made with a plain marker after the pinned clause. WHERE is optional,
    // so DELETE FROM Order is complete on its own.
    if (!recursion_guard_(b, l, "delete_statement")) return false;
    if (!nextTokenIs(b, DELETE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = delete_clause(b, l + 1);
    r = r && delete_statement_1(b, l + 1);
    exit_section_(b, m, DELETE_STATEMENT, r);
    return r;
  }

  // where_clause?
  private static boolean delete_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_statement_1")) return false;
    where_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // IN path
  public static boolean derived_collection_member_declaration(PsiBuilder b, int l) {
    // IN followed directly by a path, with no parentheses and no alias. It is pinned on IN, so
    // once IN is read this rule reports a missing path rather than failing.
    if (!recursion_guard_(b, l, "derived_collection_member_declaration")) return false;
    if (!nextTokenIs(b, IN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERIVED_COLLECTION_MEMBER_DECLARATION, null);
    r = consumeToken(b, IN);
    p = r; // pin = 1
    r = r && path(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // alias_declaration | path
  public static boolean entity_reference(PsiBuilder b, int l) {
    // Shared by FROM items, UPDATE, DELETE and join targets. The alias form is tried first because
    // it needs more tokens; if it fails, the bare path is tried from the same start. Either way
    // the result is wrapped in ENTITY_REFERENCE.
    if (!recursion_guard_(b, l, "entity_reference")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ENTITY_REFERENCE, "<entity reference>");
    r = alias_declaration(b, l + 1);
    if (!r) r = path(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // expression
  public static boolean entity_type_expression(PsiBuilder b, int l) {
    // With _COLLAPSE_, the ENTITY_TYPE_EXPRESSION wrapper is kept only when the expression below
    // it is not in the expression set.
    if (!recursion_guard_(b, l, "entity_type_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ENTITY_TYPE_EXPRESSION, "<entity type expression>");
    r = expression(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // <<getIdentifier>> | DATE | TIME
  static boolean extract_field(PsiBuilder b, int l) {
    // The unit inside EXTRACT(... FROM ...). DATE and TIME are keyword tokens, so they are listed
    // explicitly next to the getIdentifier helper.
    if (!recursion_guard_(b, l, "extract_field")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = getIdentifier(b, l + 1);
    if (!r) r = consumeToken(b, DATE);
    if (!r) r = consumeToken(b, TIME);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // FROM from_item (',' from_item)*
  public static boolean from_clause(PsiBuilder b, int l) {
    // Pinned on FROM, followed by at least one from_item and any number of comma-separated ones.
    // Because of the pin, FROM with nothing after it still yields a FROM_CLAUSE node with an
    // error, and query_expression goes on to the optional clauses.
    if (!recursion_guard_(b, l, "from_clause")) return false;
    if (!nextTokenIs(b, FROM)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, FROM_CLAUSE, null);
    r = consumeToken(b, FROM);
    p = r; // pin = 1
    r = r && report_error_(b, from_item(b, l + 1));
    r = p && from_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' from_item)*
  private static boolean from_clause_2(PsiBuilder b, int l) {
    // The zero-or-more loop used throughout. Each pass records the position, tries one repetition
    // and stops when that fails. empty_element_parsed_guard_ also stops it when a pass succeeded
    // without consuming a token, which would otherwise loop forever.
    if (!recursion_guard_(b, l, "from_clause_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!from_clause_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "from_clause_2", c)) break;
    }
    return true;
  }

  // ',' from_item
  private static boolean from_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMA);
    r = r && from_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // collection_member_declaration | entity_reference join_expression*
  static boolean from_item(PsiBuilder b, int l) {
    // collection_member_declaration is tried first because it begins with IN. Otherwise the item
    // is an entity reference followed by its joins, as in Order o JOIN o.items i LEFT JOIN
    // i.product p.
    if (!recursion_guard_(b, l, "from_item")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collection_member_declaration(b, l + 1);
    if (!r) r = from_item_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // entity_reference join_expression*
  private static boolean from_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_item_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = entity_reference(b, l + 1);
    r = r && from_item_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // join_expression*
  private static boolean from_item_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_item_1_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!join_expression(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "from_item_1_1", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // GROUP BY group_by_item (',' group_by_item)*
  public static boolean group_by_clause(PsiBuilder b, int l) {
    // GROUP and BY are consumed with pin 1, so GROUP alone already commits the clause and the
    // missing BY is reported. Group items are paths only, not general expressions.
    if (!recursion_guard_(b, l, "group_by_clause")) return false;
    if (!nextTokenIs(b, GROUP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, GROUP_BY_CLAUSE, null);
    r = consumeTokens(b, 1, GROUP, BY);
    p = r; // pin = 1
    r = r && report_error_(b, group_by_item(b, l + 1));
    r = p && group_by_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' group_by_item)*
  private static boolean group_by_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!group_by_clause_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "group_by_clause_3", c)) break;
    }
    return true;
  }

  // ',' group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_clause_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMA);
    r = r && group_by_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // path
  public static boolean group_by_item(PsiBuilder b, int l) {
    // Wraps each path in its own GROUP_BY_ITEM node. The frame name appears in the error when no
    // path is found.
    if (!recursion_guard_(b, l, "group_by_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, GROUP_BY_ITEM, "<group by item>");
    r = path(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // HAVING conditional_expression
  public static boolean having_clause(PsiBuilder b, int l) {
    // Pinned on HAVING. If the condition fails, the clause still succeeds with an error, so
    // query_expression moves on to ORDER BY.
    if (!recursion_guard_(b, l, "having_clause")) return false;
    if (!nextTokenIs(b, HAVING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HAVING_CLAUSE, null);
    r = consumeToken(b, HAVING);
    p = r; // pin = 1
    r = r && conditional_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<getIdentifier>>
  public static boolean identification_variable(PsiBuilder b, int l) {
    // Reading the name is delegated to the getIdentifier helper in JpqlParserUtil. A match is
    // marked IDENTIFICATION_VARIABLE, and every path head, alias and parameter name passes through
    // here.
    if (!recursion_guard_(b, l, "identification_variable")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, IDENTIFICATION_VARIABLE, "<identification variable>");
    r = getIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // literal | input_parameter
  public static boolean in_item(PsiBuilder b, int l) {
    // Each element of an IN list must be a literal or an input parameter. A path element fails
    // here, and since no other operand form fits, IN (e.a) does not parse as an IN expression.
    if (!recursion_guard_(b, l, "in_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, IN_ITEM, "<in item>");
    r = literal(b, l + 1);
    if (!r) r = input_parameter(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' subquery_expression ')' | '(' in_item (',' in_item)* ')' | input_parameter
  static boolean in_operand(PsiBuilder b, int l) {
    // Three forms, tried in order: a subquery in parentheses, a parenthesised list of items, or a
    // bare input parameter as in e.id IN :ids. Both parenthesised forms begin with '(', so the
    // subquery attempt rolls back when no SELECT follows, and the list form starts again at the
    // parenthesis.
    if (!recursion_guard_(b, l, "in_operand")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = in_operand_0(b, l + 1);
    if (!r) r = in_operand_1(b, l + 1);
    if (!r) r = input_parameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' subquery_expression ')'
  private static boolean in_operand_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_operand_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, LEFT_PAREN);
    r = r && subquery_expression(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' in_item (',' in_item)* ')'
  private static boolean in_operand_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_operand_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, LEFT_PAREN);
    r = r && in_item(b, l + 1);
    r = r && in_operand_1_2(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' in_item)*
  private static boolean in_operand_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_operand_1_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!in_operand_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "in_operand_1_2", c)) break;
    }
    return true;
  }

  // ',' in_item
  private static boolean in_operand_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_operand_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMA);
    r = r && in_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // expression
  public static boolean join_association_path_expression(PsiBuilder b, int l) {
    // Used for a join target that starts with a variable and a dot but has no alias, as in JOIN
    // o.items. With _COLLAPSE_, the node is kept only when the expression below it is not in the
    // expression set.
    if (!recursion_guard_(b, l, "join_association_path_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, JOIN_ASSOCIATION_PATH_EXPRESSION, "<join association path expression>");
    r = expression(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // ON conditional_expression
  public static boolean join_condition(PsiBuilder b, int l) {
    // ON pins the condition, so ON with nothing after it still forms a JOIN_CONDITION with an
    // error.
    if (!recursion_guard_(b, l, "join_condition")) return false;
    if (!nextTokenIs(b, ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, JOIN_CONDITION, null);
    r = consumeToken(b, ON);
    p = r; // pin = 1
    r = r && conditional_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // join_spec join_target join_condition?
  public static boolean join_expression(PsiBuilder b, int l) {
    // Pinned once join_spec matched, that is, after JOIN has been read. A failed target is
    // reported, and the optional ON is still tried. When join_spec fails, nothing is consumed,
    // which is what ends the join loop in from_item.
    if (!recursion_guard_(b, l, "join_expression")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, JOIN_EXPRESSION, "<join expression>");
    r = join_spec(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, join_target(b, l + 1));
    r = p && join_expression_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // join_condition?
  private static boolean join_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_expression_2")) return false;
    join_condition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (LEFT OUTER? | INNER)? JOIN FETCH?
  static boolean join_spec(PsiBuilder b, int l) {
    // Accepts JOIN, LEFT JOIN, LEFT OUTER JOIN and INNER JOIN, each with an optional FETCH. If
    // LEFT or INNER is read but JOIN does not follow, the section rolls back and restores those
    // tokens for the caller.
    if (!recursion_guard_(b, l, "join_spec")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = join_spec_0(b, l + 1);
    r = r && consumeToken(b, JOIN);
    r = r && join_spec_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (LEFT OUTER? | INNER)?
  private static boolean join_spec_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_spec_0")) return false;
    join_spec_0_0(b, l + 1);
    return true;
  }

  // LEFT OUTER? | INNER
  private static boolean join_spec_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_spec_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = join_spec_0_0_0(b, l + 1);
    if (!r) r = consumeToken(b, INNER);
    exit_section_(b, m, null, r);
    return r;
  }

  // LEFT OUTER?
  private static boolean join_spec_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_spec_0_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, LEFT);
    r = r && join_spec_0_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // OUTER?
  private static boolean join_spec_0_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_spec_0_0_0_1")) return false;
    consumeToken(b, OUTER);
    return true;
  }

  // FETCH?
  private static boolean join_spec_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_spec_2")) return false;
    consumeToken(b, FETCH);
    return true;
  }

  /* ********************************************************** */
  // &(identification_variable '.') (alias_declaration | join_association_path_expression) | entity_reference
  static boolean join_target(PsiBuilder b, int l) {
    // The lookahead in join_target_0_0 checks, without consuming, that a variable and a dot come
    // next. If so, the target is a path with an optional alias, as in JOIN o.items i. Anything
    // else, such as JOIN Customer c, goes through entity_reference.
    if (!recursion_guard_(b, l, "join_target")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = join_target_0(b, l + 1);
    if (!r) r = entity_reference(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(identification_variable '.') (alias_declaration | join_association_path_expression)
  private static boolean join_target_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_target_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = join_target_0_0(b, l + 1);
    r = r && join_target_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(identification_variable '.')
  private static boolean join_target_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_target_0_0")) return false;
    boolean r;
    // _AND_ makes this a positive lookahead. The section is rolled back whether it matched or not,
    // so only the true or false result is kept.
    Marker m = enter_section_(b, l, _AND_);
    r = join_target_0_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // identification_variable '.'
  private static boolean join_target_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_target_0_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = identification_variable(b, l + 1);
    r = r && consumeToken(b, DOT);
    exit_section_(b, m, null, r);
    return r;
  }

  // alias_declaration | join_association_path_expression
  private static boolean join_target_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "join_target_0_1")) return false;
    boolean r;
    r = alias_declaration(b, l + 1);
    if (!r) r = join_association_path_expression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ABS | ALL | AND | ANY | AS | ASC | AVG | BETWEEN | BIT_LENGTH | BOTH | BY | CASE
  //     | CEILING | CHARACTER_LENGTH | CHAR_LENGTH | CLASS | COALESCE | CONCAT | COUNT | CURRENT_DATE | CURRENT_TIME | CURRENT_TIMESTAMP | DATE | DATETIME
  //     | DELETE | DESC | DISTINCT | ELSE | EMPTY | END | ENTRY | ESCAPE | EXCEPT | EXISTS | EXP | EXTRACT
  //     | FALSE | FETCH | FIRST | FLOOR | FROM | FUNCTION | GROUP | HAVING | IN | INDEX | INNER | INTERSECT
  //     | IS | JOIN | KEY | LAST | LEADING | LEFT | LENGTH | LIKE | LN | LOCAL | LOCATE | LOWER
  //     | MAX | MEMBER | MIN | MOD | NEW | NOT | NULL | NULLIF | NULLS | OBJECT | OF | ON
  //     | OR | ORDER | OUTER | POSITION | POWER | REPLACE | RIGHT | ROUND | SELECT | SET | SIGN | SIZE
  //     | SOME | SQRT | SUBSTRING | SUM | THEN | TIME | TRAILING | TREAT | TRIM | TRUE | TYPE | UNION
  //     | UNKNOWN | UPDATE | UPPER | VALUE | WHEN | WHERE
  public static boolean keyword_name(PsiBuilder b, int l) {
    // Accepts each listed keyword as a name and marks it IDENTIFICATION_VARIABLE. In this class it
    // is reached from attribute_name, so it applies to the parts of a path after a dot. Removing a
    // keyword here makes paths ending in that word fail to parse.
    if (!recursion_guard_(b, l, "keyword_name")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, IDENTIFICATION_VARIABLE, "<keyword name>");
    // The tokens are distinct, so at most one of these checks succeeds and their order does not
    // change the result.
    r = consumeToken(b, ABS);
    if (!r) r = consumeToken(b, ALL);
    if (!r) r = consumeToken(b, AND);
    if (!r) r = consumeToken(b, ANY);
    if (!r) r = consumeToken(b, AS);
    if (!r) r = consumeToken(b, ASC);
    if (!r) r = consumeToken(b, AVG);
    if (!r) r = consumeToken(b, BETWEEN);
    if (!r) r = consumeToken(b, BIT_LENGTH);
    if (!r) r = consumeToken(b, BOTH);
    if (!r) r = consumeToken(b, BY);
    if (!r) r = consumeToken(b, CASE);
    if (!r) r = consumeToken(b, CEILING);
    if (!r) r = consumeToken(b, CHARACTER_LENGTH);
    if (!r) r = consumeToken(b, CHAR_LENGTH);
    if (!r) r = consumeToken(b, CLASS);
    if (!r) r = consumeToken(b, COALESCE);
    if (!r) r = consumeToken(b, CONCAT);
    if (!r) r = consumeToken(b, COUNT);
    if (!r) r = consumeToken(b, CURRENT_DATE);
    if (!r) r = consumeToken(b, CURRENT_TIME);
    if (!r) r = consumeToken(b, CURRENT_TIMESTAMP);
    if (!r) r = consumeToken(b, DATE);
    if (!r) r = consumeToken(b, DATETIME);
    if (!r) r = consumeToken(b, DELETE);
    if (!r) r = consumeToken(b, DESC);
    if (!r) r = consumeToken(b, DISTINCT);
    if (!r) r = consumeToken(b, ELSE);
    if (!r) r = consumeToken(b, EMPTY);
    if (!r) r = consumeToken(b, END);
    if (!r) r = consumeToken(b, ENTRY);
    if (!r) r = consumeToken(b, ESCAPE);
    if (!r) r = consumeToken(b, EXCEPT);
    if (!r) r = consumeToken(b, EXISTS);
    if (!r) r = consumeToken(b, EXP);
    if (!r) r = consumeToken(b, EXTRACT);
    if (!r) r = consumeToken(b, FALSE);
    if (!r) r = consumeToken(b, FETCH);
    if (!r) r = consumeToken(b, FIRST);
    if (!r) r = consumeToken(b, FLOOR);
    if (!r) r = consumeToken(b, FROM);
    if (!r) r = consumeToken(b, FUNCTION);
    if (!r) r = consumeToken(b, GROUP);
    if (!r) r = consumeToken(b, HAVING);
    if (!r) r = consumeToken(b, IN);
    if (!r) r = consumeToken(b, INDEX);
    if (!r) r = consumeToken(b, INNER);
    if (!r) r = consumeToken(b, INTERSECT);
    if (!r) r = consumeToken(b, IS);
    if (!r) r = consumeToken(b, JOIN);
    if (!r) r = consumeToken(b, KEY);
    if (!r) r = consumeToken(b, LAST);
    if (!r) r = consumeToken(b, LEADING);
    if (!r) r = consumeToken(b, LEFT);
    if (!r) r = consumeToken(b, LENGTH);
    if (!r) r = consumeToken(b, LIKE);
    if (!r) r = consumeToken(b, LN);
    if (!r) r = consumeToken(b, LOCAL);
    if (!r) r = consumeToken(b, LOCATE);
    if (!r) r = consumeToken(b, LOWER);
    if (!r) r = consumeToken(b, MAX);
    if (!r) r = consumeToken(b, MEMBER);
    if (!r) r = consumeToken(b, MIN);
    if (!r) r = consumeToken(b, MOD);
    if (!r) r = consumeToken(b, NEW);
    if (!r) r = consumeToken(b, NOT);
    if (!r) r = consumeToken(b, NULL);
    if (!r) r = consumeToken(b, NULLIF);
    if (!r) r = consumeToken(b, NULLS);
    if (!r) r = consumeToken(b, OBJECT);
    if (!r) r = consumeToken(b, OF);
    if (!r) r = consumeToken(b, ON);
    if (!r) r = consumeToken(b, OR);
    if (!r) r = consumeToken(b, ORDER);
    if (!r) r = consumeToken(b, OUTER);
    if (!r) r = consumeToken(b, POSITION);
    if (!r) r = consumeToken(b, POWER);
    if (!r) r = consumeToken(b, REPLACE);
    if (!r) r = consumeToken(b, RIGHT);
    if (!r) r = consumeToken(b, ROUND);
    if (!r) r = consumeToken(b, SELECT);
    if (!r) r = consumeToken(b, SET);
    if (!r) r = consumeToken(b, SIGN);
    if (!r) r = consumeToken(b, SIZE);
    if (!r) r = consumeToken(b, SOME);
    if (!r) r = consumeToken(b, SQRT);
    if (!r) r = consumeToken(b, SUBSTRING);
    if (!r) r = consumeToken(b, SUM);
    if (!r) r = consumeToken(b, THEN);
    if (!r) r = consumeToken(b, TIME);
    if (!r) r = consumeToken(b, TRAILING);
    if (!r) r = consumeToken(b, TREAT);
    if (!r) r = consumeToken(b, TRIM);
    if (!r) r = consumeToken(b, TRUE);
    if (!r) r = consumeToken(b, TYPE);
    if (!r) r = consumeToken(b, UNION);
    if (!r) r = consumeToken(b, UNKNOWN);
    if (!r) r = consumeToken(b, UPDATE);
    if (!r) r = consumeToken(b, UPPER);
    if (!r) r = consumeToken(b, VALUE);
    if (!r) r = consumeToken(b, WHEN);
    if (!r) r = consumeToken(b, WHERE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // string_literal | numeric_literal | boolean_literal
  public static boolean literal(PsiBuilder b, int l) {
    // Groups the three literal kinds under a LITERAL node, and is used for IN list items. Inside
    // expressions the atom rules string_literal, numeric_literal and boolean_literal are called
    // directly, so those get no LITERAL wrapper.
    if (!recursion_guard_(b, l, "literal")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, LITERAL, "<literal>");
    r = string_literal(b, l + 1);
    if (!r) r = numeric_literal(b, l + 1);
    if (!r) r = boolean_literal(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // expression
  public static boolean new_value(PsiBuilder b, int l) {
    // The value assigned by an update item. It is a full expression at the lowest priority, so a =
    // b + 1 and CASE forms are both accepted on the right of '='.
    if (!recursion_guard_(b, l, "new_value")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, NEW_VALUE, "<new value>");
    r = expression(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // NULLS (FIRST | LAST)
  public static boolean nulls_precedence(PsiBuilder b, int l) {
    // NULLS pins. A following word other than FIRST or LAST is reported as an error, while the
    // NULLS_PRECEDENCE node is still made.
    if (!recursion_guard_(b, l, "nulls_precedence")) return false;
    if (!nextTokenIs(b, NULLS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, NULLS_PRECEDENCE, null);
    r = consumeToken(b, NULLS);
    p = r; // pin = 1
    r = r && nulls_precedence_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FIRST | LAST
  private static boolean nulls_precedence_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nulls_precedence_1")) return false;
    boolean r;
    r = consumeToken(b, FIRST);
    if (!r) r = consumeToken(b, LAST);
    return r;
  }

  /* ********************************************************** */
  // ORDER BY order_by_item (',' order_by_item)*
  public static boolean order_by_clause(PsiBuilder b, int l) {
    // Same shape as GROUP BY: ORDER and BY are read with pin 1, and items are comma-separated.
    // Unlike GROUP BY, each item may be any expression.
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, ORDER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORDER_BY_CLAUSE, null);
    r = consumeTokens(b, 1, ORDER, BY);
    p = r; // pin = 1
    r = r && report_error_(b, order_by_item(b, l + 1));
    r = p && order_by_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' order_by_item)*
  private static boolean order_by_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!order_by_clause_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "order_by_clause_3", c)) break;
    }
    return true;
  }

  // ',' order_by_item
  private static boolean order_by_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMA);
    r = r && order_by_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // expression (ASC | DESC)? nulls_precedence?
  public static boolean order_by_item(PsiBuilder b, int l) {
    // An expression followed by an optional direction and an optional null ordering, as in e.name
    // DESC NULLS LAST. There is no pin, so an item whose expression fails rolls back entirely.
    if (!recursion_guard_(b, l, "order_by_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORDER_BY_ITEM, "<order by item>");
    r = expression(b, l + 1, -1);
    r = r && order_by_item_1(b, l + 1);
    r = r && order_by_item_2(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (ASC | DESC)?
  private static boolean order_by_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_item_1")) return false;
    order_by_item_1_0(b, l + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_by_item_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_item_1_0")) return false;
    boolean r;
    r = consumeToken(b, ASC);
    if (!r) r = consumeToken(b, DESC);
    return r;
  }

  // nulls_precedence?
  private static boolean order_by_item_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_item_2")) return false;
    nulls_precedence(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // path_head path_tail*
  static boolean path(PsiBuilder b, int l) {
    // A dotted name such as o.customer.name. path_head makes the first REFERENCE_EXPRESSION, and
    // each path_tail is opened with _LEFT_ and wraps the node before it. The result nests to the
    // left: ((o).customer).name. The reference postfix in expression_0 produces the same shape, so
    // paths and expression references look alike in the tree.
    if (!recursion_guard_(b, l, "path")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = path_head(b, l + 1);
    r = r && path_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // path_tail*
  private static boolean path_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "path_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!path_tail(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "path_1", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // identification_variable
  public static boolean path_head(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "path_head")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, REFERENCE_EXPRESSION, "<path head>");
    r = identification_variable(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '.' attribute_name
  public static boolean path_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "path_tail")) return false;
    // Returns early unless a dot follows. This is what ends the path_tail loop without opening a
    // marker.
    if (!nextTokenIs(b, DOT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, REFERENCE_EXPRESSION, null);
    r = consumeToken(b, DOT);
    r = r && attribute_name(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (select_clause | <<isDialect 1>>) from_clause where_clause? group_by_clause? having_clause? order_by_clause?
  public static boolean query_expression(PsiBuilder b, int l) {
    // A query is a SELECT clause, or no select at all when the isDialect check with argument 1
    // succeeds. A FROM clause must follow, then the optional WHERE, GROUP BY, HAVING and ORDER BY
    // in that fixed order. A clause out of order is not read as part of this query. No step here
    // is pinned, so a missing FROM makes the whole query fail and roll back.
    if (!recursion_guard_(b, l, "query_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, QUERY_EXPRESSION, "<query expression>");
    r = query_expression_0(b, l + 1);
    r = r && from_clause(b, l + 1);
    r = r && query_expression_2(b, l + 1);
    r = r && query_expression_3(b, l + 1);
    r = r && query_expression_4(b, l + 1);
    r = r && query_expression_5(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_clause | <<isDialect 1>>
  private static boolean query_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = select_clause(b, l + 1);
    if (!r) r = isDialect(b, l + 1, 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // where_clause?
  private static boolean query_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression_2")) return false;
    where_clause(b, l + 1);
    return true;
  }

  // group_by_clause?
  private static boolean query_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression_3")) return false;
    group_by_clause(b, l + 1);
    return true;
  }

  // having_clause?
  private static boolean query_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression_4")) return false;
    having_clause(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean query_expression_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_expression_5")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // statement_item*
  static boolean root(PsiBuilder b, int l) {
    // Whole-file loop: each pass parses one statement_item, so several statements can sit in one
    // file. The loop ends at the end of input, where statement_body fails, or when a pass consumes
    // nothing.
    if (!recursion_guard_(b, l, "root")) return false;
    while (true) {
      int c = current_position_(b);
      if (!statement_item(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "root", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // '(' expression ')'
  public static boolean scalar_expression(PsiBuilder b, int l) {
    // Same form as boolean_expression, producing SCALAR_EXPRESSION. It is all-or-nothing, and the
    // early '(' check avoids opening a marker.
    if (!recursion_guard_(b, l, "scalar_expression")) return false;
    if (!nextTokenIs(b, LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, SCALAR_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // SELECT DISTINCT? select_item (',' select_item)*
  public static boolean select_clause(PsiBuilder b, int l) {
    // Pinned on SELECT. The first select_item is required and is reported if missing; more items
    // follow after commas. Later steps test p, not r, so a missing first item does not stop the
    // parser from reading the comma-separated items that follow.
    if (!recursion_guard_(b, l, "select_clause")) return false;
    if (!nextTokenIs(b, SELECT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SELECT_CLAUSE, null);
    r = consumeToken(b, SELECT);
    p = r; // pin = 1
    r = r && report_error_(b, select_clause_1(b, l + 1));
    r = p && report_error_(b, select_item(b, l + 1)) && r;
    r = p && select_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DISTINCT?
  private static boolean select_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1")) return false;
    consumeToken(b, DISTINCT);
    return true;
  }

  // (',' select_item)*
  private static boolean select_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!select_clause_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "select_clause_3", c)) break;
    }
    return true;
  }

  // ',' select_item
  private static boolean select_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMA);
    r = r && select_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // alias_declaration | expression
  static boolean select_item(PsiBuilder b, int l) {
    // Tries the alias form first, as in e.name AS n or e.name n. When no name follows, that
    // attempt rolls back and the expression is parsed again on its own. No node of its own is made
    // here.
    if (!recursion_guard_(b, l, "select_item")) return false;
    boolean r;
    r = alias_declaration(b, l + 1);
    if (!r) r = expression(b, l + 1, -1);
    return r;
  }

  /* ********************************************************** */
  // query_expression union_intersection_expression*
  public static boolean select_statement(PsiBuilder b, int l) {
    // A query followed by any number of UNION, INTERSECT or EXCEPT parts, each a full
    // query_expression. For example, SELECT a FROM A a UNION ALL SELECT b FROM B b gives a
    // QUERY_EXPRESSION followed by a UNION_INTERSECTION_EXPRESSION under one SELECT_STATEMENT.
    if (!recursion_guard_(b, l, "select_statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, SELECT_STATEMENT, "<select statement>");
    r = query_expression(b, l + 1);
    r = r && select_statement_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // union_intersection_expression*
  private static boolean select_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!union_intersection_expression(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "select_statement_1", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // SET update_item (',' update_item)*
  public static boolean set_clause(PsiBuilder b, int l) {
    // SET pins the clause, so SET with no item after it reports the missing item and still closes
    // a SET_CLAUSE node. Further items follow after commas.
    if (!recursion_guard_(b, l, "set_clause")) return false;
    if (!nextTokenIs(b, SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SET_CLAUSE, null);
    r = consumeToken(b, SET);
    p = r; // pin = 1
    r = r && report_error_(b, update_item(b, l + 1));
    r = p && set_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' update_item)*
  private static boolean set_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_clause_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!set_clause_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "set_clause_2", c)) break;
    }
    return true;
  }

  // ',' update_item
  private static boolean set_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMA);
    r = r && update_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // expression
  public static boolean simple_cond_expression(PsiBuilder b, int l) {
    // With _COLLAPSE_, the SIMPLE_COND_EXPRESSION wrapper is kept only when the expression below
    // it is not in the expression set.
    if (!recursion_guard_(b, l, "simple_cond_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, SIMPLE_COND_EXPRESSION, "<simple cond expression>");
    r = expression(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // identification_variable
  public static boolean simple_entity_expression(PsiBuilder b, int l) {
    // Wraps a single identification variable in a SIMPLE_ENTITY_EXPRESSION node. The frame name is
    // used for the error message.
    if (!recursion_guard_(b, l, "simple_entity_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, SIMPLE_ENTITY_EXPRESSION, "<simple entity expression>");
    r = identification_variable(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SELECT DISTINCT? simple_select_expression
  public static boolean simple_select_clause(PsiBuilder b, int l) {
    // The SELECT form used by subqueries. It takes one expression with an optional DISTINCT, not a
    // comma-separated list, and it pins on SELECT.
    if (!recursion_guard_(b, l, "simple_select_clause")) return false;
    if (!nextTokenIs(b, SELECT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SIMPLE_SELECT_CLAUSE, null);
    r = consumeToken(b, SELECT);
    p = r; // pin = 1
    r = r && report_error_(b, simple_select_clause_1(b, l + 1));
    r = p && simple_select_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DISTINCT?
  private static boolean simple_select_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_select_clause_1")) return false;
    consumeToken(b, DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // expression
  public static boolean simple_select_expression(PsiBuilder b, int l) {
    // With _COLLAPSE_, a single selected expression usually appears under its own type. A
    // SIMPLE_SELECT_EXPRESSION node is kept only when that type is outside the expression set.
    if (!recursion_guard_(b, l, "simple_select_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, SIMPLE_SELECT_EXPRESSION, "<simple select expression>");
    r = expression(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // WHEN expression THEN expression
  public static boolean simple_when_clause(PsiBuilder b, int l) {
    // Same shape as when_clause, but it produces SIMPLE_WHEN_CLAUSE. case_expression uses it after
    // a CASE operand, where each WHEN part is a value rather than a condition.
    if (!recursion_guard_(b, l, "simple_when_clause")) return false;
    if (!nextTokenIs(b, WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SIMPLE_WHEN_CLAUSE, null);
    r = consumeToken(b, WHEN);
    p = r; // pin = 1
    r = r && report_error_(b, expression(b, l + 1, -1));
    r = p && report_error_(b, consumeToken(b, THEN)) && r;
    r = p && expression(b, l + 1, -1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // select_statement | update_statement | delete_statement
  public static boolean statement(PsiBuilder b, int l) {
    // Tries the three statement kinds in order. select_statement has no leading-token check, so it
    // runs first for every statement and must fail and roll back before UPDATE or DELETE is tried.
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, STATEMENT, "<statement>");
    r = select_statement(b, l + 1);
    if (!r) r = update_statement(b, l + 1);
    if (!r) r = delete_statement(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // statement | !<<eof>>
  static boolean statement_body(PsiBuilder b, int l) {
    // If no statement parses, the !eof alternative matches without consuming anything, so
    // statement_body still succeeds anywhere except the end of input. Either way,
    // statement_recover is then applied: tokens are skipped as errors until a semicolon or the
    // start of another statement. That lets the root loop move past tokens no rule accepts.
    if (!recursion_guard_(b, l, "statement_body")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    r = statement(b, l + 1);
    if (!r) r = statement_body_1(b, l + 1);
    exit_section_(b, l, m, r, false, JpqlParser::statement_recover);
    return r;
  }

  // !<<eof>>
  private static boolean statement_body_1(PsiBuilder b, int l) {
    // A _NOT_ predicate: it succeeds, without consuming, whenever the builder is not at the end of
    // input.
    if (!recursion_guard_(b, l, "statement_body_1")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !eof(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // statement_body (';' | <<eof>>)
  static boolean statement_item(PsiBuilder b, int l) {
    // Pinned on the body, so a statement not followed by ';' or the end of input is still accepted
    // and the missing separator is reported. The next pass of root then starts at whatever token
    // stopped recovery.
    if (!recursion_guard_(b, l, "statement_item")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = statement_body(b, l + 1);
    p = r; // pin = 1
    r = r && statement_item_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ';' | <<eof>>
  private static boolean statement_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_item_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SEMICOLON);
    if (!r) r = eof(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(';' | SELECT | UPDATE | DELETE | <<isDialect 1>> FROM)
  static boolean statement_recover(PsiBuilder b, int l) {
    // The stop set for recovery. It is true while the next token is none of ';', SELECT, UPDATE or
    // DELETE, and, when the isDialect check with argument 1 succeeds, not FROM. This matches
    // query_expression, where a query may begin with FROM only under that same check. _NOT_ rolls
    // back whatever the inner check consumed, so the predicate never moves the builder.
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !statement_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ';' | SELECT | UPDATE | DELETE | <<isDialect 1>> FROM
  private static boolean statement_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, SEMICOLON);
    if (!r) r = consumeToken(b, SELECT);
    if (!r) r = consumeToken(b, UPDATE);
    if (!r) r = consumeToken(b, DELETE);
    if (!r) r = statement_recover_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<isDialect 1>> FROM
  private static boolean statement_recover_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover_0_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isDialect(b, l + 1, 1);
    r = r && consumeToken(b, FROM);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '(' expression ')'
  public static boolean string_expression(PsiBuilder b, int l) {
    // Same form as boolean_expression, producing STRING_EXPRESSION. It is all-or-nothing, with an
    // early check for '('.
    if (!recursion_guard_(b, l, "string_expression")) return false;
    if (!nextTokenIs(b, LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, STRING_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // simple_select_clause subquery_from_clause where_clause? group_by_clause? having_clause?
  public static boolean subquery_expression(PsiBuilder b, int l) {
    // Used inside IN (...), EXISTS (...) and ALL, ANY or SOME (...). It is pinned on its select
    // clause. Unlike query_expression there is no ORDER BY and no UNION tail, and only one
    // expression is selected. Each later clause is attempted even after an earlier one failed,
    // because those steps test p.
    if (!recursion_guard_(b, l, "subquery_expression")) return false;
    if (!nextTokenIs(b, SELECT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SUBQUERY_EXPRESSION, null);
    r = simple_select_clause(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, subquery_from_clause(b, l + 1));
    r = p && report_error_(b, subquery_expression_2(b, l + 1)) && r;
    r = p && report_error_(b, subquery_expression_3(b, l + 1)) && r;
    r = p && subquery_expression_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // where_clause?
  private static boolean subquery_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_expression_2")) return false;
    where_clause(b, l + 1);
    return true;
  }

  // group_by_clause?
  private static boolean subquery_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_expression_3")) return false;
    group_by_clause(b, l + 1);
    return true;
  }

  // having_clause?
  private static boolean subquery_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_expression_4")) return false;
    having_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM subquery_from_item (',' subquery_from_item)*
  public static boolean subquery_from_clause(PsiBuilder b, int l) {
    // Pinned on FROM, like from_clause, but its items are subquery_from_item, which also allows
    // the bare IN path form.
    if (!recursion_guard_(b, l, "subquery_from_clause")) return false;
    if (!nextTokenIs(b, FROM)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SUBQUERY_FROM_CLAUSE, null);
    r = consumeToken(b, FROM);
    p = r; // pin = 1
    r = r && report_error_(b, subquery_from_item(b, l + 1));
    r = p && subquery_from_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' subquery_from_item)*
  private static boolean subquery_from_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_from_clause_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!subquery_from_clause_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "subquery_from_clause_2", c)) break;
    }
    return true;
  }

  // ',' subquery_from_item
  private static boolean subquery_from_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_from_clause_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, COMMA);
    r = r && subquery_from_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // derived_collection_member_declaration | collection_member_declaration | entity_reference join_expression*
  public static boolean subquery_from_item(PsiBuilder b, int l) {
    // Adds the bare IN path form to the ordinary from items. The three alternatives are tried in
    // this order, and derived_collection_member_declaration is pinned on IN. Each item is wrapped
    // in a SUBQUERY_FROM_ITEM node.
    if (!recursion_guard_(b, l, "subquery_from_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, SUBQUERY_FROM_ITEM, "<subquery from item>");
    r = derived_collection_member_declaration(b, l + 1);
    if (!r) r = collection_member_declaration(b, l + 1);
    if (!r) r = subquery_from_item_2(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // entity_reference join_expression*
  private static boolean subquery_from_item_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_from_item_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = entity_reference(b, l + 1);
    r = r && subquery_from_item_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // join_expression*
  private static boolean subquery_from_item_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_from_item_2_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!join_expression(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "subquery_from_item_2_1", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // path
  public static boolean subtype(PsiBuilder b, int l) {
    // The type name after AS inside TREAT. It is a dotted path, so a qualified class name is
    // accepted.
    if (!recursion_guard_(b, l, "subtype")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, SUBTYPE, "<subtype>");
    r = path(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (UNION | INTERSECT | EXCEPT) ALL? query_expression
  public static boolean union_intersection_expression(PsiBuilder b, int l) {
    // Pinned on UNION, INTERSECT or EXCEPT. ALL is optional, and a full query_expression must
    // follow; if it fails, the failure is reported but the node is kept.
    if (!recursion_guard_(b, l, "union_intersection_expression")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _COLLAPSE_, UNION_INTERSECTION_EXPRESSION, "<union intersection expression>");
    r = union_intersection_expression_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, union_intersection_expression_1(b, l + 1));
    r = p && query_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // UNION | INTERSECT | EXCEPT
  private static boolean union_intersection_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_intersection_expression_0")) return false;
    boolean r;
    r = consumeToken(b, UNION);
    if (!r) r = consumeToken(b, INTERSECT);
    if (!r) r = consumeToken(b, EXCEPT);
    return r;
  }

  // ALL?
  private static boolean union_intersection_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_intersection_expression_1")) return false;
    consumeToken(b, ALL);
    return true;
  }

  /* ********************************************************** */
  // BIT_LENGTH | CHAR_LENGTH | CHARACTER_LENGTH | CLASS | POSITION | UNKNOWN
  public static boolean unused_reserved_words(PsiBuilder b, int l) {
    // Consumes one of the six listed reserved words and marks it UNUSED_RESERVED_WORDS.
    if (!recursion_guard_(b, l, "unused_reserved_words")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, UNUSED_RESERVED_WORDS, "<unused reserved words>");
    r = consumeToken(b, BIT_LENGTH);
    if (!r) r = consumeToken(b, CHAR_LENGTH);
    if (!r) r = consumeToken(b, CHARACTER_LENGTH);
    if (!r) r = consumeToken(b, CLASS);
    if (!r) r = consumeToken(b, POSITION);
    if (!r) r = consumeToken(b, UNKNOWN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // UPDATE entity_reference
  public static boolean update_clause(PsiBuilder b, int l) {
    // UPDATE pins. The target entity, with its optional alias, follows through entity_reference.
    if (!recursion_guard_(b, l, "update_clause")) return false;
    if (!nextTokenIs(b, UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, UPDATE_CLAUSE, null);
    r = consumeToken(b, UPDATE);
    p = r; // pin = 1
    r = r && entity_reference(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // path '=' new_value
  public static boolean update_item(PsiBuilder b, int l) {
    // Pinned at the second element, so the item commits only after both the path and '=' have been
    // read, as in e.name = :n. If the '=' is missing, the item fails and rolls back, leaving
    // set_clause to report the error. After the pin, a missing value still gives an UPDATE_ITEM
    // node with an error.
    if (!recursion_guard_(b, l, "update_item")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, UPDATE_ITEM, "<update item>");
    r = path(b, l + 1);
    r = r && consumeToken(b, EQUAL);
    p = r; // pin = 2
    r = r && new_value(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // update_clause set_clause? where_clause?
  public static boolean update_statement(PsiBuilder b, int l) {
    // SET and WHERE are both optional here, so UPDATE Order o alone parses as a statement.
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, UPDATE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = update_clause(b, l + 1);
    r = r && update_statement_1(b, l + 1);
    r = r && update_statement_2(b, l + 1);
    exit_section_(b, m, UPDATE_STATEMENT, r);
    return r;
  }

  // set_clause?
  private static boolean update_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statement_1")) return false;
    set_clause(b, l + 1);
    return true;
  }

  // where_clause?
  private static boolean update_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statement_2")) return false;
    where_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN expression THEN expression
  public static boolean when_clause(PsiBuilder b, int l) {
    // Pinned on WHEN. The condition, THEN and the result are each attempted even if an earlier
    // part failed, because the later steps test p.
    if (!recursion_guard_(b, l, "when_clause")) return false;
    if (!nextTokenIs(b, WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, WHEN_CLAUSE, null);
    r = consumeToken(b, WHEN);
    p = r; // pin = 1
    r = r && report_error_(b, expression(b, l + 1, -1));
    r = p && report_error_(b, consumeToken(b, THEN)) && r;
    r = p && expression(b, l + 1, -1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WHERE conditional_expression
  public static boolean where_clause(PsiBuilder b, int l) {
    // Pinned on WHERE. A missing or broken condition is reported while the clause still succeeds,
    // so the following clauses are still read.
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, WHERE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, WHERE_CLAUSE, null);
    r = consumeToken(b, WHERE);
    p = r; // pin = 1
    r = r && conditional_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // Expression root: expression
  // Operator priority table:
  // 0: BINARY(or_expression)
  // 1: BINARY(and_expression)
  // 2: ATOM(exists_expression)
  // 3: PREFIX(not_expression)
  // 4: POSTFIX(boolean_comparison_expression) BINARY(comparison_expression) BINARY(between_expression) POSTFIX(in_expression)
  //    BINARY(like_expression) POSTFIX(null_comparison_expression) POSTFIX(empty_comparison_expression) BINARY(collection_member_expression)
  // 5: BINARY(plus_expression)
  // 6: BINARY(multiple_expression)
  // 7: PREFIX(unary_arithmetic_expression)
  // 8: POSTFIX(reference_expression)
  // 9: ATOM(input_parameter) ATOM(string_literal) ATOM(numeric_literal) ATOM(boolean_literal)
  //    ATOM(null_expression) ATOM(datetime_function_expression) ATOM(datetime_expression) ATOM(aggregate_expression)
  //    ATOM(numeric_function_expression) ATOM(string_function_expression) ATOM(extract_datetime_expression) ATOM(function_invocation_expression)
  //    ATOM(case_expression) ATOM(coalesce_expression) ATOM(nullif_expression) PREFIX(type_expression)
  //    ATOM(treat_expression) ATOM(key_value_expression) PREFIX(map_expression) ATOM(object_expression)
  //    ATOM(constructor_expression) ATOM(all_or_any_expression) PREFIX(bracket_arithmetic_expression) ATOM(simple_reference_expression)
  public static boolean expression(PsiBuilder b, int l, int g) {
    // Precedence-climbing parser for all expressions. An operator is taken only if its priority in
    // the table above is greater than g: -1 accepts every operator, and 4 stops before AND and OR.
    // First one atom or prefix form is parsed, trying the alternatives in the listed order; then
    // expression_0 extends it with operators. The section has no type of its own, so the tree
    // holds the atom and operator nodes directly.
    if (!recursion_guard_(b, l, "expression")) return false;
    // Records "<expression>" as what was expected here. That text is what error messages name when
    // no alternative matches.
    addVariant(b, "<expression>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<expression>");
    // exists_expression comes before not_expression so that NOT EXISTS (...) becomes one
    // EXISTS_EXPRESSION. When NOT is not followed by EXISTS, that attempt rolls back and
    // not_expression takes the NOT.
    r = exists_expression(b, l + 1);
    if (!r) r = not_expression(b, l + 1);
    if (!r) r = unary_arithmetic_expression(b, l + 1);
    if (!r) r = input_parameter(b, l + 1);
    if (!r) r = string_literal(b, l + 1);
    if (!r) r = numeric_literal(b, l + 1);
    if (!r) r = boolean_literal(b, l + 1);
    if (!r) r = null_expression(b, l + 1);
    if (!r) r = datetime_function_expression(b, l + 1);
    if (!r) r = datetime_expression(b, l + 1);
    if (!r) r = aggregate_expression(b, l + 1);
    if (!r) r = numeric_function_expression(b, l + 1);
    if (!r) r = string_function_expression(b, l + 1);
    if (!r) r = extract_datetime_expression(b, l + 1);
    if (!r) r = function_invocation_expression(b, l + 1);
    if (!r) r = case_expression(b, l + 1);
    if (!r) r = coalesce_expression(b, l + 1);
    if (!r) r = nullif_expression(b, l + 1);
    if (!r) r = type_expression(b, l + 1);
    if (!r) r = treat_expression(b, l + 1);
    if (!r) r = key_value_expression(b, l + 1);
    if (!r) r = map_expression(b, l + 1);
    if (!r) r = object_expression(b, l + 1);
    if (!r) r = constructor_expression(b, l + 1);
    if (!r) r = all_or_any_expression(b, l + 1);
    if (!r) r = bracket_arithmetic_expression(b, l + 1);
    // A bare identifier is tried last, after every keyword-led form.
    if (!r) r = simple_reference_expression(b, l + 1);
    // Once an atom has parsed, the expression counts as matched even if an operator tail fails. p
    // keeps the result true and the broken operator node carries the error, so the enclosing rule
    // can continue.
    p = r;
    r = r && expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // The operator loop. Each pass opens a _LEFT_ marker, which takes the node parsed so far as its
  // first child, then tries the operators whose priority exceeds g. A binary operator parses its
  // right side at its own priority k, which leaves later operators of the same or lower priority
  // to this loop, with the whole previous result as their left side. So a - b - c becomes (a - b)
  // - c. When no operator fits, the loop ends.
  public static boolean expression_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      // Worked case, a OR b AND c. At g = -1 the atom a is read and OR is taken. The right side is
      // parsed with g = 0, which reads b and still takes AND because 0 < 1, giving a OR (b AND c).
      if (g < 0 && consumeTokenSmart(b, OR)) {
        r = expression(b, l, 0);
        exit_section_(b, l, m, OR_EXPRESSION, r, true, null);
      }
      else if (g < 1 && consumeTokenSmart(b, AND)) {
        r = expression(b, l, 1);
        exit_section_(b, l, m, AND_EXPRESSION, r, true, null);
      }
      else if (g < 4 && boolean_comparison_expression_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, BOOLEAN_COMPARISON_EXPRESSION, r, true, null);
      }
      else if (g < 4 && comparison_expression_0(b, l + 1)) {
        // Right operands of comparisons are parsed at priority 4, so arithmetic binds tighter but
        // AND and OR do not. a = b + 1 AND c reads as (a = (b + 1)) AND c.
        r = expression(b, l, 4);
        exit_section_(b, l, m, COMPARISON_EXPRESSION, r, true, null);
      }
      else if (g < 4 && between_expression_0(b, l + 1)) {
        // The low bound is parsed at priority 4, which stops before the AND. between_expression_1
        // then requires AND and the high bound. A missing low bound is reported, but the AND check
        // still runs.
        r = report_error_(b, expression(b, l, 4));
        r = between_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, BETWEEN_EXPRESSION, r, true, null);
      }
      else if (g < 4 && in_expression_0(b, l + 1)) {
        // in_expression_0 has already consumed the whole operand, so nothing more is parsed. The
        // node just wraps the left operand and the IN part.
        r = true;
        exit_section_(b, l, m, IN_EXPRESSION, r, true, null);
      }
      else if (g < 4 && like_expression_0(b, l + 1)) {
        // The pattern is parsed at priority 4, followed by an optional ESCAPE expression. A
        // missing pattern is reported without skipping the ESCAPE check.
        r = report_error_(b, expression(b, l, 4));
        r = like_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, LIKE_EXPRESSION, r, true, null);
      }
      else if (g < 4 && null_comparison_expression_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, NULL_COMPARISON_EXPRESSION, r, true, null);
      }
      else if (g < 4 && empty_comparison_expression_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, EMPTY_COMPARISON_EXPRESSION, r, true, null);
      }
      else if (g < 4 && collection_member_expression_0(b, l + 1)) {
        r = expression(b, l, 4);
        exit_section_(b, l, m, COLLECTION_MEMBER_EXPRESSION, r, true, null);
      }
      else if (g < 5 && plus_expression_0(b, l + 1)) {
        // Example a + b * c: the right side of + is parsed with g = 5, where * (priority 6) is
        // still accepted, so the result is a + (b * c).
        r = expression(b, l, 5);
        exit_section_(b, l, m, PLUS_EXPRESSION, r, true, null);
      }
      else if (g < 6 && multiple_expression_0(b, l + 1)) {
        r = expression(b, l, 6);
        exit_section_(b, l, m, MULTIPLE_EXPRESSION, r, true, null);
      }
      else if (g < 8 && reference_expression_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, REFERENCE_EXPRESSION, r, true, null);
      }
      else {
        // No operator matched. The empty marker is closed as failed, and the loop ends with r from
        // the last operator, or true if there was none.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // NOT? EXISTS '(' subquery_expression ')'
  public static boolean exists_expression(PsiBuilder b, int l) {
    // consumeTokensSmart with pin 1 succeeds once EXISTS is read, and p then commits the rule. A
    // missing '(', subquery or ')' is therefore reported inside an EXISTS_EXPRESSION instead of
    // failing over.
    if (!recursion_guard_(b, l, "exists_expression")) return false;
    if (!nextTokenIsSmart(b, EXISTS, NOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXISTS_EXPRESSION, "<exists expression>");
    r = exists_expression_0(b, l + 1);
    r = r && consumeTokensSmart(b, 1, EXISTS, LEFT_PAREN);
    p = r; // pin = 2
    r = r && report_error_(b, subquery_expression(b, l + 1));
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // NOT?
  private static boolean exists_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "exists_expression_0")) return false;
    consumeTokenSmart(b, NOT);
    return true;
  }

  // A prefix NOT whose operand is parsed at priority 3, so comparisons stay inside it and AND and
  // OR do not. NOT a = b AND c is (NOT (a = b)) AND c. The NOT_EXPRESSION type is given at exit,
  // once the operand is known.
  public static boolean not_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "not_expression")) return false;
    if (!nextTokenIsSmart(b, NOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, NOT);
    p = r;
    r = p && expression(b, l, 3);
    exit_section_(b, l, m, NOT_EXPRESSION, r, p, null);
    return r || p;
  }

  // ('=' | NOT_EQUAL) boolean_operand
  private static boolean boolean_comparison_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_comparison_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = boolean_comparison_expression_0_0(b, l + 1);
    r = r && boolean_operand(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '=' | NOT_EQUAL
  private static boolean boolean_comparison_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_comparison_expression_0_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, EQUAL);
    if (!r) r = consumeTokenSmart(b, NOT_EQUAL);
    return r;
  }

  // '=' | NOT_EQUAL | '>=' | '>' | '<=' | '<'
  private static boolean comparison_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comparison_expression_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, EQUAL);
    if (!r) r = consumeTokenSmart(b, NOT_EQUAL);
    if (!r) r = consumeTokenSmart(b, OP_GE);
    if (!r) r = consumeTokenSmart(b, OP_GT);
    if (!r) r = consumeTokenSmart(b, OP_LE);
    if (!r) r = consumeTokenSmart(b, OP_LT);
    return r;
  }

  // NOT? BETWEEN
  private static boolean between_expression_0(PsiBuilder b, int l) {
    // The optional NOT is consumed here, so NOT BETWEEN, NOT IN, NOT LIKE and NOT MEMBER are read
    // as operators after the left operand rather than as a prefix NOT. Each branch rolls its NOT
    // back when its keyword does not follow, so the next branch sees it again.
    if (!recursion_guard_(b, l, "between_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = between_expression_0_0(b, l + 1);
    r = r && consumeToken(b, BETWEEN);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean between_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_expression_0_0")) return false;
    consumeTokenSmart(b, NOT);
    return true;
  }

  // AND plus_expression
  private static boolean between_expression_1(PsiBuilder b, int l) {
    // This AND belongs to BETWEEN. Because the low bound was parsed at priority 4, expression_0
    // never took it as a logical AND.
    if (!recursion_guard_(b, l, "between_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, AND);
    r = r && expression(b, l + 1, 4);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT? IN in_operand
  private static boolean in_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = in_expression_0_0(b, l + 1);
    r = r && consumeToken(b, IN);
    r = r && in_operand(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean in_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_expression_0_0")) return false;
    consumeTokenSmart(b, NOT);
    return true;
  }

  // NOT? LIKE
  private static boolean like_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = like_expression_0_0(b, l + 1);
    r = r && consumeToken(b, LIKE);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean like_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_0_0")) return false;
    consumeTokenSmart(b, NOT);
    return true;
  }

  // (ESCAPE plus_expression)?
  private static boolean like_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_1")) return false;
    like_expression_1_0(b, l + 1);
    return true;
  }

  // ESCAPE plus_expression
  private static boolean like_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expression_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ESCAPE);
    r = r && expression(b, l + 1, 4);
    exit_section_(b, m, null, r);
    return r;
  }

  // IS NOT? NULL
  private static boolean null_comparison_expression_0(PsiBuilder b, int l) {
    // IS NOT? NULL and IS NOT? EMPTY share their first tokens. When NULL is not found, the section
    // rolls back IS and NOT so the empty-comparison branch can read them again.
    if (!recursion_guard_(b, l, "null_comparison_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, IS);
    r = r && null_comparison_expression_0_1(b, l + 1);
    r = r && consumeToken(b, NULL);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean null_comparison_expression_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "null_comparison_expression_0_1")) return false;
    consumeTokenSmart(b, NOT);
    return true;
  }

  // IS NOT? EMPTY
  private static boolean empty_comparison_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "empty_comparison_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, IS);
    r = r && empty_comparison_expression_0_1(b, l + 1);
    r = r && consumeToken(b, EMPTY);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean empty_comparison_expression_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "empty_comparison_expression_0_1")) return false;
    consumeTokenSmart(b, NOT);
    return true;
  }

  // NOT? MEMBER OF?
  private static boolean collection_member_expression_0(PsiBuilder b, int l) {
    // MEMBER with an optional NOT before it and an optional OF after it, as in :p MEMBER OF
    // e.tags. The collection is parsed at priority 4 by the branch in expression_0.
    if (!recursion_guard_(b, l, "collection_member_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collection_member_expression_0_0(b, l + 1);
    r = r && consumeToken(b, MEMBER);
    r = r && collection_member_expression_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean collection_member_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_member_expression_0_0")) return false;
    consumeTokenSmart(b, NOT);
    return true;
  }

  // OF?
  private static boolean collection_member_expression_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_member_expression_0_2")) return false;
    consumeTokenSmart(b, OF);
    return true;
  }

  // '+' | '-'
  private static boolean plus_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "plus_expression_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, OP_PLUS);
    if (!r) r = consumeTokenSmart(b, OP_MINUS);
    return r;
  }

  // '*' | '/' | <<isDialect 1>> '%'
  private static boolean multiple_expression_0(PsiBuilder b, int l) {
    // '%' is accepted as a multiplicative operator only when the isDialect check with argument 1
    // succeeds.
    if (!recursion_guard_(b, l, "multiple_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, OP_MUL);
    if (!r) r = consumeTokenSmart(b, OP_DIV);
    if (!r) r = multiple_expression_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // <<isDialect 1>> '%'
  private static boolean multiple_expression_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multiple_expression_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isDialect(b, l + 1, 1);
    r = r && consumeToken(b, PERCENT);
    exit_section_(b, m, null, r);
    return r;
  }

  // A leading + or - whose operand is parsed at priority 7. -a * b is (-a) * b, while in -e.x the
  // dot stays inside the operand.
  public static boolean unary_arithmetic_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_arithmetic_expression")) return false;
    if (!nextTokenIsSmart(b, OP_MINUS, OP_PLUS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = unary_arithmetic_expression_0(b, l + 1);
    p = r;
    r = p && expression(b, l, 7);
    exit_section_(b, l, m, UNARY_ARITHMETIC_EXPRESSION, r, p, null);
    return r || p;
  }

  // '+' | '-'
  private static boolean unary_arithmetic_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_arithmetic_expression_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, OP_PLUS);
    if (!r) r = consumeTokenSmart(b, OP_MINUS);
    return r;
  }

  // '.' attribute_name
  private static boolean reference_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reference_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, DOT);
    r = r && attribute_name(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ':' identification_variable | '?' NUMBER
  public static boolean input_parameter(PsiBuilder b, int l) {
    // A named (:name) or positional (?1) parameter. parseTokensSmart has pin 0, so a '?' without a
    // number is rolled back rather than half consumed.
    if (!recursion_guard_(b, l, "input_parameter")) return false;
    if (!nextTokenIsSmart(b, COLON, QUEST)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, INPUT_PARAMETER, "<input parameter>");
    r = input_parameter_0(b, l + 1);
    if (!r) r = parseTokensSmart(b, 0, QUEST, NUMBER);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ':' identification_variable
  private static boolean input_parameter_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "input_parameter_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, COLON);
    r = r && identification_variable(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // STRING
  public static boolean string_literal(PsiBuilder b, int l) {
    // Single-token atoms such as this one check the token first, to skip marker work when it
    // cannot match, and then close a plain marker with a fixed type.
    if (!recursion_guard_(b, l, "string_literal")) return false;
    if (!nextTokenIsSmart(b, STRING)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, STRING);
    exit_section_(b, m, STRING_LITERAL, r);
    return r;
  }

  // NUMBER
  public static boolean numeric_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_literal")) return false;
    if (!nextTokenIsSmart(b, NUMBER)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, NUMBER);
    exit_section_(b, m, NUMERIC_LITERAL, r);
    return r;
  }

  // TRUE | FALSE
  public static boolean boolean_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_literal")) return false;
    if (!nextTokenIsSmart(b, FALSE, TRUE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, BOOLEAN_LITERAL, "<boolean literal>");
    r = consumeTokenSmart(b, TRUE);
    if (!r) r = consumeTokenSmart(b, FALSE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // NULL
  public static boolean null_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "null_expression")) return false;
    if (!nextTokenIsSmart(b, NULL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, NULL);
    exit_section_(b, m, NULL_EXPRESSION, r);
    return r;
  }

  // CURRENT_DATE | CURRENT_TIME | CURRENT_TIMESTAMP | LOCAL (DATE | TIME | DATETIME)
  public static boolean datetime_function_expression(PsiBuilder b, int l) {
    // The current date and time keywords, or LOCAL followed by DATE, TIME or DATETIME. LOCAL with
    // none of those words after it rolls back.
    if (!recursion_guard_(b, l, "datetime_function_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DATETIME_FUNCTION_EXPRESSION, "<datetime function expression>");
    r = consumeTokenSmart(b, CURRENT_DATE);
    if (!r) r = consumeTokenSmart(b, CURRENT_TIME);
    if (!r) r = consumeTokenSmart(b, CURRENT_TIMESTAMP);
    if (!r) r = datetime_function_expression_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LOCAL (DATE | TIME | DATETIME)
  private static boolean datetime_function_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "datetime_function_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, LOCAL);
    r = r && datetime_function_expression_3_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DATE | TIME | DATETIME
  private static boolean datetime_function_expression_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "datetime_function_expression_3_1")) return false;
    boolean r;
    r = consumeTokenSmart(b, DATE);
    if (!r) r = consumeTokenSmart(b, TIME);
    if (!r) r = consumeTokenSmart(b, DATETIME);
    return r;
  }

  // (DATE | TIME | DATETIME) STRING
  public static boolean datetime_expression(PsiBuilder b, int l) {
    // A typed literal: DATE, TIME or DATETIME followed by a string. It is pinned on the keyword,
    // so a bare DATE still becomes a DATETIME_EXPRESSION with a missing-string error, and
    // expression does not go on to its later atoms.
    if (!recursion_guard_(b, l, "datetime_expression")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DATETIME_EXPRESSION, "<datetime expression>");
    r = datetime_expression_0(b, l + 1);
    p = r; // pin = 1
    r = r && consumeToken(b, STRING);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DATE | TIME | DATETIME
  private static boolean datetime_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "datetime_expression_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, DATE);
    if (!r) r = consumeTokenSmart(b, TIME);
    if (!r) r = consumeTokenSmart(b, DATETIME);
    return r;
  }

  // aggregate_function_item | count_item
  public static boolean aggregate_expression(PsiBuilder b, int l) {
    // Tries AVG, MAX, MIN and SUM first, then COUNT. Whichever matches is wrapped in an
    // AGGREGATE_EXPRESSION.
    if (!recursion_guard_(b, l, "aggregate_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, AGGREGATE_EXPRESSION, "<aggregate expression>");
    r = aggregate_function_item(b, l + 1);
    if (!r) r = count_item(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LENGTH '(' expression ')'
  //   | LOCATE '(' expression ',' expression (',' expression)? ')'
  //   | ABS '(' expression ')'
  //   | SQRT '(' expression ')'
  //   | MOD '(' expression ',' expression ')'
  //   | SIZE '(' expression ')'
  //   | CEILING '(' expression ')'
  //   | EXP '(' expression ')'
  //   | FLOOR '(' expression ')'
  //   | LN '(' expression ')'
  //   | POWER '(' expression ',' expression ')'
  //   | ROUND '(' expression ',' expression ')'
  //   | SIGN '(' expression ')'
  //   | INDEX '(' identification_variable ')'
  public static boolean numeric_function_expression(PsiBuilder b, int l) {
    // Fourteen alternatives, tried in order, each all-or-nothing. consumeTokensSmart with pin 0
    // requires the name and '(' together, and any later miss rolls the alternative back. So ABS(x
    // without ')' fails the whole numeric-function attempt, and expression moves on to the
    // remaining atoms.
    if (!recursion_guard_(b, l, "numeric_function_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, NUMERIC_FUNCTION_EXPRESSION, "<numeric function expression>");
    r = numeric_function_expression_0(b, l + 1);
    if (!r) r = numeric_function_expression_1(b, l + 1);
    if (!r) r = numeric_function_expression_2(b, l + 1);
    if (!r) r = numeric_function_expression_3(b, l + 1);
    if (!r) r = numeric_function_expression_4(b, l + 1);
    if (!r) r = numeric_function_expression_5(b, l + 1);
    if (!r) r = numeric_function_expression_6(b, l + 1);
    if (!r) r = numeric_function_expression_7(b, l + 1);
    if (!r) r = numeric_function_expression_8(b, l + 1);
    if (!r) r = numeric_function_expression_9(b, l + 1);
    if (!r) r = numeric_function_expression_10(b, l + 1);
    if (!r) r = numeric_function_expression_11(b, l + 1);
    if (!r) r = numeric_function_expression_12(b, l + 1);
    if (!r) r = numeric_function_expression_13(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LENGTH '(' expression ')'
  private static boolean numeric_function_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, LENGTH, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // LOCATE '(' expression ',' expression (',' expression)? ')'
  private static boolean numeric_function_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, LOCATE, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    // LOCATE takes two or three arguments; the third, if present, is read after a comma.
    r = r && numeric_function_expression_1_5(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' expression)?
  private static boolean numeric_function_expression_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1_5")) return false;
    numeric_function_expression_1_5_0(b, l + 1);
    return true;
  }

  // ',' expression
  private static boolean numeric_function_expression_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_1_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, COMMA);
    r = r && expression(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ABS '(' expression ')'
  private static boolean numeric_function_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, ABS, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // SQRT '(' expression ')'
  private static boolean numeric_function_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, SQRT, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // MOD '(' expression ',' expression ')'
  private static boolean numeric_function_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, MOD, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // SIZE '(' expression ')'
  private static boolean numeric_function_expression_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, SIZE, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // CEILING '(' expression ')'
  private static boolean numeric_function_expression_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, CEILING, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // EXP '(' expression ')'
  private static boolean numeric_function_expression_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, EXP, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // FLOOR '(' expression ')'
  private static boolean numeric_function_expression_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_8")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, FLOOR, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // LN '(' expression ')'
  private static boolean numeric_function_expression_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_9")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, LN, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // POWER '(' expression ',' expression ')'
  private static boolean numeric_function_expression_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_10")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, POWER, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROUND '(' expression ',' expression ')'
  private static boolean numeric_function_expression_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_11")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, ROUND, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // SIGN '(' expression ')'
  private static boolean numeric_function_expression_12(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_12")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, SIGN, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // INDEX '(' identification_variable ')'
  private static boolean numeric_function_expression_13(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_function_expression_13")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, INDEX, LEFT_PAREN);
    // INDEX takes only a variable name, not a general expression.
    r = r && identification_variable(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONCAT '(' expression (',' expression)+ ')'
  //   | SUBSTRING '(' expression ',' expression (',' expression)? ')'
  //   | LOWER '(' expression ')'
  //   | UPPER '(' expression ')'
  //   | LEFT '(' expression ',' expression ')'
  //   | RIGHT '(' expression ',' expression ')'
  //   | REPLACE '(' expression ',' expression ',' expression ')'
  //   | TRIM '(' ((LEADING | TRAILING | BOTH)? expression? FROM)? expression ')'
  public static boolean string_function_expression(PsiBuilder b, int l) {
    // Eight alternatives, tried in order, each all-or-nothing like the numeric functions. A
    // partial match rolls back before the next alternative starts.
    if (!recursion_guard_(b, l, "string_function_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, STRING_FUNCTION_EXPRESSION, "<string function expression>");
    r = string_function_expression_0(b, l + 1);
    if (!r) r = string_function_expression_1(b, l + 1);
    if (!r) r = string_function_expression_2(b, l + 1);
    if (!r) r = string_function_expression_3(b, l + 1);
    if (!r) r = string_function_expression_4(b, l + 1);
    if (!r) r = string_function_expression_5(b, l + 1);
    if (!r) r = string_function_expression_6(b, l + 1);
    if (!r) r = string_function_expression_7(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // CONCAT '(' expression (',' expression)+ ')'
  private static boolean string_function_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, CONCAT, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && string_function_expression_0_3(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' expression)+
  private static boolean string_function_expression_0_3(PsiBuilder b, int l) {
    // A one-or-more loop: the first repetition is required, so CONCAT needs at least two arguments
    // in all. Later passes repeat while a comma and an expression follow.
    if (!recursion_guard_(b, l, "string_function_expression_0_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = string_function_expression_0_3_0(b, l + 1);
    while (r) {
      int c = current_position_(b);
      if (!string_function_expression_0_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "string_function_expression_0_3", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // ',' expression
  private static boolean string_function_expression_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_0_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, COMMA);
    r = r && expression(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SUBSTRING '(' expression ',' expression (',' expression)? ')'
  private static boolean string_function_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, SUBSTRING, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && string_function_expression_1_5(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' expression)?
  private static boolean string_function_expression_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_1_5")) return false;
    string_function_expression_1_5_0(b, l + 1);
    return true;
  }

  // ',' expression
  private static boolean string_function_expression_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_1_5_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, COMMA);
    r = r && expression(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LOWER '(' expression ')'
  private static boolean string_function_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, LOWER, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // UPPER '(' expression ')'
  private static boolean string_function_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, UPPER, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // LEFT '(' expression ',' expression ')'
  private static boolean string_function_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // LEFT is also a join keyword. Here it must be followed by '(' in the same step, so only LEFT(
    // starts the function.
    r = consumeTokensSmart(b, 0, LEFT, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // RIGHT '(' expression ',' expression ')'
  private static boolean string_function_expression_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, RIGHT, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // REPLACE '(' expression ',' expression ',' expression ')'
  private static boolean string_function_expression_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, REPLACE, LEFT_PAREN);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, COMMA);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // TRIM '(' ((LEADING | TRAILING | BOTH)? expression? FROM)? expression ')'
  private static boolean string_function_expression_7(PsiBuilder b, int l) {
    // Example TRIM(e.name): the optional prefix reads e.name as its expression, finds no FROM and
    // rolls back, and then e.name is read again as the trimmed value. For TRIM(LEADING 'x' FROM
    // e.name), the prefix succeeds and the path follows.
    if (!recursion_guard_(b, l, "string_function_expression_7")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, TRIM, LEFT_PAREN);
    r = r && string_function_expression_7_2(b, l + 1);
    r = r && expression(b, l + 1, -1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ((LEADING | TRAILING | BOTH)? expression? FROM)?
  private static boolean string_function_expression_7_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_7_2")) return false;
    string_function_expression_7_2_0(b, l + 1);
    return true;
  }

  // (LEADING | TRAILING | BOTH)? expression? FROM
  private static boolean string_function_expression_7_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_7_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = string_function_expression_7_2_0_0(b, l + 1);
    r = r && string_function_expression_7_2_0_1(b, l + 1);
    r = r && consumeToken(b, FROM);
    exit_section_(b, m, null, r);
    return r;
  }

  // (LEADING | TRAILING | BOTH)?
  private static boolean string_function_expression_7_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_7_2_0_0")) return false;
    string_function_expression_7_2_0_0_0(b, l + 1);
    return true;
  }

  // LEADING | TRAILING | BOTH
  private static boolean string_function_expression_7_2_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_7_2_0_0_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, LEADING);
    if (!r) r = consumeTokenSmart(b, TRAILING);
    if (!r) r = consumeTokenSmart(b, BOTH);
    return r;
  }

  // expression?
  private static boolean string_function_expression_7_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_function_expression_7_2_0_1")) return false;
    expression(b, l + 1, -1);
    return true;
  }

  // EXTRACT '(' extract_field FROM path ')'
  public static boolean extract_datetime_expression(PsiBuilder b, int l) {
    // EXTRACT( pins the rule. The unit, FROM and a path are each reported if missing, as in
    // EXTRACT(unit FROM e.created).
    if (!recursion_guard_(b, l, "extract_datetime_expression")) return false;
    if (!nextTokenIsSmart(b, EXTRACT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXTRACT_DATETIME_EXPRESSION, null);
    r = consumeTokensSmart(b, 1, EXTRACT, LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, extract_field(b, l + 1));
    r = p && report_error_(b, consumeToken(b, FROM)) && r;
    r = p && report_error_(b, path(b, l + 1)) && r;
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FUNCTION '(' string_literal (',' expression)* ')'
  public static boolean function_invocation_expression(PsiBuilder b, int l) {
    // FUNCTION( pins. The function name must be a string literal, followed by any number of
    // comma-prefixed arguments, as in FUNCTION('f', e.a, 1).
    if (!recursion_guard_(b, l, "function_invocation_expression")) return false;
    if (!nextTokenIsSmart(b, FUNCTION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, FUNCTION_INVOCATION_EXPRESSION, null);
    r = consumeTokensSmart(b, 1, FUNCTION, LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, string_literal(b, l + 1));
    r = p && report_error_(b, function_invocation_expression_3(b, l + 1)) && r;
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' expression)*
  private static boolean function_invocation_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_invocation_expression_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!function_invocation_expression_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "function_invocation_expression_3", c)) break;
    }
    return true;
  }

  // ',' expression
  private static boolean function_invocation_expression_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_invocation_expression_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, COMMA);
    r = r && expression(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CASE (when_clause+ | expression simple_when_clause+) (ELSE expression)? END
  public static boolean case_expression(PsiBuilder b, int l) {
    // CASE pins. The general form, a run of WHEN conditions, is tried first. If no WHEN follows
    // CASE, that attempt fails and the simple form reads an operand and then one or more WHEN
    // value THEN result clauses: CASE e.kind WHEN 1 THEN 'a' ELSE 'b' END. ELSE is optional and
    // END is required, and each is attempted even if the body failed.
    if (!recursion_guard_(b, l, "case_expression")) return false;
    if (!nextTokenIsSmart(b, CASE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASE_EXPRESSION, null);
    r = consumeTokenSmart(b, CASE);
    p = r; // pin = 1
    r = r && report_error_(b, case_expression_1(b, l + 1));
    r = p && report_error_(b, case_expression_2(b, l + 1)) && r;
    r = p && consumeToken(b, END) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // when_clause+ | expression simple_when_clause+
  private static boolean case_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = case_expression_1_0(b, l + 1);
    if (!r) r = case_expression_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // when_clause+
  private static boolean case_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expression_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = when_clause(b, l + 1);
    while (r) {
      int c = current_position_(b);
      if (!when_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expression_1_0", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // expression simple_when_clause+
  private static boolean case_expression_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expression_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = expression(b, l + 1, -1);
    r = r && case_expression_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // simple_when_clause+
  private static boolean case_expression_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expression_1_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = simple_when_clause(b, l + 1);
    while (r) {
      int c = current_position_(b);
      if (!simple_when_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expression_1_1_1", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // (ELSE expression)?
  private static boolean case_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expression_2")) return false;
    case_expression_2_0(b, l + 1);
    return true;
  }

  // ELSE expression
  private static boolean case_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expression_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ELSE);
    r = r && expression(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COALESCE '(' expression (',' expression)+ ')'
  public static boolean coalesce_expression(PsiBuilder b, int l) {
    // Pinned on COALESCE(. At least two arguments are required, because the comma-and-expression
    // loop must match once.
    if (!recursion_guard_(b, l, "coalesce_expression")) return false;
    if (!nextTokenIsSmart(b, COALESCE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COALESCE_EXPRESSION, null);
    r = consumeTokensSmart(b, 1, COALESCE, LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, expression(b, l + 1, -1));
    r = p && report_error_(b, coalesce_expression_3(b, l + 1)) && r;
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' expression)+
  private static boolean coalesce_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "coalesce_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = coalesce_expression_3_0(b, l + 1);
    while (r) {
      int c = current_position_(b);
      if (!coalesce_expression_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "coalesce_expression_3", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // ',' expression
  private static boolean coalesce_expression_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "coalesce_expression_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, COMMA);
    r = r && expression(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NULLIF '(' expression ',' expression ')'
  public static boolean nullif_expression(PsiBuilder b, int l) {
    // Pinned on NULLIF(. It takes exactly two arguments, and each missing part is reported in
    // turn.
    if (!recursion_guard_(b, l, "nullif_expression")) return false;
    if (!nextTokenIsSmart(b, NULLIF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, NULLIF_EXPRESSION, null);
    r = consumeTokensSmart(b, 1, NULLIF, LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, expression(b, l + 1, -1));
    r = p && report_error_(b, consumeToken(b, COMMA)) && r;
    r = p && report_error_(b, expression(b, l + 1, -1)) && r;
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TYPE and '(' must appear together, otherwise nothing is consumed. After that the argument is
  // parsed as a full expression (g = -1) and a missing ')' is reported. The TYPE_EXPRESSION type
  // is applied at exit.
  public static boolean type_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_expression")) return false;
    if (!nextTokenIsSmart(b, TYPE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseTokensSmart(b, 0, TYPE, LEFT_PAREN);
    p = r;
    r = p && expression(b, l, -1);
    r = p && report_error_(b, consumeToken(b, RIGHT_PAREN)) && r;
    exit_section_(b, l, m, TYPE_EXPRESSION, r, p, null);
    return r || p;
  }

  // TREAT '(' path AS subtype ')'
  public static boolean treat_expression(PsiBuilder b, int l) {
    // No pin: TREAT(path AS subtype) must be complete, or the whole atom rolls back.
    if (!recursion_guard_(b, l, "treat_expression")) return false;
    if (!nextTokenIsSmart(b, TREAT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, TREAT, LEFT_PAREN);
    r = r && path(b, l + 1);
    r = r && consumeToken(b, AS);
    r = r && subtype(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, m, TREAT_EXPRESSION, r);
    return r;
  }

  // (KEY | VALUE) '(' path ')'
  public static boolean key_value_expression(PsiBuilder b, int l) {
    // KEY(path) or VALUE(path). There is no pin, so any missing part rolls the atom back.
    if (!recursion_guard_(b, l, "key_value_expression")) return false;
    if (!nextTokenIsSmart(b, KEY, VALUE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, KEY_VALUE_EXPRESSION, "<key value expression>");
    r = key_value_expression_0(b, l + 1);
    r = r && consumeToken(b, LEFT_PAREN);
    r = r && path(b, l + 1);
    r = r && consumeToken(b, RIGHT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // KEY | VALUE
  private static boolean key_value_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_value_expression_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, KEY);
    if (!r) r = consumeTokenSmart(b, VALUE);
    return r;
  }

  // ENTRY( must appear as a pair. After it, a full expression and a ')' follow, and the
  // MAP_EXPRESSION type is given at exit.
  public static boolean map_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "map_expression")) return false;
    if (!nextTokenIsSmart(b, ENTRY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = parseTokensSmart(b, 0, ENTRY, LEFT_PAREN);
    p = r;
    r = p && expression(b, l, -1);
    r = p && report_error_(b, consumeToken(b, RIGHT_PAREN)) && r;
    exit_section_(b, l, m, MAP_EXPRESSION, r, p, null);
    return r || p;
  }

  // OBJECT '(' path ')'
  public static boolean object_expression(PsiBuilder b, int l) {
    // Pin 2 over the two-token head means both OBJECT and '(' are needed before the rule commits.
    // After that, a missing path or ')' is reported.
    if (!recursion_guard_(b, l, "object_expression")) return false;
    if (!nextTokenIsSmart(b, OBJECT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, OBJECT_EXPRESSION, null);
    r = consumeTokensSmart(b, 2, OBJECT, LEFT_PAREN);
    p = r; // pin = 2
    r = r && report_error_(b, path(b, l + 1));
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // NEW path '(' constructor_item (',' constructor_item)* ')'
  public static boolean constructor_expression(PsiBuilder b, int l) {
    // NEW pins. The class name is a dotted path, and at least one constructor_item is expected, as
    // in NEW p.Dto(e.id, e.name).
    if (!recursion_guard_(b, l, "constructor_expression")) return false;
    if (!nextTokenIsSmart(b, NEW)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CONSTRUCTOR_EXPRESSION, null);
    r = consumeTokenSmart(b, NEW);
    p = r; // pin = 1
    r = r && report_error_(b, path(b, l + 1));
    r = p && report_error_(b, consumeToken(b, LEFT_PAREN)) && r;
    r = p && report_error_(b, constructor_item(b, l + 1)) && r;
    r = p && report_error_(b, constructor_expression_4(b, l + 1)) && r;
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (',' constructor_item)*
  private static boolean constructor_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_expression_4")) return false;
    while (true) {
      int c = current_position_(b);
      if (!constructor_expression_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "constructor_expression_4", c)) break;
    }
    return true;
  }

  // ',' constructor_item
  private static boolean constructor_expression_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constructor_expression_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, COMMA);
    r = r && constructor_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ALL | ANY | SOME) '(' subquery_expression ')'
  public static boolean all_or_any_expression(PsiBuilder b, int l) {
    // There is no early token check here, so this rule runs for each expression that gets this
    // far; all_or_any_expression_0 fails quickly on other tokens. The rule commits after ALL, ANY
    // or SOME plus '(', then expects a subquery and ')'.
    if (!recursion_guard_(b, l, "all_or_any_expression")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ALL_OR_ANY_EXPRESSION, "<all or any expression>");
    r = all_or_any_expression_0(b, l + 1);
    r = r && consumeToken(b, LEFT_PAREN);
    p = r; // pin = 2
    r = r && report_error_(b, subquery_expression(b, l + 1));
    r = p && consumeToken(b, RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ALL | ANY | SOME
  private static boolean all_or_any_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "all_or_any_expression_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, ALL);
    if (!r) r = consumeTokenSmart(b, ANY);
    if (!r) r = consumeTokenSmart(b, SOME);
    return r;
  }

  // A parenthesised sub-expression parsed at g = -1, so (a OR b) AND c keeps the OR inside.
  // Operators after the ')' are handled by the caller's expression_0 loop.
  public static boolean bracket_arithmetic_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "bracket_arithmetic_expression")) return false;
    if (!nextTokenIsSmart(b, LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, LEFT_PAREN);
    p = r;
    r = p && expression(b, l, -1);
    r = p && report_error_(b, consumeToken(b, RIGHT_PAREN)) && r;
    exit_section_(b, l, m, BRACKET_ARITHMETIC_EXPRESSION, r, p, null);
    return r || p;
  }

  // identification_variable
  public static boolean simple_reference_expression(PsiBuilder b, int l) {
    // The last atom alternative. It wraps a single variable as a REFERENCE_EXPRESSION, so later
    // dots in expression_0 nest around it the same way path_tail does.
    if (!recursion_guard_(b, l, "simple_reference_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, REFERENCE_EXPRESSION, "<simple reference expression>");
    r = identification_variable(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

}
