/*
 * Builds the hairstyle step of a dress-up game: a girl shown wearing the lipstick, eyeshades and
 * blush picked earlier, the hairstyle numbered 0, a hint banner that slides in, a back button and
 * a button that opens a hairstyle dialog. onLoadScene loads each layer's texture, builds every
 * sprite, then attaches them. Face and outfit layers are children of the girl sprite, so their
 * coordinates are relative to her and they move with her. One shared instance comes from
 * getInstance and is also passed to the dialog. onUnloadScene defers teardown to the update
 * thread.
 */
package com.talvezo.halloweenparty.dressup;

import android.view.KeyEvent;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class HairstyleScene extends ManagedScene {
    /**
     * Each sprite is rebuilt on every onLoadScene. The anonymous subclasses read forward,
     * btn_hairstyle and text through these fields, so the fields must be assigned before those
     * sprites are attached or touched.
     */
    Sprite lips, eyes, eyeshades, dress,
            hairstyle, hands, shelf, girl,
            bgSprite, forward, backward, btn_hairstyle, text, blushon;

    private static HairstyleScene INSTANCE = null;

    /**
     * Lazy singleton with no locking, so it assumes calls come from one thread. The same object is
     * reused on every visit, and each load replaces its sprites.
     */
    public static HairstyleScene getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HairstyleScene();
        }
        return INSTANCE;
    }

    public HairstyleScene() {
        super();
        // With binding on ACTION_DOWN, the area that got the down event keeps getting move and up
        // events even after the finger slides off it.
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
    public Scene onLoadingScreenLoadAndShown() {
        return null;
    }

    @Override
    public void onLoadingScreenUnloadAndHidden() {

    }

    @Override
    public void onLoadScene() {
        rm.loadHairStyleSceneResources();
        // Resetting to 0 on every load means the hairstyle asset below is always 0.png when the
        // scene opens.
        gm.selectedHairstyle = 0;

        bgSprite = new Sprite(0, 0, rm.mCommonResourcesTextureRegionLibrary.get(1),
                rm.engine.getVertexBufferObjectManager());
        shelf = new Sprite(220, 120, rm.mCommonResourcesTextureRegionLibrary.get(9),
                rm.engine.getVertexBufferObjectManager());
        hands = new Sprite(5, 255, rm.mCommonResourcesTextureRegionLibrary.get(8),
                rm.engine.getVertexBufferObjectManager());
        girl = new Sprite(80, 90, rm.mCommonResourcesTextureRegionLibrary.get(7),
                rm.engine.getVertexBufferObjectManager());

        // The eyes are later attached to girl, so (17, 60) is an offset from the girl's corner,
        // not a screen position.
        eyes = new Sprite(17, 60, rm.mCommonResourcesTextureRegionLibrary.get(5),
                rm.engine.getVertexBufferObjectManager());
        // The atlas is created on the first load and then kept on rm. Later loads clear its old
        // source first, so the new image can go at (0, 0) without overlapping it. The 650x700 size
        // must fit the whole PNG.
        if (rm.LipstickTextureAtlas == null) {
            rm.LipstickTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),
                    650, 700, TextureOptions.BILINEAR);
        } else
            rm.LipstickTextureAtlas.clearTextureAtlasSources();
        // The file name is the selection index; for example, selectedLipstick 3 reads
        // "gfx/LipstickSelection/3.png".
        rm.LipstickTextureRegion = BitmapTextureAtlasTextureRegionFactory.
                createFromAsset(rm.LipstickTextureAtlas, rm.context.getAssets(), "gfx/LipstickSelection/" + gm.selectedLipstick + ".png", 0, 0);
        // load() has to run after the source is added, so the sprite built on the next line uses
        // the uploaded image.
        rm.LipstickTextureAtlas.load();
        lips = new Sprite(38, 122, rm.LipstickTextureRegion, rm.engine.getVertexBufferObjectManager());

        // The negative offsets here and for the hairstyle place these layers partly left of and
        // above the girl's own bounds.
        dress = new Sprite(-121, 93, rm.mCommonResourcesTextureRegionLibrary.get(3),
                rm.engine.getVertexBufferObjectManager());
        if (rm.HairstyleTextureAtlas == null) {
            rm.HairstyleTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),
                    512, 512, TextureOptions.BILINEAR);
        } else
            rm.HairstyleTextureAtlas.clearTextureAtlasSources();
        rm.HairstyleTextureRegion = BitmapTextureAtlasTextureRegionFactory.
                createFromAsset(rm.HairstyleTextureAtlas, rm.context.getAssets(), "gfx/HairStyleSelection/" + gm.selectedHairstyle + ".png", 0, 0);
        rm.HairstyleTextureAtlas.load();
        hairstyle = new Sprite(-106, -84, rm.HairstyleTextureRegion, rm.engine.getVertexBufferObjectManager());

        if (rm.EyeshadesTextureAtlas == null) {
            rm.EyeshadesTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),
                    650, 700, TextureOptions.BILINEAR);
        } else
            rm.EyeshadesTextureAtlas.clearTextureAtlasSources();
        rm.EyeshadesTextureRegion = BitmapTextureAtlasTextureRegionFactory.
                createFromAsset(rm.EyeshadesTextureAtlas, rm.context.getAssets(), "gfx/EyeshadesSelection/" + gm.selectedEyeshades + ".png", 0, 0);
        rm.EyeshadesTextureAtlas.load();
        eyeshades = new Sprite(12, 53, rm.EyeshadesTextureRegion, rm.engine.getVertexBufferObjectManager());

        if (rm.BlushonTextureAtlas == null) {
            rm.BlushonTextureAtlas = new BitmapTextureAtlas(rm.engine.getTextureManager(),
                    500, 700, TextureOptions.BILINEAR);
        } else
            rm.BlushonTextureAtlas.clearTextureAtlasSources();
        rm.BlushonTextureAtlas.clearTextureAtlasSources();
        rm.BlushonTextureRegion = BitmapTextureAtlasTextureRegionFactory.
                createFromAsset(rm.BlushonTextureAtlas, rm.context.getAssets(), "gfx/BlushonSelection/" + gm.selectedBlushon + ".png", 0, 0);
        rm.BlushonTextureAtlas.load();
        blushon = new Sprite(10, 80, rm.BlushonTextureRegion, rm.engine.getVertexBufferObjectManager());

        // Each button registers its touch area only while attached. Unregistering on detach keeps
        // areas from lingering after detachChildren.
        backward = new Sprite(10, 700, rm.mCommonResourcesTextureRegionLibrary.get(0),
                rm.engine.getVertexBufferObjectManager()) {
            @Override
            public void onAttached() {
                registerTouchArea(this);
                super.onAttached();
            }

            @Override
            public void onDetached() {
                unregisterTouchArea(this);
                super.onDetached();
            }

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Only ACTION_UP triggers navigation, but returning true for every action consumes
                // the down and move events too, which keeps the binding on this sprite.
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    rm.soundButton.play();
                    sm.showScene(MakeupScene.getInstance());
                }
                return true;
            }
        };

        forward = new Sprite(385, 700, rm.mCommonResourcesTextureRegionLibrary.get(6),
                rm.engine.getVertexBufferObjectManager()) {
            @Override
            public void onAttached() {
                registerTouchArea(this);
                // The pulsing modifier starts on attach and is cleared on detach, so attaching
                // again does not stack a second copy.
                forward.registerEntityModifier(util.zoomInOutModifier(0.5f));
                super.onAttached();
            }

            @Override
            public void onDetached() {
                unregisterTouchArea(this);
                forward.clearEntityModifiers();
                super.onDetached();
            }

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    rm.soundButton.play();
                    sm.showScene(DressScene.getInstance());
                }
                return true;
            }
        };

        btn_hairstyle = new Sprite(320, 50, rm.mHairStyleSceneTextureRegionLibrary.get(1),
                rm.engine.getVertexBufferObjectManager()) {
            @Override
            public void onAttached() {
                registerTouchArea(this);
                btn_hairstyle.registerEntityModifier(util.zoomInOutModifier2(0.5f));
                super.onAttached();
            }

            @Override
            public void onDetached() {
                unregisterTouchArea(this);
                btn_hairstyle.clearEntityModifiers();
                super.onDetached();
            }

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    rm.soundButton.play();
                    // The flag is set before the dialog layer is shown. Meanwhile the hint banner
                    // slides from its current x to -500 over half a second.
                    gm.isDialogOpen = true;
                    // slide the hint text off screen while the dialog is shown
                    text.registerEntityModifier(new MoveXModifier(0.5f, text.getX(), -500));
                    // The singleton is passed in, which is this scene whenever it was built
                    // through getInstance.
                    sm.showLayer(new DialogScene("hairstyle", HairstyleScene.getInstance()), false, true, true);
                }
                return true;
            }
        };


        // The banner starts at y 820, below the visible area used by the other sprites.
        text = new Sprite(110, 820, rm.mHairStyleSceneTextureRegionLibrary.get(0),
                rm.engine.getVertexBufferObjectManager()) {
            @Override
            public void onAttached() {
                registerTouchArea(this);
                // slide the hint text up after one second
                registerUpdateHandler(new TimerHandler(1, false, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        text.registerEntityModifier(new MoveYModifier(0.5f, 800, 680));
                    }
                }));
                super.onAttached();
            }

            @Override
            public void onDetached() {
                unregisterTouchArea(this);
                super.onDetached();
            }

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Always returning true swallows touches on the banner, so they never reach areas
                // behind it.
                return true;
            }
        };
        // The girl is moved from her constructed position (80, 90) to (140, 120). Every child
        // layer follows her.
        girl.setX(140);
        girl.setY(120);
        shelf.setScale(0.8f);
        // Attach order sets draw order: the background goes first and sits behind everything.
        attachChild(bgSprite);
        attachChild(shelf);
        attachChild(btn_hairstyle);
        attachChild(girl);
        // Inside the girl, later children draw on top: dress, then eyeshades, eyes, blush, hands,
        // hairstyle, and lips last.
        girl.attachChild(dress);
        girl.attachChild(eyeshades);
        girl.attachChild(eyes);
        girl.attachChild(blushon);
        girl.attachChild(hands);
        girl.attachChild(hairstyle);
        girl.attachChild(lips);
        // The back button and banner are attached after the girl, so they draw above her.
        // Attaching them also registers their touch areas through onAttached.
        attachChild(backward);
        attachChild(text);
    }

    @Override
    public void onShowScene() {

    }

    @Override
    public void onHideScene() {

    }

    @Override
    public void onUnloadScene() {
        // Unloading textures and detaching children is queued on the update thread, so it does not
        // change the scene while the engine is updating or drawing it.
        rm.activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                rm.unloadHairStyleSceneResources();
                HairstyleScene.this.detachChildren();
            }
        });
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // Only the down event of the back key is handled, and returning true consumes it. Every
        // other key returns false and is left to other handlers.
        if (pKeyCode == KeyEvent.KEYCODE_BACK
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            rm.soundButton.play();
            sm.showScene(MakeupScene.getInstance());
            return true;
        } else {
            return false;
        }
    }
}
