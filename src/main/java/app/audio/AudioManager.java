/*
 * Plays background music and sound effects through libGDX from static state that every caller
 * shares. preloadAssets queues each audio file with LoadingActor, then loadAudio fetches each one
 * back by the same folder and file name and stores it in the musics or sounds map under an enum
 * key, and finally sets all music to loop. Callers then play or stop by key. Each play path checks
 * its enabled flag and whether the map holds an entry, so calls made before loadAudio do nothing.
 * playTrack stops all music before starting a track, so only one plays at a time, and currentTrack
 * keeps the last request so turning music back on can resume it.
 */
package app.audio;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import app.assets.LoadingActor;

import java.util.Collection;
import java.util.HashMap;

/**
 * Everything is static, so there is no instance to create and all callers see the same maps, flags
 * and track position.
 */
public class AudioManager {
    /**
     * Keyed by MusicTrack with Music values; the map is raw, so a value of any other type would
     * fail at the casts in playTrack, stopMusic and setMusicLooping.
     */
    public static HashMap musics = new HashMap();
    /**
     * Keyed by SoundEffect with Sound values and filled only by loadAudio; a key with no entry
     * makes playSound and stopSound return without doing anything.
     */
    public static HashMap sounds = new HashMap();
    /**
     * Position in the stage-music rotation: advanceTrack plays the track for trackIndex % 3 and
     * then increments it, and previousTrack decrements it first.
     */
    public static int trackIndex = 0;
    /**
     * Last track requested, kept even while music is off so setMusicEnabled(true) can resume it;
     * null until the first request.
     */
    public static MusicTrack currentTrack;
    /**
     * While above zero, playSound drops s_button requests; each time the button sound plays it is
     * set to 2, and nothing in this class lowers it, so other code must count it down before the
     * button sound can play again.
     */
    public static int buttonCooldown = 0;

    /**
     * Both flags start true; soundEnabled gets its value in the static block below.
     */
    public static boolean musicEnabled = true,soundEnabled;

    static {
        soundEnabled = true;
    }

    /**
     * Records the request before checking the flag, so a track asked for while music is off still
     * plays once music is turned on. When music is on it stops every playing track and then starts
     * the requested one, which keeps two tracks from overlapping; a key with no loaded entry, null
     * included, still stops the old music and leaves silence.
     */
    private static void playTrack(MusicTrack musicId) {
        currentTrack = musicId;
        if (musicEnabled) {
            stopMusic();
            if (musics.get(musicId) != null) {
                Music m = (Music) musics.get(musicId);
                m.play();
            }
        }
    }

