/*
 * Keys into AudioManager's music map; the three bgm entries form the stage rotation.
 */
package app.audio;

public enum MusicTrack {
    m_menu,
    m_fight,
    m_bgm0,
    m_bgm1,
    m_bgm2
}
