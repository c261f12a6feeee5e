// Stand-in for the TUTK IOTC P2P camera SDK (com.tutk.IOTC, not served by any registry):
// the IO-control message structures that a camera sends back over its P2P link. Without the
// SDK no camera is ever reached, so these are only filled by the project's own code; each
// holds just the fields and helpers that the project reads or writes.
package com.tutk.IOTC;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AVIOCTRLDEFs {

    /** A time slot of a plan; times are device hours/minutes as the project packs them. */
    public static class RecordPlan {
        public int isAllDayRecord;
        public List<RecordTime> recordTimeList = new ArrayList<>();

        public static class RecordTime {
            public int starttime;
            public int endtime;
            public int minuteStartTime;
            public int minuteEndTime;
            public boolean enable;
            public String repeatday;
        }
    }

    public static class LightPlan {
        public List<RecordTime> recordTimeList = new ArrayList<>();

        public static class RecordTime {
            public int starttime;
            public int endtime;
            public int minuteStartTime;
            public int minuteEndTime;
            public boolean enable;
            public String repeatday;
        }
    }

    public static class SceneTimePlan {
        public boolean enable;
        public byte starttime;
        public byte endtime;
        public String repeatday;
    }

    public static class SMsgAVIoctrlPTZInfoResp {
        public byte cruiseMode;
        public byte curiseState;
        public int startTime;
        public int endTime;
        public byte motionTrackState;
    }

    public static class SMsgAVIoctrlDeviceInfoResp {
        /** The camera's preset positions. */
        public List<Integer> presets;
        public int total;
        public int free;
        public int tfstat;
        public int interface_version;
        public int hardware_version;
        public int is_utc_time;
        public int close_camera;
        public int close_light;
        public int switch_light;
        public int day_night_mode;
        public int speak_mode;
        public int mic_mode;
        public int ldc_mode;
        public int reverse_mode;
        public int record_mode;
        public int run_always;
        public int frame_rate;
        public int alarm_ring;
        public byte alarm_sensitivity;
        public int baby_crying_mode;
        public int charger_plugin;
        public int double_bip_playback;
        public byte update_stat;
        public int update_progress;
        public int update_without_tf;
        public int video_backup;
        public int work_mode;
        public List<SceneTimePlan> work_mode_plan_time = new ArrayList<>();
        public SMsgAVIoctrlPTZInfoResp pizInfo;
        public byte v1_encode_type;
        public int v1_lapse_left_time;
        public int v1_voice_ctrl;
        public byte v1_extend_abnormal_sound;
        public int v1_extend_abnormal_sound_sensitivity;
        public byte v1_extend_human_detect;
        public int v2_alarm_mode;
        public int v2_beep_mode;
        public int v2_speaker_volume;
        public int v2_hd_resolution;
        public int v2_extend_abnormal_sound_sensitivity;
        public int v2_extend_gesture_mode;
        public byte v2_extend_motion_roi;
        public int v2_extend_safe_remove_sd;
        public int v2_extend_version_rollback;
        public int v2_extend_pgc_live;
        public int v2_extend_upload_log;
        public int v2_extend_video_talkmode;
        public int v2_silent_upgrade;
        public int face_detect;
    }

    public static class SMsAVIoctrlGetRealtimeStateResp {
        public int battery_precent;
        public int signal_quality;
        public int charger_plugin;
    }

    public static class SMsAVIoctrlNightLightInfo {
        public boolean status;
        public byte light;
        public byte color;
    }

    public static class SMsAVIoctrlMotionDetectCfg {
        public int open;
        public int resolution;
        public int top_left_x;
        public int top_left_y;
        public int bottom_right_x;
        public int bottom_right_y;
    }

    public static class SMsAVIoctrlRailDetectCfg {
        public int open;
        public int top_left_x;
        public int top_left_y;
        public int bottom_right_x;
        public int bottom_right_y;
    }

    public static class SMsgAVIoctrlGetDeviceLanguageStatusResp {
        public int currentLanguageType;
        public int installState;
    }

    public static class SMsgAVIoctrlGetAlarmVoiceAccessStatusResp {
        public int currentAlarmType;
        public int state;
    }

    public static class SMsAVIoctrlBabyDeviceInfoResp {
        public int light_brightness;
        public int palyer_volume;
    }

    /** Starts (status 1) or stops (0) a lullaby on a baby camera. */
    public static class SMsAVIoctrlBabyMusic {
        public int status;
        public String voiceId;

        public SMsAVIoctrlBabyMusic() {
        }

        public SMsAVIoctrlBabyMusic(int status, String voiceId) {
            this.status = status;
            this.voiceId = voiceId;
        }
    }

    public static class SMsAVIoctrlBabyMusicResp {
        public String voiceId;
        public int status;
        public int progress;
    }

    public static class SMsgAVIoctrlDoorBellPirModeResp {
        public boolean[] area;
        public int pirSensity;
    }

    public static class SMsgAVIoctrlDoorBellPlayVoiceResp {
        public String voiceId;

        public SMsgAVIoctrlDoorBellPlayVoiceResp() {
        }

        public SMsgAVIoctrlDoorBellPlayVoiceResp(String voiceId) {
            this.voiceId = voiceId;
        }
    }

    public static class IpcBabyCryConfig {
        public int enabled;
        public float confidenceThreshold;
        public int cryDurationRequired;
        public int audioSourceType;
        public float whiteNoiseVolume;
        public int fadeInMs;
        public int fadeOutMs;
        public int maxPlayDurationMin;
    }

    public static class SMsgAVIoctrlVersionRecoverResp {
        private int result;

        public int getResult() {
            return result;
        }
    }

    public static class SMsAVIoctrlVideoBackupGetResp {
        public int enable;
        public int resolution;
        public int backup_period;
        public int is_sd;
        public int is_mi_router;
        public int user_path;
        public int extra_sd_total_size;
        public int extra_sd_free_size;
        public int extra_sd_cam_used_size;
        public int router_sd_total_size;
        public int router_sd_free_size;
        public int router_sd_cam_used_size;
    }

    public static class ApInfo {
        public int apEnable;
        public String apSsid;
        public String apPwd;
    }

    public static class SMsgAVIoctrlSetPlayModeResp {
        private int speed;

        public int getSpeed() {
            return speed;
        }
    }

    public static class SMsgAVIoctrlGetPlayModeResp {
        private int speed;

        public int getSpeed() {
            return speed;
        }
    }

    public static class SMsgAVIoctrlPTZPresetGETResp {
        public int presetIndex;
    }

    public static class SMsgAVIoctrlPanoramaCaptureScheduleResp {
        public int state;
        public int percent;
    }

    public static class SMsgAVIoctrlOnlineStatusResp {
        public int online;
        public int lastOnlineTime;
    }

    public static class SMsgAVIoctrlTriggerDeviceSyncResp {
    }

    public static class SMsgAVIoctrlTriggerDeviceSyncFDInfoResp {
    }

    public static class SMsgAVIoctrlCloudStorageResp {
    }

    public static class SFrameInfo {
        /** An audio frame's time stamp from its running count, at the SDK's 8 kHz / 1024-sample framing. */
        public static long createAudioTimestamp(long frameCounter) {
            return frameCounter * 1024L * 1000L / 8000L;
        }
    }

    /** The device's answer when it drops this client; {@code reason} says why. */
    public static class SMsgAUIoctrlTNPIpcamKickResp {
        public int reason;

        public static SMsgAUIoctrlTNPIpcamKickResp parse(byte[] data, boolean littleEndian) {
            SMsgAUIoctrlTNPIpcamKickResp resp = new SMsgAUIoctrlTNPIpcamKickResp();
            if (data != null && data.length >= 4) {
                resp.reason = Packet.byteArrayToInt(data, 0, !littleEndian);
            }
            return resp;
        }
    }

    /** A day and time as the device reports it. */
    public static class STimeDay {
        private final Calendar calendar = Calendar.getInstance();

        public long getTimeInMillis() {
            return calendar.getTimeInMillis();
        }
    }
}
