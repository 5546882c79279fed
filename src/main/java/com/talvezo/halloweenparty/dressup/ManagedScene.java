package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import com.talvezo.halloweenparty.dressup.utility.Utility;

import org.andengine.entity.scene.Scene;

/**
 * A full screen of the game, shown through SceneManager.showScene: loaded and shown when it
 * becomes the engine's scene, hidden and unloaded when another scene takes its place.
 */
public abstract class ManagedScene extends Scene {

	public ResourceManager	rm		= ResourceManager.getInstance();
	public SceneManager		sm		= SceneManager.getInstance();
	public GameManager		gm		= GameManager.getInstance();
	public Utility			util	= Utility.getInstance();

	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();

	/** Gets the Back key from GamePlayActivity while this scene is on top; true consumes it. */
	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
