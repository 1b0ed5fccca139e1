/*
 * Runs scripted tutorial sequences as a numbered step machine, drawn as a singleton group on top
 * of the game stage. The main tutorial counts up from 0, and separate lessons start at 1001, 2000,
 * 3000 and 4000. setStep runs each step's entry action once: it pauses or resumes the game, shows
 * a dialog line, points the hand at a button or adds a tip button. act calls updateStep every
 * frame, and updateStep waits on timers, on the dialog being closed or on boss hit counts before
 * it moves on through nextStep or setStep. drawScene paints the overlay for the steps that need
 * one, and static flags record which lessons are finished.
 */
package com.jalnetor.game.tutorial;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.message.IconButton;
import com.message.MessageDialog;
import com.jallara.SpineActor;
import com.jalnetor.main.JalneTorGame;
import com.caltara.assets.GameAssets;
import com.caltara.assets.GameResources;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerStats;
import com.caltara.game.battle.PlaneGroup;
import com.caltara.game.enemy.BattleStage;
import com.caltara.game.ui.hud.GameFlags;
import com.caltara.game.hud.UnlockScreenManager;
import app.audio.AudioManager;
import app.audio.SoundEffect;
import app.prefs.SaveManager;

/**
 * 教程图层类
 * 管理新手教程及各专项教学，控制教程流程和玩家指引
 */
public class TutorialLayer extends Group{
	/**
	 * Per-step frame counter that setStep resets to 0. Most waits post-increment it, so a test of
	 * "> 130" first passes on the 132nd act call of the step.
	 */
	private int stepTimer = 0;
	/**
	 * Set true by the start methods and set false at the closing steps 20, 1002, 2004, 3002 and
	 * 4004.
	 */
	public boolean active = false;
	/**
	 * Static, so it is shared by every instance. It is set at step 20 and read by isTutorialActive
	 * and isNotFinished.
	 */
	public static boolean tutorialFinished = false;
	private static TutorialLayer instance;
	/**
	 * -1 means no sequence has started yet. nextStep depends on the steps of a sequence having
	 * consecutive numbers.
	 */
	private int step = -1;
	private TextureRegion background;
	private TextureRegion tipRegion;
	private ImageButton knowButton;
	private Image tipImage;
	private SpineActor hand;
	/**
	 * Button drawn again above the dimming background in steps 14, 17 and 4002, so that it shows
	 * through the overlay.
	 */
	private IconButton focusTarget;
	public static boolean huDunLessonDone = false;
	public static boolean cannonLessonDone =false;
	public static boolean lesson2Done =false;
	public static boolean lesson3Done =false;
	/**
	 * Counts the frames drawn in step 7. updateStep ends step 7 by reading this counter, so that
	 * step only moves forward while the layer is being drawn.
	 */
	private int frameCounter;
	/**
	 * Each row gives the third and fourth arguments of one spawnEnemyBullet call, so each
	 * spawnRoutes call makes four spawns.
	 */
	final int[][] routes = {
		{1, 3},
		{2, 5},
		{3, 0},
		{4, 2}
	};
	
	/**
	 * 获取教程图层单例实例
	 * 
	 * @return 教程图层实例
	 */
	public static TutorialLayer getInstance() {
		// Lazy creation. init runs once, right after the constructor, so the background and the
		// hand exist before any step can use them.
		if (instance == null) {
			instance = new TutorialLayer();
			instance.init();
		}
		return instance;
	}
	
