/*
 * Stand-in for the Mapbox Maps SDK (not served by any registry): only the members that the
 * tree's style-error and hash helpers call. A fuller Mapbox stand-in supersedes this file.
 */
package com.mapbox.maps.extension.style.expressions.generated;

public class Expression {
    public static class ExpressionBuilder {
        private final String operator;

        public ExpressionBuilder(String operator) {
            this.operator = operator;
        }

        public String getOperator() {
            return operator;
        }
    }
}
