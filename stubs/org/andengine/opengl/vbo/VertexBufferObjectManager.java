// Stand-in for AndEngine (GLES2): the vertex buffer manager sprites are made with; nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