	/**
	 * 绘制教程场景
	 * 根据当前教程步骤的不同状态绘制相应的教程内容
	 * 
	 * @param batch 渲染批次
	 * @param delta 时间增量
	 */
	private void drawScene(Batch batch, float delta) {
		float offset;
		switch (this.step) {
		case 7:
			if (PlaneGroup.getPlane().getY() < 240.0F) {
				// Step 7 keeps its exit condition moving by advancing the counter here, in the
				// draw pass.
				offset = this.frameCounter % 30 * 5.0F;
			}
			else {
				offset = -(this.frameCounter % 30) * 5.0F;
			}
			this.frameCounter += 1;
			// The background is stretched over the full 480x800 view to dim everything drawn under
			// the layer.
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
			break;
		case 14:
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
			this.focusTarget.draw(batch, delta);
			// Places the hand 65 units right of the button origin and 11 units up; steps 17 and
			// 4002 use 13 units up.
			drawHand(batch, delta, this.focusTarget.getX() + 65.0F, this.focusTarget.getY() + 11.0F);
			break;
		case 17:
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
			this.focusTarget.draw(batch, delta);
			drawHand(batch, delta, this.focusTarget.getX() + 65.0F, this.focusTarget.getY() + 13.0F);
			break;
		case 2002:
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
			// Centers the tip at x 240 and 100 units above the vertical center 400, using integer
			// division. A 200x100 region is drawn at (140, 450).
			batch.draw(this.tipRegion, 240 - this.tipRegion.getRegionWidth() / 2, 400 - this.tipRegion.getRegionHeight() / 2 + 100);
			break;
		case 3001:
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
			batch.draw(this.tipRegion, 240 - this.tipRegion.getRegionWidth() / 2, 400 - this.tipRegion.getRegionHeight() / 2 + 100);
			break;
		case 4002:
			batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
			this.focusTarget.draw(batch, delta);
			drawHand(batch, delta, this.focusTarget.getX() + 65.0F, this.focusTarget.getY() + 13.0F);
		}
	}
	
	/**
	 * 绘制游戏手势指引
	 * 在教程过程中显示游戏手势动画，指引玩家进行操作
	 * 
	 * @param batch 渲染批次
	 * @param delta 时间增量
	 * @param x X坐标
	 * @param y Y坐标
	 */
	private void drawHand(Batch batch, float delta, float x, float y) {
		// The hand is placed again on every frame, so it follows the target if the target moves.
		this.hand.setPosition(x, y);
		this.hand.draw(batch, delta);
	}
	
	/**
	 * 更新教程步骤
	 * 根据当前步骤的不同状态执行相应的更新逻辑
	 */
	private void updateStep() {
		// Nothing runs while GameFlags.blocked is set, so every timer and wait is frozen as well.
		if (!GameFlags.blocked) {
			switch (this.step) {
			case 0:
				if (this.stepTimer++ > 130) {
					nextStep();
				}
				break;
			case 1:
				// The first call sees 0 and fails; the second call jumps to step 11. The game is
				// paused for one frame in between.
				if (this.stepTimer++ > 0) {
					setStep(11);
				}
				break;
			case 2:
				// Waits at least one frame and for the dialog to close, then goes to 4 and skips
				// 3.
				if (this.stepTimer++ > 0 && !MessageDialog.instance.visible) {
					setStep(4);
				}
				break;
			case 3:
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			case 4:
				if (this.stepTimer++ > 200) {
					nextStep();
				}
				break;
			case 5:
				if (this.stepTimer++ > 10) {
					nextStep();
				}
				break;
			case 6:
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			case 7:
				// frameCounter is advanced by drawScene, not by this method.
				if (this.frameCounter > 60) {
					nextStep();
				}
				break;
			case 8:
				if (this.stepTimer++ > 185) {
					nextStep();
				}
				break;
			case 9:
				if (!MessageDialog.instance.visible) {
					// Steps 9 and 10 are the two outcome messages, and both lead back into step
					// 12.
					setStep(12);
				}
				break;
			case 10:
				if (!MessageDialog.instance.visible) {
					setStep(12);
				}
				break;
			case 12:
				// The timer only counts while bossHitCount is exactly 2. The routes spawn once, on
				// the 61st such frame, and the step moves to 13 on the 221st.
				if (PlayerStats.instance.bossHitCount == 2) {
					if (this.stepTimer == 60) {
						spawnRoutes();
					}
					this.stepTimer += 1;
					if (this.stepTimer > 220) {
						nextStep();
					}
				}
				break;
			case 13:
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			case 15:
				if (PlayerStats.instance.bossHitCount == 5) {
					if (this.stepTimer == 60) {
						spawnRoutes();
					}
					this.stepTimer += 1;
					if (this.stepTimer > 220) {
						nextStep();
					}
				}
				break;
			case 16:
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			case 1001:    //加农炮
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			case 2000:
				if (!MessageDialog.instance.visible) {
					// Skips 2001 and goes straight to the tip overlay at 2002.
					setStep(2002);
				}
				break;
			case 2001:
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			case 3000:
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			case 4000:
				this.stepTimer += 1;
				// Moves on after 211 frames, whatever the state of the dialog.
				if (this.stepTimer > 210) {
					nextStep();
				}
				break;
			case 4001:
				if (!MessageDialog.instance.visible) {
					nextStep();
				}
				break;
			}
		}
	}
	
