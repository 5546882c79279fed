// Stand-in for AndEngine (GLES2): the engine's sound manager; no sound is played, so it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
