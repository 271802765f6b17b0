/*
 * Keeps all sound state in static fields that init fills: it stores the context, builds a looping
 * MediaPlayer from a random entry of soundResIds and preloads the shutter sound into a SoundPool
 * under key 1. playSound only works after init, since soundIds and soundPool are null before it;
 * soundEnabled gates only playSound.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.telrotec.idphoto.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

//一站式音频管理工具
public class SoundManager {
    // 控制开关
    public static boolean soundEnabled = true;
    // 全局Context
    public static Context appContext;
    // 背景音乐（长音频用MediaPlayer）
    public static MediaPlayer mediaPlayer;

    // 音效池（短音频用SoundPool）
    public static SoundPool soundPool;
    // 音效资源ID缓存池
    public static Map<Integer, Integer> soundIds;
    // 音效资源列表
    public static final int[] soundResIds = {
            R.raw.takepictrue
    };

    public static void init(Context context) {
        appContext = context;
        playRandomMusic();
        initSoundPool();
    }

    /**
     * 随机选取一段音频，创建循环播放的MediaPlayer（不启动播放）
     */
    public static void playRandomMusic() {
        Random random = new Random();
        // soundResIds holds one entry, so nextInt(1) always picks index 0.
        int index = random.nextInt(soundResIds.length);
        // 初始化MediaPlayer（适合长音频）
        mediaPlayer = MediaPlayer.create(appContext, soundResIds[index]);
        mediaPlayer.setLooping(true); // 设置循环播放
    }

    /**
     * 初始化SoundPool（短音效池）
     */
    public static void initSoundPool() {
        // 初始化SoundPool（适合短音频，最多10路并发，音乐流）
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        // 预加载音效资源（音效标识=1）
        soundIds = new HashMap<>();
        // load hands back an id at once while decoding goes on, so a play right after init may be
        // silent.
        int soundId = soundPool.load(appContext, R.raw.takepictrue, 1);
        // Key 1 is the value callers pass to playSound.
        soundIds.put(1, soundId);
    }

    /**
     * 播放音效（通过标识调用）
     * @param soundKey 音效标识（如1）
     */
    public static void playSound(int soundKey) {
        if (!soundEnabled) return;
        Integer soundId = soundIds.get(soundKey);
        // An unknown key plays nothing and reports no error.
        if (soundId != null) {
            soundPool.play(
                    soundId,  // 音效ID
                    1f,       // 左声道音量（0.0-1.0）
                    1f,       // 右声道音量
                    1,        // 优先级
                    0,     // 循环次数（0为不循环）
                    1f        // 播放速度（1.0为正常）
            );
        }
    }


}
