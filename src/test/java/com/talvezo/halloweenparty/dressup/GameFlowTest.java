package com.talvezo.halloweenparty.dressup;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	@Test
	public void startShowsTheMenuWithItsMusic() {
		Game game = new Game();
		MainMenu menu = MainMenu.getInstance();
		assertSame(menu, game.rm.engine.getScene());
		for (String name : new String[] { "bgSprite", "name", "girl", "pumpkin", "pumpkin_glow", "play", "store", "moreFun" })
			assertSame(name, menu, Game.<IEntity> field(menu, name).getParent());
		assertTrue(game.rm.mainMenuBgMusic.isPlaying());
	}

	@Test
	public void playShowsMakeupWithGameMusic() {
		Game game = new Game();
		game.idle(2000);
		game.tap(Game.field(MainMenu.getInstance(), "play"));
		assertSame(MakeupScene.getInstance(), game.rm.engine.getScene());
		assertTrue(game.rm.gamePlayMusic.isPlaying());
		assertTrue(!game.rm.mainMenuBgMusic.isPlaying());
	}
}
