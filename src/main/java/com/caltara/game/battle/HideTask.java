/*
 * Runnable that hides its owning PlaneGroup once the fly-out move ends.
 */
package com.caltara.game.battle;

class HideTask implements Runnable {
	final PlaneGroup owner;

	HideTask(PlaneGroup owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.setVisible(false);
	}
}
