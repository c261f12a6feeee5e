package com.dorvania.yicamera.activity

import android.content.Intent
import android.os.Bundle
import com.dorvania.yicamera.databinding.ActivityQuestionChooseBinding

/**
 * The help entry of the chatbot (ChatbotConfigManager.openQuestionActivity): the question topics,
 * and the inquiry row that leads to the contact page.
 */
class ChooseQuestionActivity : SimpleBarRootActivity() {
    private var binding: ActivityQuestionChooseBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionChooseBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.llInquiry?.setOnClickListener {
            startActivity(Intent(this, ContactActivity::class.java))
        }
    }
}
