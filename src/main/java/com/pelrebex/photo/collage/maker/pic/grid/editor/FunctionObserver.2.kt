package com.pelrebex.photo.collage.maker.pic.grid.editor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a plain function as a LiveData Observer. Equality and hashing go through the wrapped
 * function, so two wrappers around the same function match.
 */
internal class FunctionObserver<T>(
    private val function: Function1<T?, Unit>
) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equal only to another Observer that is also a FunctionAdapter with the same delegate.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override val functionDelegate: Function<*>
        get() = function


    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
