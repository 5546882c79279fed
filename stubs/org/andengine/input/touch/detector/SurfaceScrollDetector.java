// Stand-in for AndEngine (GLES2): the scroll detector used for dragging a surface; distances as in ScrollDetector.
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(IScrollDetectorListener pListener) {
		super(pListener);
	}
}
