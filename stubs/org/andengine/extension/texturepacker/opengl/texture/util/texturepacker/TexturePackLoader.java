// Stand-in for AndEngine's TexturePacker extension: reads a pack's XML from the assets.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.xmlpull.v1.XmlPullParser;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	/**
	 * Parses assetBasePath + xmlName: a <texture file width height> element holding
	 * <textureregion id src x y width height/> elements. The texture is not loaded yet.
	 */
	public TexturePack loadFromAsset(AssetManager pAssetManager, String pXmlName) throws TexturePackParseException {
		String path = mAssetBasePath + pXmlName;
		try (InputStream in = pAssetManager.open(path)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			ITexture texture = null;
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					// This stub only checks that the image asset can be opened, then makes a plain
					// Texture sized by the XML width and height; AndEngine's loader builds the
					// texture from that image file.
					pAssetManager.open(mAssetBasePath + attribute(parser, "file")).close();
					texture = new Texture(mTextureManager, number(parser, "width"), number(parser, "height"));
				} else if (parser.getName().equals("textureregion")) {
					if (texture == null) {
						throw new IllegalArgumentException("textureregion outside texture");
					}
					library.put(new TexturePackerTextureRegion(texture, number(parser, "id"),
							number(parser, "x"), number(parser, "y"), number(parser, "width"), number(parser, "height")));
				}
			}
			if (texture == null) {
				throw new IllegalArgumentException("no texture element");
			}
			return new TexturePack(texture, library);
		} catch (Exception e) {
			throw new TexturePackParseException("Could not load texture pack " + path, e);
		}
	}

	private static String attribute(XmlPullParser pParser, String pName) {
		String value = pParser.getAttributeValue(null, pName);
		if (value == null) {
			throw new IllegalArgumentException("<" + pParser.getName() + "> lacks " + pName);
		}
		return value;
	}

	private static int number(XmlPullParser pParser, String pName) {
		return Integer.parseInt(attribute(pParser, pName));
	}
}
