/*
 * Draws a vertically scrolling background made of one screen-sized image drawn three times around
 * scrollY, with an overlay image on top at overlayY. Each paint call also moves both offsets while
 * gameStatus is 1, so scroll speed follows the paint rate. When a restart is pending, both offsets
 * climb five pixels per paint. Once the overlay is at or above the top and the car fall sprite
 * shows frame 3, gameStatus becomes 3.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingBackground {
    private Image overlayImage;

    public int scrollY;
    public int overlayY;

    private Image[] backgroundImages = new Image[2];

    public ScrollingBackground() {
        try {
            overlayImage    = SuperSet.ImageScaler.scale(Image.createImage("/res/item/background/Background1.png"),SuperSet.Screen.width,SuperSet.Screen.height);

            backgroundImages[0] = (SuperSet.ImageScaler.scale(Image.createImage("/res/item/background/Background2.png"),SuperSet.Screen.width,SuperSet.Screen.height));
            backgroundImages[1] = (SuperSet.ImageScaler.scale(Image.createImage("/res/item/background/Background2.png"),SuperSet.Screen.width,SuperSet.Screen.height));

        } catch (IOException e) {
            System.out.println("Exception in  Loading background img=="+ e);
        }

        scrollY = 0;
        overlayY = 0;
    }

    public final void paint(Graphics g) {

        g.drawImage(backgroundImages[0], 0, scrollY, Graphics.TOP | Graphics.LEFT);
        // Copies one screen height above and below scrollY keep the screen covered for any scrollY
        // from minus height to height.
        g.drawImage(backgroundImages[1], 0, scrollY - SuperSet.Screen.height, Graphics.TOP | Graphics.LEFT);
        g.drawImage(backgroundImages[1], 0, scrollY + SuperSet.Screen.height, Graphics.TOP | Graphics.LEFT);
        g.drawImage(overlayImage, 0, overlayY, Graphics.TOP | Graphics.LEFT);

        if (SuperSet.MainCanvas.gameStatus == 1) {
            // background wraps around while running, moves back up fast once a restart is pending
            if (scrollY < SuperSet.Screen.height && !SuperSet.MainCanvas.restartPending) {
                scrollY += 1;
            } else if (!SuperSet.MainCanvas.restartPending) {
                // With a 320-pixel screen, scrollY counts up to 320 and then jumps to -320. The
                // copy at scrollY plus height then sits at 0, just where the first copy was before
                // the jump, so the wrap shows no seam.
                scrollY = -SuperSet.Screen.height;
            } else {
                scrollY -= 5;
            }

            if(!SuperSet.MainCanvas.restartPending&&overlayY < SuperSet.Screen.height){
                overlayY += 1;
            }else if(SuperSet.MainCanvas.restartPending&&overlayY > 0){
                System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAAAAA==" + overlayY);
                overlayY -= 5;
            }else if (SuperSet.MainCanvas.restartPending && (overlayY <= 0) && PlayerCar.carFallSprite.getFrame() == 3)
                {
                    SuperSet.MainCanvas.gameStatus = 3;
                }
        }
    }
}
