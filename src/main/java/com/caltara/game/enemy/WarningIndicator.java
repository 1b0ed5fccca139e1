/*
 * Runs one falling hazard that is first announced and then dropped onto the player. init places it
 * and starts the warning phase: a pulsing vertical line and a rotating marker at y 750, faded
 * three times, optionally following the player sideways. update then switches to the falling
 * phase, moving it 20 units per call until it hits the plane or passes below -50, and render draws
 * whichever phase is current. init must run before update or render, since it sets the frames and
 * hitbox.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.data.CollisionRects;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.util.ScreenSize;

public class WarningIndicator
{
    TextureRegion warnRegion;
    TextureRegion frameRegion;
    Sprite spinner;
    TextureRegion iconRegion;
    Array frames;
    /**
     * 1 makes the warning follow the player's x; other values keep it fixed.
     */
    int direction;
    private Rectangle hitbox;
    private boolean active;
    private float posX;
    private float posY;
    private TextureRegion debugRegion;
    private int frameIndex;
    private float alpha;
    /**
     * Warning fades left before the drop; init sets 3.
     */
    private int pulses;
    /**
     * 0 while warning, 1 while falling.
     */
    private int phaseState;

    public WarningIndicator()
    {
        this.frameIndex = 0;
        this.alpha = 1.0F;
        this.pulses = 0;
        this.phaseState = 0;
        this.active = false;
    }

    private void setPos(float x, float y)
    {
        this.posX = x;
        this.posY = y;
    }

    private void move(float dx, float dy)
    {
        this.posX += dx;
        this.posY += dy;
    }

    private float getSpeed()
    {
        return 20.0F;
    }

    private void checkHit()
    {
        // The hit test uses the plane's position as a single point.
        if (this.hitbox.contains(PlaneGroup.getPlane().getX(), PlaneGroup.getPlane().getY()))
        {
            // A shielded player takes no hit, but the hazard still explodes and is removed.
            if (!PlaneGroup.getPlane().getBattleState().isShielded())
            {
                PlaneGroup.getPlane().getBattleState().takeHit();
            }

            EffManager.showParticleEffect(EffManager.EffType.bz, this.posX, this.posY, true);
            AudioManager.playSound(SoundEffect.s_bz);
            this.setActive(false);
        }
    }

    private void deactivateIfBelow()
    {
        // Disappears once its centre is 50 units below the bottom of the screen.
        if (this.isActive() && this.posY < -50.0F)
        {
            this.setActive(false);
        }
    }

    public void update(float delta)
    {
        if (this.isActive())
        {
            // The frame animation moves on every second global tick in both phases.
            if (ScreenSize.counter % 2 == 0)
            {
                ++this.frameIndex;
                if (this.frameIndex > this.frames.size - 1)
                {
                    this.frameIndex = 0;
                }

                this.frameRegion = (TextureRegion)this.frames.get(this.frameIndex);
            }

            if (this.phaseState == 0)
            {
                if (this.pulses > 0)
                {
                    // Each pulse fades from 1 by 0.04 per update, about 25 updates, then restarts
                    // at 1; after the third pulse the hazard starts falling.
                    this.alpha = (float)((double)this.alpha - 0.04D);
                    if (this.alpha <= 0.0F)
                    {
                        this.alpha = 1.0F;
                        --this.pulses;
                        if (this.pulses == 0)
                        {
                            this.phaseState = 1;
                        }
                    }

                    // direction 1 tracks the player horizontally while warning
                    if (this.direction == 1)
                    {
                        if (this.posX < PlaneGroup.getPlane().getX())
                        {
                            // Moves one unit per update toward the plane's x, and not at all when
                            // they are equal.
                            this.move(1.0F, 0.0F);
                        }
                        else if (this.posX > PlaneGroup.getPlane().getX())
                        {
                            this.move(-1.0F, 0.0F);
                        }
                    }
                }
            }
            else if (this.phaseState == 1)
            {
                // Falls 20 units per update, with the hitbox recentred on it before the checks.
                this.move(0.0F, -this.getSpeed());
                this.hitbox.setCenter(this.posX, this.posY);
                this.deactivateIfBelow();
                this.checkHit();
            }
        }
    }

    public void init(int kind, int variant, int x, int y, int direction)
    {
        // Frames and warning art come from BattleStage statics; a new spinner Sprite is made on
        // every init.
        this.frames = BattleStage.rainMissiles;
        this.frameRegion = (TextureRegion)this.frames.first();
        this.spinner = new Sprite(BattleStage.rainWarningFirst);
        this.spinner.setOrigin((float)this.spinner.getWidth() / 2.0F, (float)this.spinner.getHeight() / 2.0F);
        this.iconRegion = BattleStage.rainWarningSecond;
        this.warnRegion = BattleStage.rainLine;
        boolean debugDraw = ScreenSize.disabledFlag;
        if (this.hitbox == null)
        {
            this.hitbox = new Rectangle();
        }

        // The hitbox starts at the tallBox offset from (x, y) and is recentred once falling
        // begins.
        this.hitbox.set((float)(CollisionRects.tallBox[0] + x), (float)(CollisionRects.tallBox[1] + y), (float)CollisionRects.tallBox[2], (float)CollisionRects.tallBox[3]);
        this.setPos((float)x, (float)y);
        this.alpha = 1.0F;
        this.phaseState = 0;
        this.pulses = 3;
        this.direction = direction;
        this.setActive(true);
        AudioManager.playSound(SoundEffect.s_yujing);
    }

    public void render(Batch batch, float parentAlpha)
    {
        if (this.isActive())
        {
            if (this.phaseState == 0)
            {
                batch.setColor(1.0F, 1.0F, 1.0F, this.alpha);
                TextureRegion line = this.warnRegion;
                float centerX = this.posX;
                int lineRegionWidth = this.warnRegion.getRegionWidth();
                float lineY = this.posY - 800.0F;
                short lineWidth = 10;
                int lineHeight = 800;
                batch.draw(line, centerX - (float)(lineRegionWidth / 2), lineY, (float)lineWidth, (float)lineHeight);
                batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                // The spinner turns 3 degrees per render call, so its speed follows the draw rate.
                this.spinner.rotate(3.0F);
                this.spinner.setPosition(this.posX - this.spinner.getWidth() / 2.0F, 750.0F - this.spinner.getHeight() / 2.0F);
                this.spinner.draw(batch, parentAlpha);
                batch.draw(this.iconRegion, this.posX - (float)(this.iconRegion.getRegionWidth() / 2), (float)(750 - this.iconRegion.getRegionHeight() / 2));
            }
            else if (this.phaseState == 1)
            {
                // Falling art: the current frame centred on the position.
                batch.draw(this.frameRegion, this.posX - (float)(this.frameRegion.getRegionWidth() / 2), this.posY - (float)(this.frameRegion.getRegionHeight() / 2));
                if (ScreenSize.disabledFlag)
                {
                    batch.draw(this.debugRegion, this.hitbox.x, this.hitbox.y, this.hitbox.width, this.hitbox.height);
                }
            }
        }
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public boolean isActive()
    {
        return this.active;
    }

    public void dispose()
    {
    }
}