	/**
	 * 按路线表生成
	 * 对routes中的每一组参数调用BattleStage进行生成
	 */
	private void spawnRoutes() {
		for (int i = 0; i < this.routes.length; i++) {
			// All four spawns share the same fixed arguments and differ only in the values taken
			// from routes.
			BattleStage.instance.spawnEnemyBullet(0, 6, this.routes[i][0], this.routes[i][1], 30, 10, -1);
		}
	}
	
	/**
	 * 检查当前是否为指定步骤
	 * 
	 * @param step 要检查的步骤编号
	 * @return 如果当前步骤匹配则返回true，否则返回false
	 */
	public boolean isStep(int step) {
		return step == this.step;
	}
	
	/**
	 * 更新教程状态
	 * 调用Group类的act方法并更新步骤和动画
	 * 
	 * @param delta 时间增量
	 */
	@Override
	public void act(float delta) {
		// Children such as the tip button act first; then the hand animation advances, and then
		// the step logic runs.
		super.act(delta);
		if (this.hand != null) {
			this.hand.act(delta);
		}
		updateStep();
	}
	
	/**
	 * 获取当前教程步骤
	 * 
	 * @return 当前教程步骤编号
	 */
	public int getStep() {
		return this.step;
	}
	
	/**
	 * 设置教程步骤
	 * 根据不同的步骤编号执行相应的初始化逻辑
	 * 
	 * @param step 新的教程步骤编号
	 */
	public void setStep(int step) {
		this.step = step;
		// Resets both counters so that every wait in the new step starts from zero.
		this.stepTimer = 0;
		this.frameCounter = 0;
		switch (this.step) {
		case 1:
			GameScreen.paused = true;
			break;
		case 2:
			MessageDialog.instance.show("长官，在我们出战之前，先进行一下操作演习，请您按照需要对敌机进行规避操作。");
			break;
		case 3:
			MessageDialog.instance.show("长官，请注意前方模拟敌机来袭！");
			break;
		case 4:
			GameScreen.paused = false;
			break;
		case 5:
			GameScreen.paused = true;
			break;
		case 6:
			MessageDialog.instance.show("长官，模拟敌机对我方展开的攻击，请在3秒后滑动屏幕移动敌机，进行规避操作！");
			break;
		case 8:
			UnlockScreenManager.instance.showChestPanelAgain();
			break;
		case 9:
			GameScreen.paused = true;
			MessageDialog.instance.show("做的好，长官，您娴熟的操作技巧依然不能让敌人伤你分毫。");
			break;
		case 10:
			GameScreen.paused = true;
			MessageDialog.instance.show("很遗憾，长官，我们并没有躲过敌人的攻击，但强大的战机依然能够自如作战。");
			break;
		case 11:
			MessageDialog.instance.show("武器系统已就绪，准备作战!");
			AudioManager.playSound(SoundEffect.voice_tutorial_2);
			break;
		case 12:
			GameScreen.paused = false;
			break;
		case 13:
			GameScreen.paused = true;
			MessageDialog.instance.show("前方出现大量密集火力，请立刻使用我们最新研发的聚能核弹！");
			break;
		case 14:
			this.focusTarget = UnlockScreenManager.instance.baseLayer.bombButton;
			this.hand.playAnimation("action_3", true);
			break;
		case 15:
			GameScreen.paused = false;
			// Resumes the game and at once re-enters setStep with 18, so the layer settles on step
			// 18.
			setStep(18);
			break;
		case 16:
			GameScreen.paused = true;
			MessageDialog.instance.show("敌人火力太过密集，快使用离子护盾撞击敌人！");
			break;
		case 17:
			this.focusTarget = UnlockScreenManager.instance.baseLayer.shieldButton;
			this.hand.playAnimation("action_3", true);
			break;
		case 18:
			GameScreen.paused = false;
			break;
		case 20:
			tutorialFinished = true;
			this.active = false;
			// Marks the main tutorial finished and saves it to persistent storage.
			SaveManager.instance.saveGame();
			break;
		case 1001:
			GameScreen.paused = true;
			MessageDialog.instance.show("长官,小心四周炮台发出的子弹,坚持一段时间后便可通过.");
			break;
		case 1002:  // 加农炮教学结束，护盾教学未完成时接着开始
			UnlockScreenManager.instance.showChestPanelAgain();
			cannonLessonDone = true;
			this.active = false;
			// Goes straight into the shield lesson if it is not done yet. startShieldLesson sets
			// active back to true.
			if(!huDunLessonDone){
				startShieldLesson();
			}
			break;
			
		case 2000:
			GameScreen.paused = true;
			MessageDialog.instance.show("不好，敌人的电波干扰了我们的武器系统，能量转换已开启，吸收敌人的火力来进行反击！");
			break;
		case 2001:
			GameScreen.paused = true;
			MessageDialog.instance.show("请注意战机能量盾的颜色，吸收对应颜色的子弹，可积攒能量进行反击！");
			break;
		case 2002:
			this.tipRegion = GameResources.uiAtlas.findRegion("study-hb");
			this.knowButton = new ImageButton(new TextureRegionDrawable(GameResources.uiAtlas.findRegion("iknow", 0)), new TextureRegionDrawable(GameResources.uiAtlas.findRegion("iknow", 1)));
			// A full-screen image added before the button, so the button is drawn and hit-tested
			// above it.
			this.tipImage = new Image(GameAssets.publicResAtlas.findRegion("alpha0"));
			this.tipImage.setSize(480.0F, 800.0F);
			this.knowButton.setPosition(240.0F - this.knowButton.getWidth() / 2.0F, 288.0F);
			// The click moves to 2003, which removes both actors.
			this.knowButton.addListener(new NextStepListener(this));
			addActor(this.tipImage);
			addActor(this.knowButton);
			break;
		case 2003:
			// Requires that step 2002 created these actors, because this step dereferences them.
			this.tipImage.remove();
			this.knowButton.remove();
			UnlockScreenManager.instance.showChestPanelAgain();
			break;
			
			
			
		case 2004:
			lesson2Done = true;
			this.active = false;
			break;
		case 3000:
			GameScreen.paused = true;
			MessageDialog.instance.show("长官，前方出现陨石带，红色陨石极不稳定，请优先攻击！");
			break;
		case 3001:
			this.tipRegion = GameResources.uiAtlas.findRegion("study-ys");
			this.knowButton = new ImageButton(new TextureRegionDrawable(GameResources.uiAtlas.findRegion("iknow", 0)), new TextureRegionDrawable(GameResources.uiAtlas.findRegion("iknow", 1)));
			this.tipImage = new Image(GameAssets.publicResAtlas.findRegion("alpha0"));
			this.tipImage.setSize(480.0F, 800.0F);
			this.knowButton.setPosition(240.0F - this.knowButton.getWidth() / 2.0F, 328.0F);
			// SkipStepListener also calls nextStep, so a click moves 3001 to 3002.
			this.knowButton.addListener(new SkipStepListener(this));
			addActor(this.tipImage);
			addActor(this.knowButton);
			break;
		case 3002:
			this.tipImage.remove();
			this.knowButton.remove();
			lesson3Done = true;
			UnlockScreenManager.instance.showChestPanelAgain();
			this.active = false;
			break;
		case 4001:
			GameScreen.paused = true;
			MessageDialog.instance.show("敌人火力太过密集,快使用粒子护盾抵抗所有攻击!");
			break;
		case 4002:
			this.focusTarget = UnlockScreenManager.instance.baseLayer.shieldButton;
			this.hand.playAnimation("action_3", true);
			break;
		case 4003:
			GameScreen.paused = false;
			break;
		case 4004:
			System.out.println("isStudyFight_HuDunfinish教学完毕");
			huDunLessonDone = true;
			this.active = false;
			SaveManager.instance.saveGame();
			break;
		}
	}
	
