package com.daltatra.android.tv.activity.viewmodel

import com.base.library.base.viewmodel.BaseViewModel

/**
 * Base of the screens' view models that sit below the top bar.
 */
open class UpdateViewModel : BaseViewModel()
