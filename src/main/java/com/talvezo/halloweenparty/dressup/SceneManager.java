package com.talvezo.halloweenparty.dressup;

import org.andengine.entity.scene.Scene;

/**
 * Switches the engine between ManagedScenes and shows a ManagedLayer over the current scene.
 */
public class SceneManager {

	private static final SceneManager	INSTANCE	= new SceneManager();

	private ManagedScene				currentScene;
	private ManagedLayer				currentLayer;
	private Scene						layerParent;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/** Hides and unloads the current scene, then sets, loads and shows the new one. */
	public void showScene(ManagedScene pScene) {
		if (currentScene != null) {
			currentScene.onHideScene();
			currentScene.onUnloadScene();
		}
		currentScene = pScene;
		ResourceManager.getInstance().engine.setScene(pScene);
		pScene.onLoadScene();
		pScene.onShowScene();
	}

	/** The layer becomes the current scene's child scene with the given modal flags. */
	public void showLayer(ManagedLayer pLayer, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		currentLayer = pLayer;
		layerParent = currentScene;
		currentScene.setChildScene(pLayer, pModalDraw, pModalUpdate, pModalTouch);
		pLayer.onLoadLayer();
		pLayer.onShowLayer();
	}

	/** Takes the shown layer away; a scene put in its place (the store) stays. */
	public void hideLayer() {
		if (currentLayer == null)
			return;
		if (layerParent.getChildScene() == currentLayer)
			layerParent.clearChildScene();
		currentLayer.onHideLayer();
		currentLayer.onUnloadLayer();
		currentLayer = null;
	}
}
