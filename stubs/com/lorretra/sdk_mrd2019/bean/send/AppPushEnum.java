// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The kinds of phone notification the ring shows, each with the id sent after command 0x08. The
// project tells the ids of the call alert (0) and of answering or hanging up (3); for the apps it
// tells none, and UNKNOWN stands for it.
package com.lorretra.sdk_mrd2019.bean.send;

public enum AppPushEnum {
    callPhone(0), AnswerPhone(3), HangUpPhone(3),
    SMS(AppPushEnum.UNKNOWN), QQ(AppPushEnum.UNKNOWN), WeChat(AppPushEnum.UNKNOWN), WhatApp(AppPushEnum.UNKNOWN),
    FaceBook(AppPushEnum.UNKNOWN), Line(AppPushEnum.UNKNOWN), Twitter(AppPushEnum.UNKNOWN), Skype(AppPushEnum.UNKNOWN),
    Ins(AppPushEnum.UNKNOWN), gmail(AppPushEnum.UNKNOWN), linkedin(AppPushEnum.UNKNOWN), Snapchat(AppPushEnum.UNKNOWN),
    kakaotalk(AppPushEnum.UNKNOWN), Viber(AppPushEnum.UNKNOWN), KiKMessenger(AppPushEnum.UNKNOWN), Other(AppPushEnum.UNKNOWN);

    private static final int UNKNOWN = -1;

    private final int id;

    AppPushEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
