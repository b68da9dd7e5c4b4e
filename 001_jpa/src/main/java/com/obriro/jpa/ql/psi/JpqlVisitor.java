/*
 * Visitor over JPQL syntax-tree nodes in which each typed visit method, by default, hands its node
 * to a broader method, so handling climbs a fixed ladder. Expression nodes go from their specific
 * method to visitExpression, then visitExpressionTypeHolder, then visitCompositeElement, and
 * finally the platform's visitElement. Alias declarations take a side step through
 * visitNamedElement. Clause, item and statement nodes jump straight to visitCompositeElement. A
 * subclass overrides only the steps it cares about, and an override that does not call super stops
 * the climb for those nodes. No state is kept; each method only forwards.
 */
package com.obriro.jpa.ql.psi;

import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

/**
 * Every forward is written as a call on this, so dynamic dispatch reaches a subclass override at
 * any higher step even when the call starts at a lower, non-overridden method.
 */
public class JpqlVisitor extends PsiElementVisitor {

    /**
     * Aggregate expressions are routed as expressions, but the separate aggregate function item
     * node below goes directly to visitCompositeElement, so a visitExpression override sees the
     * former and never the latter.
     */
    public void visitAggregateExpression(@NotNull JpqlAggregateExpression o) {
        this.visitExpression(o);
    }


    public void visitAggregateFunctionItem(@NotNull JpqlAggregateFunctionItem o) {
        this.visitCompositeElement(o);
    }


    /**
     * Only alias declarations pass through visitNamedElement in this class; identification
     * variables and entity references forward straight to visitCompositeElement, so a
     * named-element override will not see them.
     */
    public void visitAliasDeclaration(@NotNull JpqlAliasDeclaration o) {
        this.visitNamedElement(o);
    }


    public void visitAllOrAnyExpression(@NotNull JpqlAllOrAnyExpression o) {
        this.visitExpression(o);
    }


    public void visitAndExpression(@NotNull JpqlAndExpression o) {
        this.visitExpression(o);
    }


    public void visitBetweenExpression(@NotNull JpqlBetweenExpression o) {
        this.visitExpression(o);
    }


    public void visitBooleanComparisonExpression(@NotNull JpqlBooleanComparisonExpression o) {
        this.visitExpression(o);
    }


    public void visitBooleanExpression(@NotNull JpqlBooleanExpression o) {
        this.visitExpression(o);
    }


    /**
     * Boolean, numeric and string literals climb through visitExpression, but the generic literal
     * node handled by visitLiteral skips it, so a visitExpression override sees only these typed
     * literals.
     */
    public void visitBooleanLiteral(@NotNull JpqlBooleanLiteral o) {
        this.visitExpression(o);
    }


    public void visitBracketArithmeticExpression(@NotNull JpqlBracketArithmeticExpression o) {
        this.visitExpression(o);
    }


    public void visitCaseExpression(@NotNull JpqlCaseExpression o) {
        this.visitExpression(o);
    }


    public void visitCoalesceExpression(@NotNull JpqlCoalesceExpression o) {
        this.visitExpression(o);
    }


    public void visitCollectionMemberExpression(@NotNull JpqlCollectionMemberExpression o) {
        this.visitExpression(o);
    }


    public void visitComparisonExpression(@NotNull JpqlComparisonExpression o) {
        this.visitExpression(o);
    }


    public void visitConditionalExpression(@NotNull JpqlConditionalExpression o) {
        this.visitExpression(o);
    }


    public void visitConstructorExpression(@NotNull JpqlConstructorExpression o) {
        this.visitExpression(o);
    }


    /**
     * Constructor items skip the expression step even though constructor expressions take it, so
     * code that handles both must override visitCompositeElement or both methods.
     */
    public void visitConstructorItem(@NotNull JpqlConstructorItem o) {
        this.visitCompositeElement(o);
    }


    public void visitCountItem(@NotNull JpqlCountItem o) {
        this.visitCompositeElement(o);
    }


    public void visitDatetimeExpression(@NotNull JpqlDatetimeExpression o) {
        this.visitExpression(o);
    }


    public void visitDatetimeFunctionExpression(@NotNull JpqlDatetimeFunctionExpression o) {
        this.visitExpression(o);
    }


    public void visitDeleteClause(@NotNull JpqlDeleteClause o) {
        this.visitCompositeElement(o);
    }


    public void visitDeleteStatement(@NotNull JpqlDeleteStatement o) {
        this.visitCompositeElement(o);
    }


    public void visitDerivedCollectionMemberDeclaration(@NotNull JpqlDerivedCollectionMemberDeclaration o) {
        this.visitCompositeElement(o);
    }


    public void visitEmptyComparisonExpression(@NotNull JpqlEmptyComparisonExpression o) {
        this.visitExpression(o);
    }


    public void visitEntityReference(@NotNull JpqlEntityReference o) {
        this.visitCompositeElement(o);
    }


