/*
 * Adapts a Kotlin function to a lifecycle Observer. Equality and hash use the wrapped function, so
 * two wrappers of the same function count as the same observer, for example when removing one.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
