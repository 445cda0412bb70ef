/*
 * A subclass names its view model and binding classes as its direct superclass's first two type
 * arguments. onCreate reads them by reflection, gets the view model from ViewModelProvider,
 * inflates the binding and makes it the content. Observers on the base view model's toast, loading
 * and failure values turn them into a toast, a progress dialog and a centered retry button.
 */
package com.base.library.base.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.base.library.base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import java.lang.reflect.ParameterizedType

/**
 * Creates the view model and the data binding named by the two type parameters, then calls
 * initDataObserver and setUpPage.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mViewBinding: VB
    private var loading: ProgressDialog? = null
    private var retryButton: Button? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only concrete arguments work: for MainActivity this yields MainViewModel and
        // ActivityMainBinding, while a raw or parameterized argument fails the casts below.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        // Each binding's inflate goes through DataBindingUtil, so the layout's tag is checked.
        mViewBinding = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        mViewBinding.lifecycleOwner = this
        setContentView(mViewBinding.root)
        // The observers are attached before setUpPage, so values posted by its requests are seen.
        initDataObserver()
        setUpPage()
    }

    open fun initDataObserver() {
        mViewModel.mToast.observe(this) { if (!it.isNullOrEmpty()) ToastUtils.showShort(it) }
        mViewModel.mLoading.observe(this) { if (it) showLoading("") else dismissLoading() }
        // A null value means no failure is pending and is ignored.
        mViewModel.mFailed.observe(this) { retry -> if (retry != null) showFailed(retry) }
    }

    abstract fun setUpPage()

    fun showLoading(text: String) {
        // One dialog is made lazily and reused for every later call.
        if (loading == null) {
            loading = ProgressDialog(this)
        }
        loading?.setMessage(text)
        loading?.show()
    }

    fun dismissLoading() {
        loading?.dismiss()
    }

    private fun showFailed(retry: (android.view.View) -> Unit) {
        // The button is made once and added centered over the content at wrap_content size; later
        // failures reuse it with the newest retry.
        val button = retryButton ?: Button(this).also {
            retryButton = it
            it.text = "重试"
            addContentView(it, FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        }
        button.visibility = android.view.View.VISIBLE
        button.setOnClickListener {
            it.visibility = android.view.View.GONE
            // Clearing the value stops the observer from showing the button again when LiveData
            // replays its last value to a new observer.
            mViewModel.mFailed.value = null
            retry(it)
        }
        button.requestFocus()
    }

    override fun onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the window.
        dismissLoading()
        super.onDestroy()
    }
}
