/*
 * Implements a two-texture touch button on top of GameObject. A touchDown inside the bounds
 * switches the button to the down texture and plays the click sound. The matching touchUp then
 * either completes the press, calling buttonPressed, when released inside the bounds, or cancels
 * it when released outside. The state field and the drawn texture always change together between
 * DEFAULT and DOWN, and resize rebuilds the bounds from the current position and size.
 */
package com.zenrora.libgdxextension.ui;

import com.zenrora.libgdxextension.Log;
import com.zenrora.libgdxextension.objects.GameObject;
import com.zenrora.libgdxextension.screen.BaseScreen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public abstract class AbstractButton extends GameObject{

    protected Pixmap pixmap;
    protected boolean isEnabled = true;
    protected boolean isTouched;
    /**
     * Set only when a press is released inside the bounds, and cleared only by releaseButton or
     * reset, so callers can poll it after the event.
     */
    protected boolean isPressed;
    protected ButtonState state = ButtonState.DEFAULT;

    //region textures
    protected TextureRegion defaultState, down;
    //endregion

    public AbstractButton(){
    }

    public AbstractButton(Vector2 size, TextureRegion defaultTexture, TextureRegion downTexture){
        this();
        this.size = size;
        this.defaultState = defaultTexture;
        this.texture = this.defaultState;
        this.down = downTexture;
    }//constructor

    public void render(SpriteBatch batch){
        // The method begins and ends the batch itself, so it must be called while the batch is not
        // already drawing.
        batch.begin();
        batch.draw(texture, pixelsInUnit * position.x, pixelsInUnit * position.y, width, height);
        batch.end();
    }//render

    public abstract void buttonPressed();
    public abstract void clickedSound();

    @Override
    public void resize(float pixelsInUnit) {
        super.resize(pixelsInUnit);
        // Position is in units and is scaled to pixels, while width and height are used as pixels;
        // with pixelsInUnit 32 and position (2,3), the rectangle starts at (64,96).
        bounds = new Rectangle(position.x * pixelsInUnit, position.y * pixelsInUnit, width, height);
        // Disposing first frees the old pixmap's native memory before it is replaced.
        if (pixmap != null) pixmap.dispose();
        pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    }//resize

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Returns false for a disabled button or a touch outside the bounds, and true otherwise.
        if(isEnabled && touchedPixmap(pixmap, screenX, screenY)){
            setTouched(true);
        }//if
        else return false;

        return true;
    }

    @Override
    public void touchUp(int screenX, int screenY, int pointer, int button) {

        if(isEnabled) {
            if (isTouched){
                // Releasing inside completes the press; releasing outside cancels it without
                // calling buttonPressed.
                if(touchedPixmap(pixmap, screenX, screenY))
                    setTouched(false);
                else
                    releaseButton();
            }//if is touched
        }//if enabled

    }//touch up

    protected void setTouched(boolean isTouched){
        Log.showDebugInfo("AbstractButton", "Touched: " + isTouched);
        Log.showDebugInfo("AbstractButton", "State: " + state.toString());
        this.isTouched = isTouched;

        // The state checks make a repeated touch while DOWN, or a release while DEFAULT, do
        // nothing, so the sound and action fire once per press.
        if(isTouched && state == ButtonState.DEFAULT) {
            clickedSound();
            texture = down;
            state = ButtonState.DOWN;
        }//on touched
        else if (!isTouched && state == ButtonState.DOWN){
            Log.showDebugInfo("AbstractButton", "State: " + state.toString());
            isPressed = true;
            texture = defaultState;
            state = ButtonState.DEFAULT;
            buttonPressed();
        }//on release
    }

    protected void releaseButton(){
        isPressed = false;
        texture = defaultState;
        state = ButtonState.DEFAULT;
    }

    protected boolean touchedPixmap(Pixmap pixmap, float screenX, float screenY){
        int x = BaseScreen.getWorldX((int)screenX);
        // The screen point is converted to world coordinates through BaseScreen and then checked
        // against the bounds rectangle.
        int y = BaseScreen.getWorldY((int)screenY);

        return bounds.contains(x, y);
    }

    @Override
    public void update(float delta) {

    }//update

    public boolean isTouched(){
        return isTouched;
    }

    public boolean isPressed(){
        return isPressed;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Restores the enabled, untouched, unpressed DEFAULT look.
     */
    public void reset(){
        isEnabled = true;
        isPressed = false;
        isTouched = false;
        texture = defaultState;
        state = ButtonState.DEFAULT;
    }
}//class
