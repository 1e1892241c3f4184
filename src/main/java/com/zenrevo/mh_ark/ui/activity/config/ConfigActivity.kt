package com.zenrevo.mh_ark.ui.activity.config

import androidx.viewbinding.ViewBinding
import com.zenrevo.mh_ark.R
import unnamed.BaseBindingActivity
import unnamed.RequestBean3

/**
 * Edits one reading config (and, from the reader, the config for horizontal reading).
 *
 * Started with the extra "request_bean" (RequestBean3): from the reader's settings button
 * (ComicActivity.openConfigPage, for a result) and from Settings → reading configs
 * (ConfigListFragment). The intent's extras are the default arguments of the activity's
 * SavedStateHandle, so the activity-scoped PageModeConfig of the pages reads "request_bean" there.
 * The pages are ConfigSettingFragment and its sub-pages, in the navigation graph
 * xml/config_navigation. On the way back ConfigSettingFragment asks save / don't save; on save it
 * stores the configs and sets RESULT_OK with "result_bean" (ResultBean) before the activity ends.
 */
class ConfigActivity : BaseBindingActivity<ViewBinding>() {

    /** The request this activity was started with; null when the extra is missing. */
    private val requestBean: RequestBean3?
        get() = intent.getParcelableExtra("request_bean")

    override fun createBinding(): ViewBinding {
        // The bean's class loader, so "request_bean" unparcels when the extras were parcelled.
        intent.setExtrasClassLoader(RequestBean3::class.java.classLoader)
        val root = layoutInflater.inflate(R.layout.activity_config, null, false)
        return ViewBinding { root }
    }

    override suspend fun setupViews(isRecreate: Boolean) {
        super.setupViews(isRecreate)
        // PageModeConfig cannot be made without a request: nothing to edit.
        if (requestBean == null) {
            finish()
        }
    }
}
