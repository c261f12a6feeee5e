/*
 * Holds one baby's image count, image storage size, update time and user id as Gson-exposed
 * fields, which start at -1 or BabyInfo.BABYID_NOTSET until assigned.
 */
package com.syvolin.obtevel

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class BabyStorageStatus (
        @Expose
        var babyId:Long = BabyInfo.BABYID_NOTSET,

        /**
         * 图片数目
         */
        @Expose
        var imageCount:Int = -1,

        /**
         * 图片存储空间
         */
        @Expose
        var storageSize:Long = -1L,

        @Expose
        var updateTime:Long = 0,

        @Expose
        var userid:Long = -1L
)
