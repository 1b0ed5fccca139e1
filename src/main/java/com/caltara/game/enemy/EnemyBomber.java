/*
 * Drives a large enemy that glides to a target point, waits there firing bullet patterns and
 * swaying, then leaves downward after a time limit. spawn sets up the Spine animation, hitbox,
 * stats and pattern spawner; the entry move ends in ActivateRunnable, and BombAnimListener moves
 * the state from 0 to 1 once action_1 ends. act runs the state machine each frame and checks
 * player bullets, missiles, screen bombs and body contact, all of which lead into onRectHit.
 * onRectHit subtracts from lifeTime and updates the HealthBar; at zero it hides the bomber, adds
 * score and spawns gem, item and box drops.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.particle.EffManager;
import com.jallara.SpineActor;
import com.d.b.AnimationStateListener;
import com.caltara.assets.GameResources;
import com.caltara.game.LevelConfig;
import com.caltara.game.PlayerData;
import com.caltara.game.PlayerStats;
import com.caltara.game.GameScreen;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.bullet.BulletManager;
import com.caltara.game.bullet.EffectSprite;
import com.caltara.game.bullet.PatternSpawner;
import com.caltara.game.data.CheatCodeData;
import com.caltara.game.data.WaveLoader;
import com.caltara.game.effect.PickupType;
import com.engine.actor.weapon.missile.Missile;
import com.jalnetor.game.tutorial.TutorialLayer;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.GeometryUtil;
import app.util.ScreenSize;
import java.util.Iterator;

public class EnemyBomber extends Enemy
{
    /**
     * True for the two frames after an attack is triggered; while set, the active state skips its
     * timer, cooldown and sway steps.
     */
    private boolean attacking;
    /**
     * Frames until the next attack trigger; set to 60 on arrival and to 300 after each trigger,
     * counted down only while the bomber is active and not attacking.
     */
    int attackCooldown;
    private int spriteIndex;
    /**
     * Attack sub-timer: 1 right after a trigger, 0 on the next frame, -1 when no attack is
     * running.
     */
    private int attackTimer;
    private int height;
    /**
     * Fires the bullet patterns; built once per instance and reconfigured on every spawn.
     */
    PatternSpawner bulletSpawner;
    private HealthBar healthBar;
    private AnimationStateListener phaseAniListener;
    private float scaleX;
    private float healthDecay;
    /**
     * Sway angle in degrees, starting at 90 and growing by 1.5 on each sway frame.
     */
    private float flightAngle;
    TextureRegion shadowRegion;
    private int flightDelay;
    /**
     * 0 while entering (onHit ignores damage), 1 while active, 3 while leaving; changed through
     * setState or spawn.
     */
    private int state;
    private final float oscillationRadius;
    private final String IDLE_ANIMATION;
    /**
     * Frames the bomber stays active before leaving; 1800 per spawn, not counted down while the
     * player is frozen.
     */
    private int spawnDelay;
    /**
     * Arrival position stored by ActivateRunnable; the sway is applied around it.
     */
    float offsetX;
    float offsetY;
    /**
     * Size factor taken from the aux table as a percentage divided by 100, used for the hitbox,
     * the spawner and the health bar.
     */
    private float scaleY;
    SpineActor spineActor;
    long delta;

    public EnemyBomber()
    {
        super();
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.oscillationRadius = 50.0F;
        this.flightAngle = 90.0F;
        this.attacking = false;
        this.attackTimer = -1;
        this.attackCooldown = 0;
        this.spriteIndex = -1;
        this.IDLE_ANIMATION = "action_1";
    }

    /**
     * Picks the pattern table row for the current power and copies this type's spawner settings;
     * it reads scaleY and contactDamage, so loadStats must run before it.
     */
    private void configureShooter()
    {
        if (this.bulletSpawner == null)
        {
            this.bulletSpawner = new PatternSpawner();
        }

        int maxLevel = ((int[][][])WaveLoader.bomberPaths.get(this.spriteIndex)).length - 1;
        if (PlayerData.instance.getGameMode() == 3)
        {
            maxLevel = 9;
        }

        // Power beyond the last row is capped, e.g. power 7 with five rows uses row 4; in game
        // mode 3 the cap is 9.
        this.bulletSpawner.setChoices(((int[][][])WaveLoader.bomberPaths.get(this.spriteIndex))[this.power <= maxLevel ? this.power : maxLevel]);
        this.bulletSpawner.setSelectMode(0);
        this.bulletSpawner.copyFrom((PatternSpawner)WaveLoader.bomberData.get(this.spriteIndex), this.scaleY);
        this.bulletSpawner.setAllStates(this.power);
        this.bulletSpawner.setDamage(this.contactDamage);
        this.bulletSpawner.setEnabled(true);
    }

    /**
     * Derives hit points, contact damage, scale and reward from player data and per-type tables.
     * Hit points are getBaseHp times getOffsetX times the type's first table value, raised by the
     * power ratio and 1.5 when the player cannot upgrade, then scaled by getDropRate in game mode
     * 1.
     */
    private void loadStats()
    {
        if (!PlayerData.instance.canUpgrade())
        {
            this.lifeTime = (int)(PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX() * CheatCodeData.firstTableValueA(this.spriteIndex) * PlayerData.instance.getPowerRatio() * 1.5);
        }
        else
        {
            this.lifeTime = (int)(PlayerData.instance.getBaseHp() * CheatCodeData.getOffsetX() * CheatCodeData.firstTableValueA(this.spriteIndex));
        }

        if (PlayerData.instance.getGameMode() == 1)
        {
            this.lifeTime = (int)(this.lifeTime * LevelConfig.instance.getDropRate());
        }

        // duration keeps the starting hit points, so damage percents and the health bar ratio are
        // measured against it.
        this.duration = this.lifeTime;
        // Damage is the plane attack times the type's second table value divided by getOffsetY,
        // then scaled by the power ratio and score multiplier under the same conditions as the hit
        // points.
        this.contactDamage = (int)(PlayerData.instance.getPlaneAttack() * CheatCodeData.firstTableValueB(this.spriteIndex) / CheatCodeData.getOffsetY());
        if (!PlayerData.instance.canUpgrade())
        {
            this.contactDamage = (int)(this.contactDamage * PlayerData.instance.getPowerRatio());
        }

        if (PlayerData.instance.getGameMode() == 1)
        {
            this.contactDamage = (int)(this.contactDamage * LevelConfig.instance.getScoreMultiplier());
        }

        // Aux entry 4 is a percentage: 150 becomes a factor of 1.5.
        this.scaleY = ((int[])WaveLoader.bomberAux.get(this.spriteIndex))[4] / 100.0F;
        this.reward = (int)(((int[])WaveLoader.bomberAux.get(this.spriteIndex))[3] * LevelConfig.instance.getFireRate());
        // The bar is created once per instance and reset on every spawn.
        if (this.healthBar == null)
        {
            this.healthBar = new HealthBar();
        }

        this.healthBar.reset();
        this.healthBar.barScale = this.scaleY;
    }

    /**
     * Each tracking, flipped bullet whose point lies inside this bomber and is not type 9 deals
     * its zOrder as damage and explodes.
     */
    private void checkBulletHits()
    {
        // Type 9 bullets are not destroyed on contact; the last one still running is stopped after the loop.
        EffectSprite beam = null;
        Iterator iterator = PlaneGroup.getPlane().sparkles.effects.iterator();

        while (iterator.hasNext())
        {
            EffectSprite bullet = (EffectSprite)iterator.next();
            if (bullet.isTracking() && bullet.flipped && this.containsPoint(bullet.positionX, bullet.positionY))
            {
                if (bullet.type == 9)
                {
                    if (!bullet.isDying())
                    {
                        beam = bullet;
                    }
                }
                else
                {
                    this.onHit((long)bullet.zOrder);
                    bullet.explode();
                }
            }
        }

        // Type 9 bullets deal no damage on this path; only the one kept from the loop is told to
        // start dying.
        if (beam != null && beam.type == 9)
        {
            beam.startDying();
        }
    }

    /**
     * Called by BombAnimListener to enter state 1 and by act to enter state 3; flightDelay is
     * cleared on every change.
     */
    final void setState(int newState)
    {
        this.state = newState;
        this.flightDelay = 0;
    }

    /**
     * Applies player missiles that overlap the bomber's rectangle, treating kinds 4 and 2
     * differently from the rest.
     */
    private void checkBombHits()
    {
        Missile lastMissile = null;
        Iterator iterator = PlaneGroup.getPlane().trails.missiles.iterator();

        while (iterator.hasNext())
        {
            Missile missile = (Missile)iterator.next();
            if (missile.alive && this.overlapsRect(missile.bounds))
            {
                // Kind 4 missiles deal no damage here; the last one not yet hit has onHit called
                // after the loop.
                if (missile.kind == 4)
                {
                    if (!missile.isHit())
                    {
                        lastMissile = missile;
                    }
                }
                else if (missile.kind == 2)
                {
                    // A kind 2 missile deals damage only when its slowTimer has run out, and
                    // freeze is called on it at that moment.
                    if (missile.slowTimer <= 0)
                    {
                        missile.freeze();
                        this.onHit((long)missile.power);
                    }
                }
                else
                {
                    // Every other kind deals its power as damage and is despawned.
                    this.onHit((long)missile.power);
                    missile.despawn();
                }
            }
        }

        if (lastMissile != null && lastMissile.kind == 4)
        {
            lastMissile.onHit();
            System.out.println("Enemy_Bomber.isCollisonPlayerMissile()");
        }
    }

    /**
     * Centres the existing rectangle on the actor position and keeps its size.
     */
    private void syncHitbox()
    {
        this.bounds.setCenter(this.getX(), this.getY());
    }

    private void checkBounds()
    {
        // During a screen bomb, a bomber inside 30..450 by 30..770 loses its full starting hit
        // points through onRectHit, which skips the state 0 check in onHit, so even an entering
        // bomber is destroyed.
        if (PlaneGroup.getPlane().getBattleState().isBombActive() && this.getX() >= 30.0F && this.getX() <= 450.0F && this.getY() >= 30.0F && this.getY() <= 770.0F)
        {
            this.onRectHit(this.duration);
        }

        // Only the left, right and bottom edges hide it, so a bomber entering from above the
        // screen stays visible.
        if (this.getX() < -100.0F || this.getX() > 580.0F || this.getY() < -100.0F)
        {
            this.setVisible(false);
        }
    }

    private void onTelegraph()
    {
    }

    private void checkPlayerCollision()
    {
        // Body contact counts only in state 1.
        if (this.state == 1)
        {
            // With the player shielded, coming near the plane destroys the bomber without hurting
            // the player.
            if (PlaneGroup.getPlane().getBattleState().isShielded())
            {
                if (PlaneGroup.getPlane().isNear(this.bounds))
                {
                    this.onHit(this.duration);
                }
            }
            else if (TutorialLayer.tutorialFinished && this.bounds.overlaps(PlaneGroup.getPlane().getBattleState().hitArea))
            {
                // Unshielded contact after the tutorial costs the player a quarter of max HP in
                // integer math (max 400 loses 100) and destroys the bomber.
                PlaneGroup.getPlane().getBattleState().changeHp(-PlaneGroup.getPlane().getBattleState().getMaxHp() * 25 / 100);
                this.onHit(this.duration);
            }
        }
    }

    /**
     * Runs an attack over two frames: 1 becomes 0, then 0 ends the attack and goes back to -1; -1
     * does nothing.
     */
    private void updateAttackState()
    {
        switch (this.attackTimer)
        {
            case 0:
                this.attacking = false;
                this.attackTimer = -1;
                break;
            case 1:
                this.attackTimer = 0;
        }
    }

    /**
     * Forwards the stage number to the spawner's items.
     */
    @Override
    public void setStage(int stage)
    {
        this.bulletSpawner.applyToItems(stage);
    }

    /**
     * Resets the pooled instance for a new appearance at (x, y) that glides to (targetX, targetY)
     * over moveFrames frames.
     */
    public void spawn(int type, int power, int x, int y, int targetX, int targetY, int moveFrames)
    {
        this.spriteIndex = type;
        // Any previous animation actor is released before a copy of the type's template replaces
        // it.
        if (this.spineActor != null)
        {
            this.spineActor.release();
            this.spineActor = null;
        }

        // Clears any pickup left over for the death drop.
        this.stage = null;
        this.spineActor = new SpineActor((SpineActor)GameResources.enemyAnims.get(type));
        this.spineActor.playAnimation("action_0", true);
        this.spineActor.setScale(this.getScaleX());
        this.spineActor.setShadowVisible(false, 40.0F, -50.0F, 0.3F);
        if (this.phaseAniListener == null)
        {
            this.phaseAniListener = new BombAnimListener(this);
        }

        // The listener is created once per instance but added again on every spawn.
        this.spineActor.addAnimationListener(this.phaseAniListener);
        if (this.bounds == null)
        {
            this.bounds = new Rectangle();
        }

        boolean debugDraw = ScreenSize.disabledFlag;
        int[] hitRect = (int[])WaveLoader.bomberPatterns.get(type);
        // First hitbox placement: the type's rectangle offset by the spawn point; it is replaced
        // further down once scaleY is known.
        this.bounds.set((float)(hitRect[0] + x), (float)(hitRect[1] + y), (float)hitRect[2], (float)hitRect[3]);
        this.setPosition((float)x, (float)y);
        this.power = power;
        this.flightAngle = 90.0F;
        this.state = 0;
        // 1800 frames is 30 seconds at the 60 frames per second used by the moveTo duration below.
        this.spawnDelay = 1800;
        this.clearActions();
        float frameCount = (float)moveFrames;
        // moveFrames becomes seconds at 60 frames per second, e.g. 90 frames move for 1.5 seconds
        // and ease to a stop; the appended run action then starts the attack setup.
        this.addAction(Actions.sequence(Actions.moveTo((float)targetX, (float)targetY, frameCount / 60.0F, Interpolation.pow2Out), Actions.run(new ActivateRunnable(this))));
        this.syncHitbox();
        // loadStats must run first because configureShooter reads the scaleY and contactDamage it
        // sets.
        this.loadStats();
        this.configureShooter();
        // scaleX and healthDecay hold the scaled hitbox width and height, e.g. an 80 by 60
        // rectangle at factor 1.5 gives 120 by 90.
        this.scaleX = (float)hitRect[2] * this.scaleY;
        this.healthDecay = (float)hitRect[3] * this.scaleY;
        // The hitbox is centred on the spawn point: width 120 at x 240 spans 180 to 300.
        this.bounds.set((float)x - this.scaleX / 2.0F, (float)y - this.healthDecay / 2.0F, this.scaleX, this.healthDecay);
        this.setVisible(true);
    }

    /**
     * Damage is dropped while entering (state 0) and while the tutorial is still running;
     * otherwise it goes on to onRectHit.
     */
    @Override
    public void onHit(long damage)
    {
        if (this.state != 0 && (TutorialLayer.tutorialFinished || !TutorialLayer.getInstance().isTutorialActive()))
        {
            this.onRectHit(damage);
        }
    }

    /**
     * Per-frame update: syncs the animation, shows a one-frame red flash after a hit, runs the
     * state machine, then runs every collision check.
     */
    @Override
    public void act(float delta)
    {
        if (this.isVisible())
        {
            this.spineActor.setPosition(this.getX(), this.getY());
            this.spineActor.act(delta);
            if (this.hit)
            {
                this.hit = false;
                this.spineActor.setSkeletonColor(Color.RED);
            }
            else
            {
                this.spineActor.setSkeletonColor(Color.WHITE);
            }

            switch (this.state)
            {
                case 1:
                    // Patterns fire only after the tutorial, or from tutorial step 12 on.
                    if (TutorialLayer.tutorialFinished || TutorialLayer.getInstance().getStep() >= 12)
                    {
                        this.bulletSpawner.update(this.getX(), this.getY());
                    }

                    // During an attack the rest of the state 1 logic pauses; the break leaves only
                    // the switch, so the collision checks below still run.
                    if (this.attacking)
                    {
                        this.updateAttackState();
                        break;
                    }

                    if (!PlayerData.instance.isFrozen())
                    {
                        --this.spawnDelay;
                    }

                    // After the time limit the bomber speeds down to (240, -100) over 3 seconds,
                    // and state 3 hides it once it drops below -80.
                    if (this.spawnDelay < 0)
                    {
                        this.clearActions();
                        this.addAction(Actions.moveTo(240.0F, -100.0F, 3.0F, Interpolation.pow2In));
                        this.setState(3);
                    }
                    else if (this.attackCooldown-- < 0)
                    {
                        // The check reads the value before the decrement, so a cooldown of 60
                        // triggers on the 62nd idle frame; after that it restarts at 300.
                        this.attackTimer = 1;
                        this.onTelegraph();
                        this.attacking = true;
                        this.attackCooldown = 300;
                    }
                    else if (this.bulletSpawner.isFinished() || !this.bulletSpawner.isActive())
                    {
                        // The bomber sways only when its spawner is finished or inactive, so it
                        // holds still while a pattern runs; y stays pinned to offsetY.
                        this.flightAngle += 1.5F;
                        // integer division: the sway offset is kept in whole units
                        this.setPosition(Math.round(GeometryUtil.xComponent(this.flightAngle, 50.0F) * 100.0F) / 100 + this.offsetX, 0.0F + this.offsetY);
                    }
                    break;
                case 3:
                    if (this.getY() < -80.0F)
                    {
                        this.setVisible(false);
                    }
            }

            // The collision checks below run in every state, including the leaving state 3.
            this.syncHitbox();
            this.checkBulletHits();
            this.checkBombHits();
            this.healthBar.follow(this.getX(), this.getY() - 50.0F);
            this.checkBounds();
            this.checkPlayerCollision();
            super.act(delta);
        }
    }

    /**
     * Stores the value passed to breakdown on death to decide the gem counts.
     */
    public void setLevel(int level)
    {
        this.height = level;
    }

    /**
     * Skips the tutorial check of onHit but still ignores state 0, and adds a burst effect at the
     * bomber.
     */
    @Override
    public void onBulletHit(long damage)
    {
        if (this.state != 0)
        {
            System.out.println("Enemy_Bomber.setHit_rectAtk()");
            this.onRectHit(damage);
            EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
        }
    }

    /**
     * Damages by a percentage of the starting hit points, e.g. 20 percent of 5000 is 1000, and
     * goes through the checks in onHit.
     */
    @Override
    public void applyDamagePercent(int percent)
    {
        long damage = (long)(percent * this.duration / 100);
        this.onHit(damage);
    }

    /**
     * Central damage path; once lifeTime is 0 it does nothing, so a destroyed bomber cannot die
     * twice in the same frame.
     */
    @Override
    public void onRectHit(long damage)
    {
        if (this.lifeTime > 0L)
        {
            this.delta = damage;
            super.onHit(this.delta);
            this.lifeTime -= this.delta;
            if (this.lifeTime <= 0L)
            {
                // lifeTime is clamped to 0, so the health bar shows its minimum and later hits are
                // ignored.
                this.lifeTime = 0L;
                AudioManager.playSound(SoundEffect.s_bz_s);
                EffManager.showParticleEffect(EffManager.EffType.bz, this.getX(), this.getY(), true);
                ++PlayerStats.instance.bombCount;
                PlayerStats.instance.addScore(this.reward);
                this.setVisible(false);
                if (!PlaneGroup.getPlane().getBattleState().isDead())
                {
                    // Gems and the assigned pickup drop only while the player is alive; gemCounts
                    // holds how many gem0, gem1 and gem2 pickups to spawn.
                    int[] gemCounts = this.breakdown(this.height);

                    int index;
                    for (index = 0; index < gemCounts[0]; ++index)
                    {
                        GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem0, 0, this.getX(), this.getY());
                    }

                    for (index = 0; index < gemCounts[1]; ++index)
                    {
                        GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem1, 0, this.getX(), this.getY());
                    }

                    for (index = 0; index < gemCounts[2]; ++index)
                    {
                        GameScreen.instance.menuStage.drops.spawnPickup(PickupType.gem2, 0, this.getX(), this.getY());
                    }

                    if (this.stage != null)
                    {
                        // Game mode 3 never drops an hp pickup from a bomber.
                        if (PlayerData.instance.getGameMode() == 3)
                        {
                            if (this.stage != PickupType.hp)
                            {
                                GameScreen.instance.menuStage.drops.spawnPickup(this.stage, 3, this.getX(), this.getY());
                            }
                        }
                        else
                        {
                            GameScreen.instance.menuStage.drops.spawnPickup(this.stage, 3, this.getX(), this.getY());
                        }
                    }
                }

                GameScreen.instance.startShake(5);
                // Box drops happen only in game modes 0 and 1, and each one uses up one of the box
                // drops left in player data.
                if (PlayerData.instance.getGameMode() == 0 || PlayerData.instance.getGameMode() == 1)
                {
                    // At tutorial step 18 a box drops whenever any are left; otherwise canDropBox
                    // must also agree.
                    if (!TutorialLayer.tutorialFinished && TutorialLayer.getInstance().isStep(18))
                    {
                        if (PlayerData.instance.getBoxDropsLeft() > 0)
                        {
                            PlayerData.instance.setBoxDropsLeft(PlayerData.instance.getBoxDropsLeft() - 1);
                            GameScreen.instance.menuStage.drops.spawnPickup(PickupType.box, 3, this.getX(), this.getY());
                        }
                    }
                    else if (PlayerData.instance.canDropBox() && PlayerData.instance.getBoxDropsLeft() > 0)
                    {
                        PlayerData.instance.setBoxDropsLeft(PlayerData.instance.getBoxDropsLeft() - 1);
                        GameScreen.instance.menuStage.drops.spawnPickup(PickupType.box, 3, this.getX(), this.getY());
                    }
                }
            }

            // Runs after every hit that is applied, including the fatal one.
            this.healthBar.setHpRatio((float)this.lifeTime / (float)this.duration);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (this.isVisible())
        {
            if (0.0F > this.getX() || 480.0F < this.getX() || 800.0F > this.getY() || 800.0F < this.getY())
            {
                this.spineActor.draw(batch, parentAlpha);
                this.healthBar.draw(batch, parentAlpha);
                // With ScreenSize.disabledFlag set, the hitbox is filled with shadowRegion.
                if (ScreenSize.disabledFlag)
                {
                    batch.draw(this.shadowRegion, this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
                }
            }

            // The spawner's bullets are drawn outside the position check, so they show whenever
            // the bomber is visible.
            this.bulletSpawner.draw(batch, (TextureRegion)BulletManager.gunfireRegions.first());
        }
    }
}
