/*
 * Starts the desktop build: a fixed-size window at ScreenSize's dimensions, running at 60 frames
 * per second, with text prompts answered through a dialog.
 */
package com.jalnetor.main;

import javax.swing.JOptionPane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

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
		new Lwjgl3Application(new JalneTorGame(null, new BillingStandIn()), config) {
			// libGDX 1.11's desktop input cancels every text prompt: this one asks the player in a small dialog
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public void getTextInput(TextInputListener listener, String title, String text, String hint) {
						// The dialog blocks, so it runs on its own thread and the render loop
						// keeps going meanwhile.
						new Thread(() -> {
							String s = JOptionPane.showInputDialog(null, title, text);
							// The answer goes back through postRunnable, so the listener runs on
							// the render thread where game state may be touched.
							Gdx.app.postRunnable(() -> {
								// showInputDialog returns null when the player closes or cancels
								// the dialog, and that becomes canceled.
								if (s != null)
									listener.input(s);
								else
									listener.canceled();
							});
						}).start();
					}
				};
			}
		};
	}
}
