/*
 * A notice entry inside a NoticePanel, built in one of two modes. Mode 0 takes text split on "~",
 * measures each piece's wrapped height at 400 wide to size the group, and draws the pieces from
 * the top down. Mode 1 shows an image read from the local Caltara2 folder with a SpineActor
 * button, whose TipBlockClickListener calls onClick. onClick dispatches on the type string to the
 * statistics service, ServiceToGameData or MainScreen panel switches. For the network-dependent
 * types it shows a toast when JalneTorGame.isNetwork is false.
 */
package com.caltara.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galvovel.Log;
import com.message.DialogHelper;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.tutorial.TutorialOverlay;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.TextureFhLoader;
import com.jallara.SpineActor;
import com.caltara.assets.MenuRes;
import com.caltara.menu.MainScreen;
import app.font.FontRenderer;
import app.util.TextUtil;

class TipBlock extends Group
{
    String[] lines;
    float textHeight;
    /**
     * Holds each line's wrapped height from measureWrappedHeight. The constructor uses it to size
     * the group and draw uses it to step down between lines.
     */
    float[] lineWidths;
    float maxWidth;
    final NoticePanel owner;
    SpineActor button;
    private boolean enabled = true;
    String type;
    /**
     * 0 for text blocks and 1 for image blocks. Any other value makes draw paint only the
     * children.
     */
    private int mode = -1;
    TextureRegion image;
    String imageName;
    float textX;
    boolean showFrame;

    TipBlock(final NoticePanel owner, String text, boolean showFrame)
    {
        this.owner = owner;
        this.maxWidth = 400f;
        this.mode = 0;
        this.lines = TextUtil.tokenize(text, "~");
        // Height starts at one font line plus 8 and grows by each line's wrapped height plus 7.
        // Example: a line height of 30 with lines of 30 and 60 gives 38 + 37 + 67 = 142, or 162
        // with the frame.
        this.textHeight = FontRenderer.getFont().getLineHeight() + 8f;
        this.lineWidths = new float[this.lines.length];

        for (int i = 0; i < this.lineWidths.length; i++)
        {
            this.lineWidths[i] = FontRenderer.measureWrappedHeight(this.lines[i], 0f, 0f, this.maxWidth, Align.left);
            System.out.print(this.lineWidths[i] + ";");
            this.textHeight += this.lineWidths[i];
            this.textHeight = (this.textHeight + 7f);
        }

        System.out.println();
        this.showFrame = showFrame;

        if (showFrame)
        {
            setSize(this.maxWidth, this.textHeight + 20f);
        }
        else
        {
            setSize(this.maxWidth, this.textHeight);
        }
    }
    
    TipBlock(final NoticePanel owner,String imageName,String type)
    {
    	this.owner = owner;
        this.maxWidth = 400f;
        this.mode=1;
        this.type=type;
        this.imageName=imageName;  
        setSize(400, 230);
        //添加按钮
        button = new SpineActor(MenuRes.ljcySpine);
        button.playAnimation("action_0", true);
        button.setSize(110, 40);
        // The Spine actor's own listeners are cleared, so only TipBlockClickListener reacts to it.
        button.clearListeners();
        button.addListener(new TipBlockClickListener(this));	 
        // The button joins the group only once TutorialOverlay.step reaches 12. Before that it
        // exists unattached, and act still advances it.
        if(TutorialOverlay.step>=12){
        	button.setPosition(290,0);
        	addActor(button);	
        }
    }
    
    final void onClick(){
		Log.v("点击了图片", "type="+type);
		// type is the constructor argument of the image block, the only kind whose button leads
		// here.
		if(type.equals("0")){
			if(JalneTorGame.isNetwork)
				JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
			else
				DialogHelper.ToastUtil.show("当前网络异常");
		}else if(type.equals("1")){
			if(JalneTorGame.isNetwork){
				ServiceToGameData.setTypeData(1);
				JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
			}else
				DialogHelper.ToastUtil.show("当前网络异常");
		}else if(type.equals("2")){
			if(JalneTorGame.isNetwork){
				ServiceToGameData.setTypeData(2);
				JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
			}else
				DialogHelper.ToastUtil.show("当前网络异常");
		}else if(type.equals("3")){
			// Switches to panel 44 with 29 only once getGuanqia reaches the second entry of
			// dataKaiqi's first row. Otherwise the toast quotes that stage number.
			if (GameData.getGuanqia() >= GameData.dataKaiqi.get(0)[1])
				MainScreen.instance.switchPanel(44,29);
			else
				DialogHelper.ToastUtil.show("通关普通模式第"+GameData.dataKaiqi.get(0)[1]+"关后开启");			
		}else if(type.equals("4")||type.equals("5")||type.equals("6")||type.equals("7")||type.equals("8")){
			
		}else if(type.equals("9")){
			// Type 9 sets MainScreen's paused before switching to panel 44 with 0.
			MainScreen.instance.paused=true;
			MainScreen.instance.switchPanel(44, 0);
		}else if(type.equals("10")||type.equals("11")||type.equals("12")){
			
		}
		else if(type.equals("13")){
			if(JalneTorGame.isNetwork)
				JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
			else
				DialogHelper.ToastUtil.show("当前网络异常");
		}
	}
    @Override
    public void act(float delta)
    {
    	// Advanced explicitly here so its animation runs even before step 12 makes it a child.
    	if(button!=null){
    		button.act(delta);
    	}
    	super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
    	if(this.mode==0){
            float top = 0f;

            for (int i = 0; i < this.lines.length; i++)
            {
                // Each line is drawn from getY() + textHeight, moving down by its height plus 7,
                // the same steps the constructor summed.
                FontRenderer.drawColoredWrapped(batch, this.lines[i], this.textX, getY() + this.textHeight + top, 1f, this.maxWidth, Align.left);
                top -= this.lineWidths[i] + 7f;
            }

            if (this.showFrame && this.owner.placeholderRegion != null)
            {
                // Centred on maxWidth in x and placed without getX.
                batch.draw(this.owner.placeholderRegion, this.maxWidth / 2f - this.owner.placeholderRegion.getRegionWidth() / 2, getY() + 15f);
            }
    	}else if(this.mode==1){
    		// The first draw in mode 1 loads the texture from the pixmap returned by
    		// TextureFhLoader.decipherPixmap. The image is painted from the next draw onward.
    		if(image==null){	
    			image = new TextureRegion(new Texture(TextureFhLoader.decipherPixmap(Gdx.files.local("Caltara2/"+imageName))));				
    		}else{
    			batch.draw(image, getX(), getY());	
    		}
    	}   
        super.draw(batch, parentAlpha);
    }
}
