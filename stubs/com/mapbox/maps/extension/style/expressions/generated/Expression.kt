// Stand-in for the style Expression of the Mapbox Maps SDK (a renderer that can't be had here).
// An expression is kept as its operator and arguments; evaluate() works out the few operators the
// app builds (literal, get, ==, geometry-type, case, match, colour) against one feature, which is
// how the stand-in map applies layer filters and reads icon names.
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature

class Expression(val operator: String, val arguments: List<Any?>) {

    /**
     * The SDK has no such method, since its native renderer works out expressions; here only the
     * operators below are handled, and any other throws UnsupportedOperationException.
     */
    fun evaluate(feature: Feature): Any? = when (operator) {
        "literal", "color" -> arguments[0]
        "get" -> {
            // A property that holds a JSON array, an object or null gives null here, while the
            // style spec's get returns arrays and objects as they are.
            val element = feature.getProperty(evalArg(0, feature).toString())
            if (element is JsonPrimitive) {
                when {
                    element.isNumber -> element.asDouble
                    element.isBoolean -> element.asBoolean
                    else -> element.asString
                }
            } else null
        }
        "geometry-type" -> feature.geometry()?.type()
        "==" -> same(evalArg(0, feature), evalArg(1, feature))
        "case" -> {
            var i = 0
            var result: Any? = null
            var done = false
            while (i + 1 < arguments.size && !done) {
                if (evalArg(i, feature) == true) {
                    result = evalArg(i + 1, feature)
                    done = true
                }
                i += 2
            }
            if (done) result else evalArg(arguments.size - 1, feature)
        }
        "match" -> {
            val input = evalArg(0, feature)
            var i = 1
            var result: Any? = null
            var done = false
            while (i + 1 < arguments.size && !done) {
                if (same(input, evalArg(i, feature))) {
                    result = evalArg(i + 1, feature)
                    done = true
                }
                i += 2
            }
            if (done) result else evalArg(arguments.size - 1, feature)
        }
        else -> throw UnsupportedOperationException(operator)
    }

    private fun evalArg(index: Int, feature: Feature): Any? {
        val argument = arguments[index]
        return if (argument is Expression) argument.evaluate(feature) else argument
    }

    private fun same(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    override fun toString(): String = "[\"$operator\"" + arguments.joinToString("") { ", $it" } + "]"

    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any?>()

        fun get(key: String): ExpressionBuilder = add(Expression("get", listOf(key)))
        fun get(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = add(ExpressionBuilder("get").apply(block).build())
        fun eq(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = add(ExpressionBuilder("==").apply(block).build())
        fun literal(value: String): ExpressionBuilder = add(Expression("literal", listOf(value)))
        fun literal(value: Long): ExpressionBuilder = add(Expression("literal", listOf(value)))
        fun literal(value: Double): ExpressionBuilder = add(Expression("literal", listOf(value)))
        fun literal(value: Boolean): ExpressionBuilder = add(Expression("literal", listOf(value)))
        fun color(color: Int): ExpressionBuilder = add(Companion.color(color))
        fun stop(block: ExpressionBuilder.() -> Unit): ExpressionBuilder {
            arguments.addAll(ExpressionBuilder("stop").apply(block).arguments)
            return this
        }

        fun build(): Expression = Expression(operator, arguments.toList())

        private fun add(expression: Expression): ExpressionBuilder {
            arguments.add(expression)
            return this
        }
    }

    companion object {
        @JvmStatic
        fun literal(value: String): Expression = Expression("literal", listOf(value))
        @JvmStatic
        fun literal(value: Boolean): Expression = Expression("literal", listOf(value))
        /**
         * In the SDK, color turns the int into an rgba expression of its parts; here the int is
         * kept under a "color" operator, which evaluate() hands back unchanged.
         */
        @JvmStatic
        fun color(color: Int): Expression = Expression("color", listOf(color))
        @JvmStatic
        fun geometryType(): Expression = Expression("geometry-type", emptyList())
        @JvmStatic
        fun eq(vararg expressions: Expression): Expression = Expression("==", expressions.toList())
        @JvmStatic
        fun match(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("match").apply(block).build()
        @JvmStatic
        fun switchCase(block: ExpressionBuilder.() -> Unit): Expression = ExpressionBuilder("case").apply(block).build()
    }
}
