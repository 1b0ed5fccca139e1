package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The manager's last layer; nothing is shown on it. */
class LastPanel extends Group {
}