    /**
     * Queues every audio file with LoadingActor by folder and file name; loadAudio fetches them
     * with the same pairs, so a file added here also needs a matching put there before any key can
     * play it.
     */
    public static void preloadAssets() {
        LoadingActor.loadAsset("music/", "music_stage_1.ogg", Music.class);
        LoadingActor.loadAsset("music/", "music_stage_2.ogg", Music.class);
        LoadingActor.loadAsset("music/", "music_stage_3.ogg", Music.class);
        LoadingActor.loadAsset("music/", "bgmenu.ogg", Music.class);
        LoadingActor.loadAsset("music/", "bgbossbg.ogg", Music.class);

        // The five entries above load as Music for long looping tracks; from here on everything
        // loads as Sound, the libGDX type for short effects that may play over each other.
        LoadingActor.loadAsset("music/sound/", "sound_character.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_fighter_appear.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_alarm.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_explode.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_figher_transform.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_fighter_slash.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_get_diamond.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_HP_heal.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_nuclear_explode.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_shield_explode.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_shield.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_switch_to_black.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ingame_switch_to_white.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_logo_appear.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_bt_back.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_bt_click.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_bt_yes.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_buy_item.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_close.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_equip.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_get_new_item.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_level_start.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_level_unlock.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_level_up.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_open_box.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_score_count.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_select_fighter.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_success_star_rate.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "sound_ui_unequip.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_congratulations.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_excite.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_great.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_reborn.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_stage_clear.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_thrill.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_tutorial_1.ogg", Sound.class);
        LoadingActor.loadAsset("music/sound/", "voice_tutorial_2.ogg", Sound.class);

        LoadingActor.loadAsset("music/", "buttonOnPress.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "dijil.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "dijis.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "321.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "missile.ogg", Sound.class);
        LoadingActor.loadAsset("music/", "hp.ogg", Sound.class);
        LoadingActor.loadAsset("music/", "gamewin.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "gamelose.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "chijinbi.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "loading.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "warning.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "yujing2.ogg", Sound.class);
        LoadingActor.loadAsset("music/", "chonga.ogg", Sound.class);
        LoadingActor.loadAsset("music/", "pickup_paozou.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "hudunxiaoshi.mp3", Sound.class);
        LoadingActor.loadAsset("music/", "glass0.ogg", Sound.class);
        LoadingActor.loadAsset("music/", "glass1.ogg", Sound.class);
        LoadingActor.loadAsset("music/", "eatprops.ogg", Sound.class);
        LoadingActor.loadAsset("music/", "zhanjiquankai.mp3", Sound.class);
    }

    /**
     * Plays the effect once if sound is on and the key is loaded; each call starts a new playback,
     * so rapid repeats overlap. Only the button effect is rate limited. For example, with
     * buttonCooldown at 0 it plays and sets the cooldown to 2, and a second press while the
     * cooldown is still 1 or 2 returns silently. When sound is off or the key is missing, the
     * cooldown is left untouched.
     */
    public static void playSound(SoundEffect e) {
        if (soundEnabled) {
            if (sounds.get(e) != null) {
                if (e == SoundEffect.s_button) {
                    if (buttonCooldown > 0) {//防止按钮音效连续播放
                        return;
                    }
                    buttonCooldown = 2;
                }


                Sound s = (Sound) (sounds.get(e));
                s.play();

            }
        }
    }

    /**
     * Acts only when the value actually changes, so passing the current value neither restarts nor
     * stops anything. Turning music on hands currentTrack to playTrack, which stops all music and
     * calls play again, so the track starts from the beginning rather than resuming mid-track.
     */
    public static void setMusicEnabled(boolean b) {
        if (AudioManager.musicEnabled != b) {
            AudioManager.musicEnabled = b;
            if (b) {
                playTrack(currentTrack);
            } else {
                stopMusic();
            }
        }
    }

    /**
     * Fills both maps from LoadingActor with the same folder and file pairs queued in
     * preloadAssets. Calling it again overwrites the same keys rather than adding entries.
     */
    public static void loadAudio() {
        musics.put(MusicTrack.m_bgm0, (Music) LoadingActor.getAsset("music/", "music_stage_1.ogg"));
        musics.put(MusicTrack.m_bgm1, (Music) LoadingActor.getAsset("music/", "music_stage_2.ogg"));
        musics.put(MusicTrack.m_bgm2, (Music) LoadingActor.getAsset("music/", "music_stage_3.ogg"));
        musics.put(MusicTrack.m_menu, (Music) LoadingActor.getAsset("music/", "bgmenu.ogg"));
        musics.put(MusicTrack.m_fight, (Music) LoadingActor.getAsset("music/", "bgbossbg.ogg"));

        sounds.put(SoundEffect.sound_character, (Sound) LoadingActor.getAsset("music/sound/", "sound_character.ogg"));
        sounds.put(SoundEffect.sound_fighter_appear, (Sound) LoadingActor.getAsset("music/sound/", "sound_fighter_appear.ogg"));
        sounds.put(SoundEffect.sound_ingame_alarm, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_alarm.ogg"));
        sounds.put(SoundEffect.sound_ingame_explode, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_explode.ogg"));
        sounds.put(SoundEffect.sound_ingame_figher_transform, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_figher_transform.ogg"));
        sounds.put(SoundEffect.sound_ingame_fighter_slash, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_fighter_slash.ogg"));
        sounds.put(SoundEffect.sound_ingame_get_diamond, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_get_diamond.ogg"));
        sounds.put(SoundEffect.sound_ingame_HP_heal, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_HP_heal.ogg"));
        sounds.put(SoundEffect.sound_ingame_nuclear_explode, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_nuclear_explode.ogg"));
        sounds.put(SoundEffect.sound_ingame_shield_explode, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_shield_explode.ogg"));
        sounds.put(SoundEffect.sound_ingame_shield, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_shield.ogg"));
        sounds.put(SoundEffect.sound_ingame_switch_to_black, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_switch_to_black.ogg"));
        sounds.put(SoundEffect.sound_ingame_switch_to_white, (Sound) LoadingActor.getAsset("music/sound/", "sound_ingame_switch_to_white.ogg"));
        sounds.put(SoundEffect.sound_logo_appear, (Sound) LoadingActor.getAsset("music/sound/", "sound_logo_appear.ogg"));
        sounds.put(SoundEffect.sound_ui_bt_back, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_bt_back.ogg"));
        sounds.put(SoundEffect.sound_ui_bt_click, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_bt_click.ogg"));
        sounds.put(SoundEffect.sound_ui_bt_yes, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_bt_yes.ogg"));
        sounds.put(SoundEffect.sound_ui_buy_item, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_buy_item.ogg"));
        sounds.put(SoundEffect.sound_ui_close, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_bt_click.ogg"));
        sounds.put(SoundEffect.sound_ui_equip, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_equip.ogg"));
        sounds.put(SoundEffect.sound_ui_get_new_item, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_get_new_item.ogg"));
        sounds.put(SoundEffect.sound_ui_level_start, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_level_start.ogg"));
        sounds.put(SoundEffect.sound_ui_level_unlock, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_level_unlock.ogg"));
        sounds.put(SoundEffect.sound_ui_level_up, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_level_up.ogg"));
        sounds.put(SoundEffect.sound_ui_open_box, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_open_box.ogg"));
        sounds.put(SoundEffect.sound_ui_score_count, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_score_count.ogg"));
        sounds.put(SoundEffect.sound_ui_select_fighter, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_select_fighter.ogg"));
        sounds.put(SoundEffect.sound_ui_success_star_rate, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_success_star_rate.ogg"));
        sounds.put(SoundEffect.sound_ui_unequip, (Sound) LoadingActor.getAsset("music/sound/", "sound_ui_unequip.ogg"));
        sounds.put(SoundEffect.voice_congratulations, (Sound) LoadingActor.getAsset("music/sound/", "voice_congratulations.ogg"));
        sounds.put(SoundEffect.voice_excite, (Sound) LoadingActor.getAsset("music/sound/", "voice_excite.ogg"));
        sounds.put(SoundEffect.voice_great, (Sound) LoadingActor.getAsset("music/sound/", "voice_great.ogg"));
        sounds.put(SoundEffect.voice_reborn, (Sound) LoadingActor.getAsset("music/sound/", "voice_reborn.ogg"));
        sounds.put(SoundEffect.voice_stage_clear, (Sound) LoadingActor.getAsset("music/sound/", "voice_stage_clear.ogg"));
        sounds.put(SoundEffect.voice_thrill, (Sound) LoadingActor.getAsset("music/sound/", "voice_thrill.ogg"));
        sounds.put(SoundEffect.voice_tutorial_1, (Sound) LoadingActor.getAsset("music/sound/", "voice_tutorial_1.ogg"));
        sounds.put(SoundEffect.voice_tutorial_2, (Sound) LoadingActor.getAsset("music/sound/", "voice_tutorial_2.ogg"));

        sounds.put(SoundEffect.s_button, (Sound) LoadingActor.getAsset("music/", "buttonOnPress.mp3"));
        sounds.put(SoundEffect.s_bz, (Sound) LoadingActor.getAsset("music/", "dijil.mp3"));
        sounds.put(SoundEffect.s_bz_s, (Sound) LoadingActor.getAsset("music/", "dijis.mp3"));
        sounds.put(SoundEffect.s_321, (Sound) LoadingActor.getAsset("music/", "321.mp3"));
        sounds.put(SoundEffect.s_missile, (Sound) LoadingActor.getAsset("music/", "missile.ogg"));
        sounds.put(SoundEffect.s_hp, (Sound) LoadingActor.getAsset("music/", "hp.ogg"));
        sounds.put(SoundEffect.s_gamewin, (Sound) LoadingActor.getAsset("music/", "gamewin.mp3"));
        sounds.put(SoundEffect.s_gamelose, (Sound) LoadingActor.getAsset("music/", "gamelose.mp3"));
        sounds.put(SoundEffect.s_chijinbi, (Sound) LoadingActor.getAsset("music/", "chijinbi.mp3"));
        sounds.put(SoundEffect.s_loading, (Sound) LoadingActor.getAsset("music/", "loading.mp3"));
        sounds.put(SoundEffect.s_yujing2, (Sound) LoadingActor.getAsset("music/", "warning.mp3"));
        sounds.put(SoundEffect.s_yujing, (Sound) LoadingActor.getAsset("music/", "yujing2.ogg"));
        sounds.put(SoundEffect.s_chonga, (Sound) LoadingActor.getAsset("music/", "chonga.ogg"));
        sounds.put(SoundEffect.s_baozou, (Sound) LoadingActor.getAsset("music/", "pickup_paozou.mp3"));
        sounds.put(SoundEffect.s_hudunxiaoshi, (Sound) LoadingActor.getAsset("music/", "hudunxiaoshi.mp3"));
        sounds.put(SoundEffect.s_playerhit0, (Sound) LoadingActor.getAsset("music/", "glass0.ogg"));
        sounds.put(SoundEffect.s_playerhit1, (Sound) LoadingActor.getAsset("music/", "glass1.ogg"));
        sounds.put(SoundEffect.s_eatprops, (Sound) LoadingActor.getAsset("music/", "eatprops.ogg"));
        sounds.put(SoundEffect.s_zhanjiquankai, (Sound) LoadingActor.getAsset("music/", "zhanjiquankai.mp3"));

        // Runs last because setMusicLooping only reaches tracks already in musics; a track put in
        // afterward would not loop.
        setMusicLooping(true);
    }

    /**
     * Works whether or not sound is enabled and stops every playing instance of that effect; keys
     * with no entry are ignored.
     */
    public static void stopSound(SoundEffect e) {
        if (sounds.get(e) != null) {
            Sound s = (Sound) (sounds.get(e));
            s.stop();
        }
    }


    /**
     * Only gates later playSound calls; effects already playing keep going until they end or
     * stopSound is called for them.
     */
    public static void setSoundEnabled(boolean b) {
        if (AudioManager.soundEnabled != b) {
            AudioManager.soundEnabled = b;
        }
    }

    /**
     * Stops every loaded track that reports playing, not just currentTrack, and leaves
     * currentTrack unchanged so the music can be started again later.
     */
    public static void stopMusic() {
        Collection c = musics.values();
        for (Object o : c) {
            Music i = (Music) o;
            if (i.isPlaying()) {
                i.stop();
            }
        }
    }

    /**
     * Applies the setting to every loaded track at once; there is no per-track looping.
     */
    public static void setMusicLooping(boolean loop) {
        Collection c = musics.values();
        for (Object o : c) {
            Music i = (Music) o;
            i.setLooping(loop);
        }
    }

    /**
     * Steps the index back one and then advances, which replays the track advanceTrack chose last.
     * For example, after advancing to m_bgm1 the index is 2, so this moves it to 1, plays m_bgm1
     * again and leaves the index at 2. From 0 the index becomes -1, and because Java's % keeps the
     * sign, -1 % 3 is -1, no case matches, nothing new plays, and the index returns to 0.
     */
    public static void previousTrack() {
        trackIndex--;
        advanceTrack();
    }

    /**
     * Like playMenuMusic, this plays nothing while music is off, but the track is still remembered
     * as currentTrack.
     */
    public static void playFightMusic() {
        playTrack(MusicTrack.m_fight);
    }

    public static void playMenuMusic() {
        playTrack(MusicTrack.m_menu);
    }

    /**
     * Cycles the three stage tracks: index 0, 1 and 2 play m_bgm0, m_bgm1 and m_bgm2, and 3 wraps
     * back to m_bgm0. Menu and fight music go through their own methods and leave the index alone,
     * so the rotation picks up where it stopped.
     */
    public static void advanceTrack() {
        // Must equal the number of cases below; any remainder without a case plays nothing.
        int bgm_count = 3;
        switch (trackIndex % bgm_count) {
            case 0:
                playTrack(MusicTrack.m_bgm0);
                break;
            case 1:
                playTrack(MusicTrack.m_bgm1);
                break;
            case 2:
                playTrack(MusicTrack.m_bgm2);
                break;
        }
        // Runs after the switch even when no case matched, so trackIndex always holds the next
        // track to play, not the one now playing.
        trackIndex++;
    }
}
