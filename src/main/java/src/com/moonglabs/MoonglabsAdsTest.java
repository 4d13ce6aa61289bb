package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdsClient;
import unnamed.AdsListener;

public class MoonglabsAdsTest extends MIDlet implements AdsListener, CommandListener  {
	private Display display;
	private AdsClient adsClient = null;
	
	public Form form;
	private Command getAdsCommand;
	private Command clickCommand;
	private Command exitCommand;
	private String adUrl = null;

	public MoonglabsAdsTest() {
		adsClient = new AdsClient(this, "YOUR_APP_ID", 240, 320, this, "Other", "true");
		form = new Form("Get Ads");
		getAdsCommand = new Command("Get New Ads", Command.OK, 2);
		clickCommand = new Command("Click", Command.ITEM, 2);
		exitCommand = new Command("exit", Command.EXIT, 2);		
	}
	
	public void startApp() {
		display = Display.getDisplay(this);
		
		form.append("AdDemo");
		form.addCommand(getAdsCommand);
		form.addCommand(clickCommand);
		form.addCommand(exitCommand);
		form.setCommandListener(this);

		display.setCurrent(form);
	}
	
	public void pauseApp() {
		
	}
	
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable d) {
		if (c == getAdsCommand) {
			form.deleteAll();
			adsClient.loadAds();
		} else if (c == clickCommand) {
			adsClient.openLink(adUrl);
		} else if (c == exitCommand) {
			System.exit(1);
		}
	}
	
	
	public void adsReceived(Vector ads) {
		try {
			Image image = (Image)ads.elementAt(0);
			String adtext = (String)ads.elementAt(3);
			
			form.deleteAll();
			
            if (image != null) {
                form.append(image);
            } else {
                form.append(adtext);
            }
			
			
			adUrl = (String)ads.elementAt(1);
			form.append(AdsClient.userAgent);
			form.append("image size "+ image.getHeight());
			display.setCurrent(form);
		} catch (Exception e) {
			return;
		}
	}
	
	public void adsReceivedError(int errorCode) {
		return;
	}
}
