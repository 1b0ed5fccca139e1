package com.caltara.game.hud;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.caltara.assets.MenuRes;
import com.jalnetor.game.bean.GameData;

/**
 * The planes and items a lost battle may drop (GameData.getLoopOverItem, rows {type, id, ..},
 * type 4 a plane). Collapsed it shows only its title; a touch opens or closes the list.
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
        FontRenderer.drawMultiLineAligned(batch, "\u6709\u51e0\u7387\u6389\u843d", getX() + getWidth() / 2,
                getY() + getHeight(), 0, Align.center);
        if (!this.expanded || !hasItems()) {
            return;
        }
        for (int i = 0; i < this.items.length; i++) {
            TextureRegion icon = this.items[i][0] == 4 ? MenuRes.buttonAtlas.findRegion("feiji", this.items[i][1])
                    : MenuRes.iconRegions[this.items[i][0]][this.items[i][1]];
            if (icon != null) {
                batch.draw(icon, getX() + getWidth() / 2 + (i - (this.items.length - 1) / 2f) * 110
                        - icon.getRegionWidth() / 2, getY());
            }
        }
    }
}
