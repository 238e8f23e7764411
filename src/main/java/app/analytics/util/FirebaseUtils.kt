/*
 * Holds stateless helpers on one singleton: analytics parameter names paired with short aliases, a
 * coroutine delay, KClass-to-Class conversions, clamped rounding and a segment lookup for okio's
 * SegmentedByteString. The arrays are fixed at initialization, and each function reads only its
 * receiver and arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class)

package app.analytics.util

import e7.ba_2
import app.analytics.util.e2_2
import app.analytics.util.g2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.SegmentedByteString

object FirebaseUtils : e2_2 {

    /**
     * Position i pairs with position i of analyticsParamAliases, so both arrays must change
     * together; _sno and _sid each appear twice, so an alias does not identify a single name.
     */
    @JvmField
    val analyticsParamNames = arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id",
    )

    // Short names, index for index with analyticsParamNames
    @JvmField
    val analyticsParamAliases = arrayOf(
        "_ln",
        "_fot",
        "_fvt",
        "_ldl",
        "_id",
        "_lair",
        "_fi",
        "_lte",
        "_se",
        "_npa",
        "_sno",
        "_sid",
        "_lgclid",
        "_sno",
        "_sid",
    )

    @JvmField
    val emptyContinuations = arrayOf<Continuation<*>>()

    /**
     * Resumes through the context's Delay, and cancellation ends the wait early because the
     * suspension is cancellable.
     */
    @JvmStatic
    suspend fun delay(timeMillis: Long) {
        // Zero or negative returns without suspending.
        if (timeMillis <= 0L) return
        return suspendCancellableCoroutine<Unit> { continuation ->
            // Long.MAX_VALUE waits forever, so nothing is scheduled
            if (timeMillis < Long.MAX_VALUE) {
                continuation.context.delay.scheduleResumeAfterDelay(timeMillis, continuation)
            }
        }
    }

    /**
     * The dispatcher is used when it implements Delay, otherwise DefaultDelay.
     */
    @JvmStatic
    val CoroutineContext.delay: Delay
        get() = get(ContinuationInterceptor) as? Delay ?: DefaultDelay

    /**
     * Primitive classes map to their wrappers, e.g. Int::class (jClass int) gives
     * java.lang.Integer; other classes are returned unchanged.
     */
    @JvmStatic
    val <T : Any> KClass<T>.javaObjectType: Class<T>
        get() {
            val thisJClass = (this as ClassBasedDeclarationContainer).jClass
            if (!thisJClass.isPrimitive) {
                return thisJClass as Class<T>
            }
            return when (thisJClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> thisJClass
            } as Class<T>
        }

    /**
     * Clamps and then rounds half up: 2.5 gives 3, -2.5 gives -2, 3e9 and positive infinity give
     * Int.MAX_VALUE, and NaN throws.
     */
    @JvmStatic
    fun Double.roundToInt(): Int = when {
        isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }

    // Binary search over the directory for the segment that holds pos
    @JvmStatic
    fun SegmentedByteString.segment(pos: Int): Int {
        // directory holds cumulative segment end offsets, so an exact match on pos + 1 means pos
        // is that segment's last byte. With ends [3, 7, 10], pos 2 returns 0; pos 3 finds no match
        // and returns low 1, the first segment ending past it.
        val target = pos + 1
        var low = 0
        var high = segments.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val end = directory[mid]
            if (end < target) {
                low = mid + 1
            } else if (end > target) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return low
    }

    override fun a(): Any {
        // Read only so that its class is initialized first
        g2_2.b
        return ba_2.s.a().d()
    }

    /**
     * Unlike javaObjectType, primitives stay primitive: Int::class gives int.
     */
    @JvmStatic
    val <T : Any> KClass<T>.java: Class<T>
        get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>
}
