/*
 * onCreateView builds the body through createBinding and keeps it in mBodyBinding; onViewCreated
 * then hands that same binding to setUpPage.
 */
package com.base.library.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose body is the binding made by createBinding, kept in mBodyBinding.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Null until onCreateView runs; it is replaced each time the view is created.
     */
    var mBodyBinding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setUpPage(binding: VB)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createBinding(inflater, container)
        mBodyBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is non-null because onCreateView runs first and stores the binding.
        setUpPage(mBodyBinding!!)
    }
}
