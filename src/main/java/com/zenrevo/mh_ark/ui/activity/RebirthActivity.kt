package com.zenrevo.mh_ark.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import unnamed.BaseActivity
import unnamed.MultiCaseCoroutine
import unnamed.SplashViewModel
import kotlinx.coroutines.launch

/**
 * The restart screen: like the splash screen it runs the start-up work of [SplashViewModel]
 * again and then opens MainActivity and finishes (MultiCaseCoroutine 15 collects the view
 * model's state, FlowCollector2 kind 8 launches the main screen). No code of the first commit
 * starts it.
 */
class RebirthActivity : BaseActivity() {

    val viewModel: Lazy<SplashViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { MultiCaseCoroutine(this@RebirthActivity, 15).invoke(this) }
    }
}