	/**
	 * 初始化教程图层
	 * 加载教程所需的背景图片和手势动画资源
	 */
	public void init() {
		// The null check keeps repeated init calls from reloading the assets.
		if (this.background == null) {
			this.background = GameAssets.publicResAtlas.findRegion("tm");
			this.hand = new SpineActor(GameAssets.jiantouSpine);
		}
	}
	
	/**
	 * 启动教程
	 * 将教程图层添加到游戏舞台并激活教程流程
	 */
	public void startTutorial() {
		// Adds the singleton and sets the step directly, without going through setStep.
		JalneTorGame.getGameStage().addActor(instance);
		this.step = 0;
		this.active = true;
	}
	
	/**
	 * 绘制教程图层
	 * 绘制教程场景和子Actor
	 * 
	 * @param batch 渲染批次
	 * @param delta 时间增量
	 */
	@Override
	public void draw(Batch batch, float delta) {
		// The overlay is drawn first, so child actors such as the tip image and the button appear
		// on top of it.
		drawScene(batch, delta);
		super.draw(batch, delta);
	}
	
	
	/**
	 * 开始护盾教学
	 */
	public void startShieldLesson() {
	    JalneTorGame.getGameStage().addActor(instance);
	    this.step = 4000;
	    this.active = true;
	}
	
