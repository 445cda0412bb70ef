/*
 * Adapts a lambda to a LiveData Observer of lists with nullable areas. Equality and hashCode come
 * from the wrapped function, so wrappers of the same lambda compare equal.
 */
package com.daltatra.android.tv.activity.ui

import androidx.lifecycle.Observer

import com.daltatra.android.tv.activity.model.AreaModel

import kotlin.jvm.internal.FunctionAdapter

internal class AreaListObserver(private val function: (List<AreaModel?>?) -> Unit) :
    Observer<List<AreaModel?>?>, FunctionAdapter {
    override fun onChanged(value: List<AreaModel?>?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
