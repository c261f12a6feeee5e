package com.syvolin.yiplayer;

import android.view.View;

/**
 * 播放器基本控制
 * @see #init(Object...)
 */
public interface PlayerControl {
    /**
     * 初始化
     * @param object 初始化数据
     */
    void init(Object... object);

    /**
     * 启动预处理操作
     */
    void prepare();

    /**
     * 服务回收
     */
    void onDestroy();

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 重新载入
     */
    void reset();

    void setRenderView(View view);

    /**
     * 获取当前播放位置
     */
    int getCurrentPosition3();

    /**
     * 跳转到指定位置
     * @param sec 目标位置
     */
    void seekTo(long sec);

    /**
     * 获取当前是否正在播放
     */
    boolean isPlaying3();

    /**
     * 获取视频时长
     */
    int getDuration2();

    /**
     * 按偏移量快进快退
     */
    void seekBy(long sec);

    /**
     * 设置缓冲进度
     * @param pro 缓冲进度
     */
    void setBufferPosition(long pro);

    /**
     * 设置静音
     * @param mute 是否静音
     */
    void setMute(boolean mute);

    /**
     * 设置播放源
     * @param source 播放源
     */
    void setDataSource(CombinedPlayer.ControlListener source);

    /**
     * 设置循环播放
     */
    void setLooping(boolean looping);

    /**
     * 设置自动播放
     * @param autoPlay 是否自动播放
     */
    void setAutoPlay(boolean autoPlay);

    /**
     * 设置声音大小
     * @param vol 音量
     */
    void setVolume(int vol);

    /**
     * 设置全屏
     * @param full 是否全屏
     */
    void setFullScreen(boolean full);

    /**
     * 监听器绑定到控制层
     * @param listener 监听器
     */
    void setListener(PlayerListener listener);

    void attachViews(View container, View srf);

    void attachControls(View container, View btn, View seek);

    /**
     * Takes a position, unlike seekBy, which the interface describes as an offset.
     */
    void seekAccurate(long pos,boolean playAfterSeek);


}
