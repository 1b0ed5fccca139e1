package com.jalnetor.main;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.util.ScreenSize;

/** The start on the desktop: a portrait window on the game. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("JalneTor");
		config.setWindowedMode(ScreenSize.screenWidth, ScreenSize.screenHeight);
		config.setResizable(false);
		config.setForegroundFPS(60);
		// the network bridge is made by LogoScreen.start on the loaded save; billing is a stand-in that answers unpaid
		new Lwjgl3Application(new JalneTorGame(null, new BillingStandIn()), config);
	}
}
