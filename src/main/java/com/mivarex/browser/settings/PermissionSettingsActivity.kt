package com.mivarex.browser.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.browser.ui.BaseActivity
import app.ui.binding.SettingsBinding2 as ActivityPermissionSettingsBinding
import com.mivarex.browser.R
import unnamed.PermissionClickListener

class PermissionSettingsActivity: BaseActivity(){

    lateinit var binding:ActivityPermissionSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView inflates the layout and returns the binding, so it must run before any
        // binding field is read.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_permission_settings)
        binding.titleLayout.tvTitle.text = getString(R.string.permission_settings)
        // Each row passes its own index to PermissionClickListener. The indices are not in row
        // order: third is 1, first is 2, fourth is 3 and second is 4.
        binding.titleLayout.ivBack.setOnClickListener(PermissionClickListener(0,this))
        binding.thirdItem.setArrowTxt(getString(R.string.setting_item_arrow_1))
        binding.thirdItem.setOnClickListener(PermissionClickListener(1,this))
        binding.firstItem.setArrowTxt(getString(R.string.setting_item_arrow_1))
        binding.firstItem.setOnClickListener(PermissionClickListener(2,this))
        binding.fourthItem.setArrowTxt(getString(R.string.setting_item_arrow_1))
        binding.fourthItem.setOnClickListener(PermissionClickListener(3,this))
        binding.secondItem.setArrowTxt(getString(R.string.setting_item_arrow_1))
        binding.secondItem.setOnClickListener(PermissionClickListener(4,this))
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
