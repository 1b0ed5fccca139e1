/*
 * A 360 by 120 group that draws a centred row of icons from int rows: the first value picks the
 * icon source and the second the index. A click toggles the icons between full and half size.
 * refresh reloads the rows from GameData.getLoopOverItem. draw shows nothing when there are no
 * rows.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.caltara.assets.MenuRes;
import com.jalnetor.game.bean.GameData;

/**
 * The planes and items a lost battle may drop (GameData.getLoopOverItem, rows {type, id, ..},
 * type 4 a plane), in a row under the lose screen's "may drop" heading (LoseMenu draws it).
 * Expanded by a touch, the icons are drawn at full size; collapsed, at half size.
 */
class LoseItemPanel extends Group {
    final LoseMenu owner;
    private int[][] items;
    private boolean expanded;

    LoseItemPanel(LoseMenu owner) {
        this.owner = owner;
        setSize(360, 120);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setExpanded(!expanded);
            }
        });
    }

    public void refresh() {
        setItems(GameData.getLoopOverItem());
    }

    public boolean hasItems() {
        return this.items != null && this.items.length > 0;
    }

    public void setItems(int[][] items) {
        this.items = items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setPosition(float x, float y) {
        // The panel is placed by its bottom centre.
        super.setPosition(x - getWidth() / 2, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!hasItems()) {
            return;
        }
        float scale = this.expanded ? 1 : 0.5f;
        for (int i = 0; i < this.items.length; i++) {
            // Type 4 looks the id up in the button atlas; any other type indexes
            // MenuRes.iconRegions by type, then id.
            TextureRegion icon = this.items[i][0] == 4 ? MenuRes.buttonAtlas.findRegion("feiji", this.items[i][1])
                    : MenuRes.iconRegions[this.items[i][0]][this.items[i][1]];
            // A missing region is skipped, but its slot stays, so the other icons do not shift.
            if (icon != null) {
                // Icon centres are 110 apart times the scale, around the panel's middle. With 3
                // items collapsed, item 0 sits 55 left of centre and item 2 sits 55 right.
                batch.draw(icon, getX() + getWidth() / 2 + (i - (this.items.length - 1) / 2f) * 110 * scale
                        - icon.getRegionWidth() * scale / 2, getY(), icon.getRegionWidth() * scale,
                        icon.getRegionHeight() * scale);
            }
        }
    }
}
