package com.syvolin.obtevel

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.syvolin.base.util.SecretUrlBuilder
import com.syvolin.obtevel.diary.BabyDiary

/**
 * The picture of one diary ("baby_diary_info" extra, a BabyDiary) over the whole screen; a tap
 * closes it.
 */
class BabyDiaryInfoImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this)
        imageView.setBackgroundColor(Color.BLACK)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { finish() }
        setContentView(
            imageView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        val babyDiary = intent.getSerializableExtra("baby_diary_info") as BabyDiary? ?: return
        var url = babyDiary.imageUrl
        // As in BabyDiaryInfoActivity: a non-empty nonce means the URL has to be signed.
        if (!TextUtils.isEmpty(babyDiary.nonce)) {
            url = SecretUrlBuilder.buildUrl(babyDiary.imageUrl, babyDiary.nonce)
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        Glide.with(this).load(GlideUrl(url))
            .apply(RequestOptions().error(com.syvolin.base.R.drawable.M2))
            .into(imageView)
    }
}
