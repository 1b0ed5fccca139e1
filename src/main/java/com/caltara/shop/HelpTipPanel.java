/*
 * Draws one help entry from the GameData.dataBangzhu record at the given index. The constructor
 * fixes the height to the bar region plus the record's wrapped infor text, and draw lays out from
 * the top edge down: the name over the bar, then infor below it.
 */
package com.caltara.shop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBangzhu;
import com.jalnetor.game.bean.GameData;
import com.caltara.assets.MenuRes;
import app.font.FontRenderer;
import app.util.TextUtil;

// 帮助条目，显示一条帮助数据的标题和说明文字
public class HelpTipPanel extends Group implements Disposable {
    int index;
    TextureRegion barBackground;
    DataBangzhu data;

    public HelpTipPanel(int index) {
        this.index = index;
        this.barBackground = MenuRes.uiAtlas.findRegion("bangzhutiao");
        this.data = GameData.dataBangzhu.get(this.index);
        // Width 426 minus the two 15 px margins that draw uses leaves 396, the wrap width measured
        // here. Each line takes 16 px, plus two lines of padding, so a 40 px bar with 3 lines
        // gives 40 + 5 * 16 = 120.
        this.setSize(426.0f, this.barBackground.getRegionHeight() + (TextUtil.countWrappedLines(this.data.infor, 396) + 2) * 16);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        batch.draw(this.barBackground, this.getX(), this.getY() + this.getHeight() - (float)this.barBackground.getRegionHeight());
        FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
        FontRenderer.setFontColor(255.0f, 255.0f, 255.0f, 255.0f);
        FontRenderer.drawMultiLineAligned(batch, this.data.name, this.getX() + 15.0f, this.getY() + this.getHeight() - 10.0f, 0.0f, Align.left);
        FontRenderer.drawWrappedSmall(batch, this.data.infor, this.getX() + 15.0f, this.getY() + this.getHeight() - (float)this.barBackground.getRegionHeight() - 10.0f, this.getWidth() - 30.0f);
        super.draw(batch, parentAlpha);
    }
}
