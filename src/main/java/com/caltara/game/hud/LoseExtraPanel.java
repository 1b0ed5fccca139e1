package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The lose screen's extra layer; nothing is put on it. */
class LoseExtraPanel extends Group {
}