	/**
	 * 开始加农炮教学
	 */
	public void startCannonLesson() {
	    JalneTorGame.getGameStage().addActor(instance);
	    this.step = 1001; // 设置为加农炮教学的起始步骤
	    // Runs the entry action of the first step, which shows the lesson dialog.
	    setStep(this.step);
	    this.active = true;
	}
	
	/**
	 * 开始电波教学
	 */
	public void startElectricLesson() {
	    JalneTorGame.getGameStage().addActor(instance);
	    this.step = 2000; // 设置为电波教学的起始步骤
	    setStep(this.step);
	    this.active = true;
	}
	
	/**
	 * 开始陨石教学
	 */
	public void startRockLesson() {
	    JalneTorGame.getGameStage().addActor(instance);
	    this.step = 3000; // 设置为陨石教学的起始步骤
	    setStep(this.step);
	    this.active = true;
	}
	
	/**
	 * 进入下一步教程
	 * 将当前步骤编号加1并进入下一步骤
	 */
	public void nextStep() {
		// Depends on the next step having the next number; for example 1001 becomes 1002.
		setStep(this.step + 1);
	}
	
	/**
	 * 检查教程是否处于活跃状态
	 * 
	 * @return 如果教程未完成且步骤数小于11则返回true，否则返回false
	 */
	public boolean isTutorialActive() {
		// True for the steps -1 through 10 of the main tutorial. Step 12 and every lesson step at
		// 1001 or above give false.
		return !tutorialFinished && this.step < 11;
	}
	
	/**
	 * 检查教程是否未完成
	 * 
	 * @return 如果教程未完成则返回true，否则返回false
	 */
	public boolean isNotFinished() {
		return !tutorialFinished;
	}
	
	/**
	 * 检查当前是否处于密集火力步骤
	 * 
	 * @return 如果当前步骤为13则返回true，否则返回false
	 */
	public boolean isDenseFireStep() {
		return this.step == 13;
	}
	
	/**
	 * 检查当前是否处于特定步骤且在时间限制内
	 * 
	 * @return 如果当前步骤为12且步骤计时器小于220且关卡为2则返回true，否则返回false
	 */
	public boolean isTimedStep12() {
		// Covers the frames of step 12, at boss hit count 2, before the timer reaches 220.
		return this.step == 12 && this.stepTimer < 220 && PlayerStats.instance.bossHitCount == 2;
	}
}
