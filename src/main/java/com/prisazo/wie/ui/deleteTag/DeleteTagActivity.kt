/*
 * Activity that inflates ActivityDeleteTagBinding through BaseActivity. Its bindView does nothing,
 * so the screen only shows the layout.
 */
package com.prisazo.wie.ui.deleteTag

import android.os.Bundle
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivityDeleteTagBinding

class DeleteTagActivity :
    BaseActivity<ActivityDeleteTagBinding>(ActivityDeleteTagBinding::inflate) {


    override fun bindView(savedInstanceState: Bundle?) {


    }



}
