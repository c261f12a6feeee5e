package com.dorvania.yicamera.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.dorvania.yicamera.activity.ChooseQuestionActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.databinding.ActivityFaqAndFeedbackBinding;

/**
 * The profile page's help entry (ProfileServiceImpl.getSettingsActivityClass): the question
 * topics, and the feedback page, which also carries the app's log (OptimizOrSuggestActivity
 * merges and uploads it).
 */
public class FaqAndFeedbackActivity extends SimpleBarRootActivity {

    private ActivityFaqAndFeedbackBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaqAndFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llFAQ.setOnClickListener(v -> startActivity(new Intent(this, ChooseQuestionActivity.class)));
        binding.llFeedback.setOnClickListener(v -> openFeedback());
        binding.llUploadLog.setOnClickListener(v -> openFeedback());
    }

    private void openFeedback() {
        Intent intent = new Intent(this, OptimizOrSuggestActivity.class);
        // "-1" is the general question, as the profile page's support entry passes it.
        intent.putExtra("feedback_question_id", "-1");
        startActivity(intent);
    }
}