    public void visitEntityTypeExpression(@NotNull JpqlEntityTypeExpression o) {
        this.visitExpression(o);
    }


    public void visitExistsExpression(@NotNull JpqlExistsExpression o) {
        this.visitExpression(o);
    }


    /**
     * Central step for expression nodes; an override here that omits super hides them from
     * visitExpressionTypeHolder and visitCompositeElement overrides. Example: an AND node goes
     * visitAndExpression, visitExpression, visitExpressionTypeHolder, visitCompositeElement,
     * visitElement, which is four forwards before the platform default.
     */
    public void visitExpression(@NotNull JpqlExpression o) {
        this.visitExpressionTypeHolder(o);
    }


    public void visitExtractDatetimeExpression(@NotNull JpqlExtractDatetimeExpression o) {
        this.visitExpression(o);
    }


    public void visitFromClause(@NotNull JpqlFromClause o) {
        this.visitCompositeElement(o);
    }


    public void visitFunctionInvocationExpression(@NotNull JpqlFunctionInvocationExpression o) {
        this.visitExpression(o);
    }


    public void visitGroupByClause(@NotNull JpqlGroupByClause o) {
        this.visitCompositeElement(o);
    }


    public void visitGroupByItem(@NotNull JpqlGroupByItem o) {
        this.visitCompositeElement(o);
    }


    public void visitHavingClause(@NotNull JpqlHavingClause o) {
        this.visitCompositeElement(o);
    }


    /**
     * Identification variables are not routed as expressions or named elements, so only this
     * method or visitCompositeElement can intercept them.
     */
    public void visitIdentificationVariable(@NotNull JpqlIdentificationVariable o) {
        this.visitCompositeElement(o);
    }


    public void visitInExpression(@NotNull JpqlInExpression o) {
        this.visitExpression(o);
    }


    public void visitInItem(@NotNull JpqlInItem o) {
        this.visitCompositeElement(o);
    }


    /**
     * Input parameters are routed as expressions, so an expression-level override that inspects
     * operands also receives parameter nodes.
     */
    public void visitInputParameter(@NotNull JpqlInputParameter o) {
        this.visitExpression(o);
    }


    public void visitJoinAssociationPathExpression(@NotNull JpqlJoinAssociationPathExpression o) {
        this.visitExpression(o);
    }


    public void visitJoinCondition(@NotNull JpqlJoinCondition o) {
        this.visitCompositeElement(o);
    }


    /**
     * The join expression takes the expression step, while its join condition below goes directly
     * to visitCompositeElement, so the two parts of a join reach different overrides.
     */
    public void visitJoinExpression(@NotNull JpqlJoinExpression o) {
        this.visitExpression(o);
    }


    public void visitKeyValueExpression(@NotNull JpqlKeyValueExpression o) {
        this.visitExpression(o);
    }


    public void visitLikeExpression(@NotNull JpqlLikeExpression o) {
        this.visitExpression(o);
    }


    /**
     * Unlike the typed literal methods, this forwards straight to visitCompositeElement and
     * bypasses visitExpression and visitExpressionTypeHolder.
     */
    public void visitLiteral(@NotNull JpqlLiteral o) {
        this.visitCompositeElement(o);
    }


    public void visitMapExpression(@NotNull JpqlMapExpression o) {
        this.visitExpression(o);
    }


    public void visitMultipleExpression(@NotNull JpqlMultipleExpression o) {
        this.visitExpression(o);
    }


    public void visitNewValue(@NotNull JpqlNewValue o) {
        this.visitCompositeElement(o);
    }


    public void visitNotExpression(@NotNull JpqlNotExpression o) {
        this.visitExpression(o);
    }


    public void visitNullComparisonExpression(@NotNull JpqlNullComparisonExpression o) {
        this.visitExpression(o);
    }


    public void visitNullExpression(@NotNull JpqlNullExpression o) {
        this.visitExpression(o);
    }


    public void visitNullifExpression(@NotNull JpqlNullifExpression o) {
        this.visitExpression(o);
    }


    public void visitNullsPrecedence(@NotNull JpqlNullsPrecedence o) {
        this.visitCompositeElement(o);
    }


    public void visitNumericFunctionExpression(@NotNull JpqlNumericFunctionExpression o) {
        this.visitExpression(o);
    }


    public void visitNumericLiteral(@NotNull JpqlNumericLiteral o) {
        this.visitExpression(o);
    }


    public void visitObjectExpression(@NotNull JpqlObjectExpression o) {
        this.visitExpression(o);
    }


    public void visitOrExpression(@NotNull JpqlOrExpression o) {
        this.visitExpression(o);
    }


    public void visitOrderByClause(@NotNull JpqlOrderByClause o) {
        this.visitCompositeElement(o);
    }


    public void visitOrderByItem(@NotNull JpqlOrderByItem o) {
        this.visitCompositeElement(o);
    }


