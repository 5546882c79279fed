// Stand-in for AndEngine (GLES2): a sound effect; nothing is heard.
package org.andengine.audio.sound;

public class Sound {
	Sound() {
	}

	public void play() {
	}
}
