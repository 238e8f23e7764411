/*
 * A lazy sequence that starts from getInitialValue and applies getNextValue to each item until one
 * returns null; each new iterator calls getInitialValue again.
 */
package app.sequence

internal class GeneratorSequence<T : Any> constructor(private val getInitialValue: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
	override fun iterator(): Iterator<T> = object : Iterator<T> {
		// -2: not started, -1: item handed out, 0: done, 1: item ready
		private var nextState: Int = -2 
		private var nextItem: T? = null
		
		// Example: an initial value of 1 and a next function of it + 1 while below 3 yield 1, 2,
		// 3, then null sets the state to 0.
		private fun calcNext() {
			nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
			nextState = if (nextItem == null) 0 else 1
		}
		
		override fun next(): T {
			if (nextState < 0) {
				calcNext()
			}
			
			if (nextState == 1) {
				@Suppress("UNCHECKED_CAST") val result = nextItem as T
				nextState = -1
				return result
			}
			throw NoSuchElementException()
		}
		
		override fun hasNext(): Boolean {
			if (nextState < 0) {
				calcNext()
			}
			return nextState == 1
		}
	}
}