    public void visitPlusExpression(@NotNull JpqlPlusExpression o) {
        this.visitExpression(o);
    }


    public void visitQueryExpression(@NotNull JpqlQueryExpression o) {
        this.visitExpression(o);
    }


    public void visitReferenceExpression(@NotNull JpqlReferenceExpression o) {
        this.visitExpression(o);
    }


    public void visitScalarExpression(@NotNull JpqlScalarExpression o) {
        this.visitExpression(o);
    }


    public void visitSelectClause(@NotNull JpqlSelectClause o) {
        this.visitCompositeElement(o);
    }


    public void visitSelectStatement(@NotNull JpqlSelectStatement o) {
        this.visitCompositeElement(o);
    }


    public void visitSetClause(@NotNull JpqlSetClause o) {
        this.visitCompositeElement(o);
    }


    public void visitSimpleCondExpression(@NotNull JpqlSimpleCondExpression o) {
        this.visitExpression(o);
    }


    public void visitSimpleEntityExpression(@NotNull JpqlSimpleEntityExpression o) {
        this.visitExpression(o);
    }


    public void visitSimpleSelectClause(@NotNull JpqlSimpleSelectClause o) {
        this.visitCompositeElement(o);
    }


    public void visitSimpleSelectExpression(@NotNull JpqlSimpleSelectExpression o) {
        this.visitExpression(o);
    }


    public void visitSimpleWhenClause(@NotNull JpqlSimpleWhenClause o) {
        this.visitCompositeElement(o);
    }


    /**
     * The select, update and delete statement methods each forward to visitCompositeElement
     * directly rather than through this method, so overriding visitStatement alone does not catch
     * them.
     */
    public void visitStatement(@NotNull JpqlStatement o) {
        this.visitCompositeElement(o);
    }


    public void visitStringExpression(@NotNull JpqlStringExpression o) {
        this.visitExpression(o);
    }


    public void visitStringFunctionExpression(@NotNull JpqlStringFunctionExpression o) {
        this.visitExpression(o);
    }


    public void visitStringLiteral(@NotNull JpqlStringLiteral o) {
        this.visitExpression(o);
    }


    /**
     * Subquery expressions are routed as expressions, whereas the subquery FROM clause and its
     * items go straight to visitCompositeElement.
     */
    public void visitSubqueryExpression(@NotNull JpqlSubqueryExpression o) {
        this.visitExpression(o);
    }


    public void visitSubqueryFromClause(@NotNull JpqlSubqueryFromClause o) {
        this.visitCompositeElement(o);
    }


    public void visitSubqueryFromItem(@NotNull JpqlSubqueryFromItem o) {
        this.visitCompositeElement(o);
    }


    public void visitSubtype(@NotNull JpqlSubtype o) {
        this.visitCompositeElement(o);
    }


    public void visitTreatExpression(@NotNull JpqlTreatExpression o) {
        this.visitExpression(o);
    }


    public void visitTypeExpression(@NotNull JpqlTypeExpression o) {
        this.visitExpression(o);
    }


    public void visitUnaryArithmeticExpression(@NotNull JpqlUnaryArithmeticExpression o) {
        this.visitExpression(o);
    }


    public void visitUnionIntersectionExpression(@NotNull JpqlUnionIntersectionExpression o) {
        this.visitExpression(o);
    }


    public void visitUnusedReservedWords(@NotNull JpqlUnusedReservedWords o) {
        this.visitCompositeElement(o);
    }


    public void visitUpdateClause(@NotNull JpqlUpdateClause o) {
        this.visitCompositeElement(o);
    }


    public void visitUpdateItem(@NotNull JpqlUpdateItem o) {
        this.visitCompositeElement(o);
    }


    public void visitUpdateStatement(@NotNull JpqlUpdateStatement o) {
        this.visitCompositeElement(o);
    }


    public void visitWhenClause(@NotNull JpqlWhenClause o) {
        this.visitCompositeElement(o);
    }


    public void visitWhereClause(@NotNull JpqlWhereClause o) {
        this.visitCompositeElement(o);
    }


    /**
     * This is called only from visitExpression in this class, so any node arriving here has
     * already passed the expression step.
     */
    public void visitExpressionTypeHolder(@NotNull JpqlExpressionTypeHolder o) {
        this.visitCompositeElement(o);
    }


    /**
     * This forwards to visitCompositeElement, so alias declarations still reach a composite-level
     * override unless a named-element override drops super.
     */
    public void visitNamedElement(@NotNull JpqlNamedElement o) {
        this.visitCompositeElement(o);
    }


    /**
     * All chains in this class end here before visitElement, the PsiElementVisitor default. It is
     * therefore the one place to handle any JPQL node that no more specific override has consumed.
     */
    public void visitCompositeElement(@NotNull JpqlCompositeElement o) {
        this.visitElement(o);
    }


}
