/*
 * Factory and contract for frame parsers: getInstance returns MrdRead when EncryptReadUtils
 * verification passes, otherwise MrdReadError.
 */
package com.lorretra.sdk_mrd2019.read;

import android.content.Context;

import com.lorretra.sdk_mrd2019.send.MrdSendCallback;
import com.lorretra.sdk_mrd2019.utils.EncryptReadUtils;

/**
 * 外部调用解析方法
 */

public abstract class MrdReadCallback {

    /**
     * 执行命令并返回数据
     */
    public abstract MrdReadRequest read(byte[] data);

    /**
     * 获取解析对象
     */
    public static MrdReadCallback getInstance(Context context) {
        // Builds a new parser on each call, holding the lock on MrdSendCallback's class object.
        synchronized (MrdSendCallback.class) {
            if (EncryptReadUtils.verification(context)) {
                return new MrdRead();
            } else {
                return new MrdReadError();
            }
        }

    }

}
