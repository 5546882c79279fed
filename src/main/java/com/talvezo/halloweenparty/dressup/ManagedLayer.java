package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import com.talvezo.halloweenparty.dressup.utility.Utility;

import org.andengine.entity.scene.Scene;

/**
 * A scene shown over the current ManagedScene as its child scene, through SceneManager.showLayer
 * and hideLayer.
 */
public abstract class ManagedLayer extends Scene {

	public ResourceManager	rm		= ResourceManager.getInstance();
	public GameManager		gm		= GameManager.getInstance();
	public Utility			util	= Utility.getInstance();

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();

	public abstract void onUnloadLayer();

	/** Gets the Back key from GamePlayActivity while this layer is on top; true consumes it. */
	public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
