/*
 * Runs one battle as a list of Spawner entries built from int rows, and drives the stage, plane,
 * particles and voice clips as each entry finishes. reset creates and empties the list and must
 * run before start, which appends to it. start takes rows from a Difficulty when its flag is set,
 * or else from LevelLoader.mapData (changed in game mode 4), builds one Spawner per row and
 * applies the first entry's settings. On each update call, once the current entry is complete and
 * the wave is cleared, the player moves to the next entry. Past the last entry, finishRound either
 * builds a fresh list from the next Difficulty patterns or counts ticks up to the win menu.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.data.FightPower;
import com.caltara.game.data.LevelLoader;
import com.caltara.game.ui.menu.PauseMenu;
import com.caltara.game.hud.UnlockScreenManager;
import app.audio.AudioManager;
import app.audio.SoundEffect;

import java.util.Vector;

public class RoundPlayer implements Disposable {

	/**
	 * Holds the Spawner objects in play order; index points at current.
	 */
	private Vector entries;
	private Spawner current;

	/**
	 * When isFlag is true, rows come from here and each entry change calls refreshSource, which
	 * advances it.
	 */
	private Difficulty source;

	/**
	 * Each row must have at least 13 columns, because columns 0 to 12 become the Spawner
	 * constructor arguments.
	 */
	private int[][] roundData;

	private int index = 0;
	private boolean finished = false;
	private boolean greatShown = false;
	/**
	 * Counts finishRound calls in the non-flag ending. reset zeroes it but start does not.
	 */
	private int tick = 0;
	public static boolean active = true;

	private void loadRound() {
		if (this.source.isFlag()) {
			this.roundData = this.source.nextPatterns();
			this.refreshSource();
		} else {
			// Same array object as LevelLoader.mapData, so the mode-4 edits below also change that
			// shared array and stay in it for later starts.
			this.roundData = LevelLoader.mapData;
			FightPower.defaultPower = FightPower.getPower(
					PlayerData.instance.getPowerLevel(), PlayerData.instance.getStageB());
			if (PlayerData.instance.gameMode == 4) {
				if (PlayerData.instance.grazeCount == 4) {
					this.roundData[0][0] += com.caltara.game.data.LevelConfig.INSTANCE
							.pickRandomValue();
					int value = com.caltara.game.data.LevelConfig.INSTANCE.getTimedValue()
							+ 10;
					// Capped at 30: a timed value of 12 gives 22, a timed value of 25 gives 35 and
					// so 30.
					this.roundData[0][6] = value > 30 ? 30 : value;
				} else if (PlayerData.instance.grazeCount == 3) {
					// Replaces the rows with a generated wave, and its row count is stored as the
					// last score index.
					this.roundData = LevelLoader
							.createWave(com.caltara.game.data.LevelConfig.INSTANCE
									.getTimedValue());
					PlayerStats.instance.setLastScoreIndex(this.roundData.length);
				}
			}
		}
	}

	/**
	 * Copies the current entry's start and step values to the stage. The spawner interval is stepX
	 * times the bullet speed, cut toward zero by the int cast.
	 */
	private void applySettings() {
		BattleStage.instance.particles.setInterval(this.current.startX);
		BattleStage.instance.particles.setSpeed(this.current.startY);
		BattleStage.instance.spawner.setInterval(
				(int)(this.current.stepX * LevelConfig.instance.getBulletSpeed()));
		BattleStage.instance.spawner.setDamage(this.current.stepY);
	}

	/**
	 * Default power uses Difficulty's loop index before advance() runs, and the same index is
	 * stored as stage B.
	 */
	private void refreshSource() {
		FightPower.defaultPower = FightPower.getPower(PlayerData.instance.getPowerLevel(),
				Difficulty.getLoopIndex());
		PlayerData.instance.setStageB(Difficulty.getLoopIndex());
		this.source.advance();
	}

	private void finishRound() {
		if (!this.finished) {
			this.current.active = false;
			if (this.source.isFlag()) {
				AudioManager.playSound(SoundEffect.voice_stage_clear);
				// Kills everything left on the stage before the next set of entries is built in
				// place of the old ones.
				BattleStage.instance.damageAll(999999999);
				this.roundData = this.source.nextPatterns();
				this.refreshSource();
				this.entries.removeAllElements();
				for (int i = 0; i < this.roundData.length; ++i) {
					this.entries.addElement(new Spawner(this.roundData[i][0], this.roundData[i][1],
							this.roundData[i][2], this.roundData[i][3],
							this.roundData[i][4], this.roundData[i][5],
							this.roundData[i][6], this.roundData[i][7],
							this.roundData[i][8], this.roundData[i][9],
							this.roundData[i][10], this.roundData[i][11],
							this.roundData[i][12]));
				}
				this.index = 0;
				this.current = (Spawner) this.entries.get(this.index);
				// Hide particles unless the first spawner is flipped
				if (!this.current.flipped) {
					BattleStage.instance.particles.setActive(false);
				}
				// Unlike start, which only does this with auto start, the new first entry is
				// always marked pending here.
				this.current.setPending(true);
				// Shown again because a type-3 entry may have hidden it.
				PlaneGroup.getPlane().setVisible(true);

			} else {
				if (!this.greatShown) {
					this.greatShown = true;
					// The voice plays once per start, and only while the weapon level is below 10.
					if (PlaneGroup.getPlane().getWeapon().getLevel() < 10) {
						AudioManager.playSound(SoundEffect.voice_great);
					}
				}

				this.tick++;
				if (this.tick == 1) {
					BattleStage.instance.damageAll(999999999);
					PlaneGroup.getPlane().setVisible(false);
					BattleStage.instance.spawner.setEnabled(false);
				} else if (this.tick != 60 && this.tick != 120) {
					if (this.tick > 180) {
						finished = true;
						UnlockScreenManager.instance.showWinMenu();
					}
				}
			}
		}
	}

	public int currentType() {
		// -1 before start has set an entry.
		return this.current == null ? -1 : this.current.type;
	}

	public boolean isGreat() {
		return this.greatShown;
	}

	public void reset() {
		if (this.entries == null) {
			this.entries = new Vector();
		}

		this.entries.removeAllElements();
		this.tick = 0;
		active = true;
	}

	public void start() {
		// entries must already exist from reset. An empty row set makes get(0) throw.
		this.source = new Difficulty(PlayerData.instance.isAutoStart());

		this.loadRound();

		for (int i = 0; i < this.roundData.length; ++i) {
			this.entries.addElement(
					new Spawner(this.roundData[i][0], this.roundData[i][1],
										 this.roundData[i][2], this.roundData[i][3],
										 this.roundData[i][4], this.roundData[i][5],
										 this.roundData[i][6], this.roundData[i][7],
										 this.roundData[i][8], this.roundData[i][9],
										 this.roundData[i][10], this.roundData[i][11],
										 this.roundData[i][12]));
		}

		this.index = 0;
		this.current = (Spawner) this.entries.get(this.index);
		if (PlayerData.instance.isAutoStart()) {
			this.current.setPending(true);
		}
		// Hide particles unless the first spawner is flipped
		if (!this.current.flipped) {
			BattleStage.instance.particles.setActive(false);
		}
		this.finished = false;
		this.greatShown = false;
		applySettings();
	}

  public void update() {
    if (com.caltara.game.hud.UnlockScreenManager.instance.planeSelectPanel.isShowing() ||
       com.caltara.game.hud.UnlockScreenManager.instance.boxPanel.isShowing()) {
      return; // pause update while panel is showing
    }
    // Skip if no current spawner
    if (this.current == null) return;

    this.current.update();

    // Both the entry and the stage wave must be done, so a finished entry waits until its enemies
    // are cleared.
    if (this.current.isComplete() && BattleStage.instance.isWaveCleared()) {
      int prevType = this.current.type;
      // Pre-increment: after the last entry, index keeps growing on each later call and every one
      // of them goes to finishRound.
      if (++this.index < this.entries.size()) {
        this.current = (Spawner) this.entries.get(this.index);
        if (this.source.isFlag()) {
          this.refreshSource();
        }

        // voice_excite is queued on the new entry only when the type changes away from 4, 5 or 6.
        if (this.current.type != prevType) {
          if(prevType == 5){
            this.current.setListener(SoundEffect.voice_excite);
          }else if(prevType == 6){
            this.current.setListener(SoundEffect.voice_excite);
          }else if(prevType == 4) {
            this.current.setListener(SoundEffect.voice_excite);
          }
        }

        // Particles follow the new entry's flipped flag, so each entry switches them on or off.
        if(!this.current.flipped) {
          BattleStage.instance.particles.setActive(false);
        } else {
          BattleStage.instance.particles.setActive(true);
        }

        // Type 3 entries hide the plane and stop the stage spawner; the next entry shows it again.
        if(this.current.type == 3) {
          BattleStage.instance.spawner.setEnabled(false);
          PlaneGroup.getPlane().setVisible(false);
        } else {
          BattleStage.instance.spawner.setEnabled(true);
          PlaneGroup.getPlane().setVisible(true);
        }

        // isReady is checked again after load. The speed goes to the weapon if it is still ready,
        // and to the pause menu scroll speed if not.
        if (PlaneGroup.getPlane().getWeapon().isReady()) {
          PlaneGroup.getPlane().getWeapon().load();
        }
        if (PlaneGroup.getPlane().getWeapon().isReady()) {
          PlaneGroup.getPlane().getWeapon().setSpeed(this.current.speed);
        } else {
          PauseMenu.Effects.setScrollSpeed(this.current.speed);
        }

        applySettings();
        // Records how many entries have been passed. The finishing branch records the full entry
        // count.
        PlayerStats.instance.setBossHitCount(index);
      } else {
        this.finishRound();
        PlayerStats.instance.setBossHitCount(entries.size());
      }
    }
  }

	@Override
	public void dispose() {
	}
}
